/*
 * Contract for a handler used with JobScheduler jobs: it processes an intent, finishes a job with
 * a reschedule flag, and reports whether it accepts a given job id.
 */
package app.resources;

import android.app.job.JobParameters;
import android.content.Intent;

public interface IntentJobHandler {

    void handleIntent(final Intent intent);

    void finishJob(final JobParameters job, final boolean wantsReschedule);

    boolean acceptsJobId(final int jobId);

}
