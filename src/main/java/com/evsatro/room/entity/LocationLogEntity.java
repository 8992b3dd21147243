package com.evsatro.room.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One line of the location log: a fix (or why there was none) with the device's state at that
 * moment, as LocationLogManager.insert fills it.
 */
@Entity(tableName = "location_log")
public class LocationLogEntity {
    /**
     * A new entity leaves id at 0, so Room assigns the next id on insert. Field names double as
     * column names, which is how the DAO queries create_time.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String create_time;
    public boolean is_location_success;
    public String location;
    public String locationString;
    public String network_status;
    public boolean has_permission;
    public boolean has_background_permission;
    public boolean is_open_gps;
    public String phone_mode;
    public String android_version;
    public String app_version;
    public String user_status;
    public String app_status;
    public String device_id;
}
