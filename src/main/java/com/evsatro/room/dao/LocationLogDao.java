/*
 * Gives Room's access to location_log. deleteOutside compares the time strings as text, which
 * matches time order for that fixed-width format, and rows equal to either bound are kept.
 */
package com.evsatro.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.evsatro.room.entity.LocationLogEntity;

import java.util.List;

@Dao
public interface LocationLogDao {
    @Insert
    void insert(LocationLogEntity entity);

    /**
     * Ids are generated on insert, so id order is insertion order.
     */
    @Query("SELECT * FROM location_log ORDER BY id")
    List<LocationLogEntity> getAll();

    /** Keeps only the lines written between start and end ("yyyy-MM-dd HH:mm:ss"). */
    @Query("DELETE FROM location_log WHERE create_time < :start OR create_time > :end")
    int deleteOutside(String start, String end);
}
