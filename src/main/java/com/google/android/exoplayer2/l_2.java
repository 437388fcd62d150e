package com.google.android.exoplayer2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import logging.Logging;

/** Logs how a finished task (the in-app review flow) ended. */
public final class l_2 implements OnCompleteListener {

    @Override
    public final void onComplete(Task task) {
        Logging.logger.debug("task complete, successful = [%s]", task.isSuccessful());
    }
}
