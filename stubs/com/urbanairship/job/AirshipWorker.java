// Stand-in for Airship's job worker (Airship is not served by the registry); written from the
// app's callers: the WorkManager worker Airship's jobs are queued for. Airship's jobs do not run
// here, so each job finishes at once.
package com.urbanairship.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class AirshipWorker extends Worker {

    public AirshipWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        return Result.success();
    }
}
