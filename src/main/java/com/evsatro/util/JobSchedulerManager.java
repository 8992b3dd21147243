/*
 * Keeps one instance that holds the application context and its JobScheduler. startJobScheduler
 * registers AliveJobService as a periodic job under a fixed id, and stopJobScheduler cancels that
 * id. Each run of the job checks MonitorService and starts it when it is not running.
 */
package com.evsatro.util;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.evsatro.services.MonitorService;

/**
 * Keep-alive: a periodic system job (AliveJobService) that starts MonitorService again when the
 * system has stopped it.
 */
public class JobSchedulerManager {
    private static final int JOB_ID = 1;
    /**
     * Fifteen minutes, the shortest period that JobScheduler honours for a periodic job.
     */
    private static final long PERIOD_MILLIS = 15 * 60 * 1000L;
    private static JobSchedulerManager instance;
    private final Context context;
    private final JobScheduler jobScheduler;

    private JobSchedulerManager(Context context) {
        // Holding the application context, not the caller's, keeps the singleton from holding on
        // to an activity.
        this.context = context.getApplicationContext();
        jobScheduler = (JobScheduler) this.context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    public static JobSchedulerManager getJobSchedulerInstance(Context context) {
        if (instance == null) {
            instance = new JobSchedulerManager(context);
        }
        return instance;
    }

    public void startJobScheduler() {
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(context, AliveJobService.class))
                .setPeriodic(PERIOD_MILLIS)
                .build();
        // Scheduling again under the same JOB_ID replaces the earlier job instead of adding a
        // second one.
        jobScheduler.schedule(job);
    }

    public void stopJobScheduler() {
        jobScheduler.cancel(JOB_ID);
    }

    /** The job: MonitorService back on when it no longer runs. */
    public static class AliveJobService extends JobService {
        @Override
        public boolean onStartJob(JobParameters params) {
            if (!CommonUtils.isServiceRunning(MonitorService.class.getName())) {
                try {
                    startService(new Intent(this, MonitorService.class));
                } catch (IllegalStateException e) {
                    // not allowed from the background on this system
                    e.printStackTrace();
                }
            }
            // False because the work is already finished here, so the job needs no jobFinished
            // call.
            return false;
        }

        @Override
        public boolean onStopJob(JobParameters params) {
            return false;
        }
    }
}
