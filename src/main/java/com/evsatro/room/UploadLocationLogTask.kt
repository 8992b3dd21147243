/*
 * Creating an instance does the work: it reads every log line in id order, writes them as Gson
 * JSON to one cache file that is overwritten each time, and passes the file on.
 */
package com.evsatro.room

import com.evsatro.room.database.LocationLogDataBase
import com.evsatro.util.CommonUtils
import com.google.gson.Gson
import java.io.File

/**
 * LocationLogManager.uploadLocationLog's work, off the main thread: the location log as a JSON
 * array in a file, sent by uploadFile (UPLOAD_LOG_FILE). An empty log sends nothing.
 */
class UploadLocationLogTask {
    init {
        val logs = LocationLogDataBase.getInstance().locationLogDao().getAll()
        if (logs.isNotEmpty()) {
            val file = File(CommonUtils.getContext().cacheDir, "location_log.json")
            file.writeText(Gson().toJson(logs))
            LocationLogManager.uploadFile(file)
        }
    }
}
