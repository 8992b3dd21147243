/*
 * Appends one tab-separated line, time then message, to the day's file under files/log, creating
 * the folder the first time.
 */
package com.evsatro.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's own log: each line goes, with its time, to a file of the day in the app's files
 * (log/yyyy-MM-dd.log), for the courier's log upload.
 */
public class AliLogSaveUtil {

    /**
     * synchronized, so lines from different threads don't interleave in the file.
     */
    public static synchronized void saveLog(String msg) {
        // Before CommonUtils.init nothing is written and the message is lost.
        if (CommonUtils.context == null) {
            return;
        }
        File dir = new File(CommonUtils.context.getFilesDir(), "log");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        // Append mode keeps the day's earlier lines. A write error only prints a stack trace.
        try (FileWriter writer = new FileWriter(new File(dir, CommonUtils.getDate() + ".log"), true)) {
            writer.write(time + "\t" + msg + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
