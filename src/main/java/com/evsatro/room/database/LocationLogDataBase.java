/*
 * Declares the one-table Room database, stored as location_log.db, and hands out a single lazily
 * built instance.
 */
package com.evsatro.room.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.evsatro.room.dao.LocationLogDao;
import com.evsatro.room.entity.LocationLogEntity;
import com.evsatro.util.CommonUtils;

/**
 * The app's Room database of the location log, one for the process (CommonUtils.init must have
 * run).
 */
@Database(entities = {LocationLogEntity.class}, version = 1, exportSchema = false)
public abstract class LocationLogDataBase extends RoomDatabase {
    // volatile, so a thread that sees a non-null instance also sees it fully built.
    private static volatile LocationLogDataBase instance;

    public abstract LocationLogDao locationLogDao();

    public static LocationLogDataBase getInstance() {
        // The first check avoids locking once the database is built. The second stops two threads
        // that both saw null from building two databases.
        if (instance == null) {
            synchronized (LocationLogDataBase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(CommonUtils.getContext(), LocationLogDataBase.class, "location_log.db").build();
                }
            }
        }
        return instance;
    }
}
