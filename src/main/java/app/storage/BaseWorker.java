package app.storage;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public abstract class BaseWorker extends Worker {

    /**
     * Adds nothing to Worker; subclasses still supply doWork.
     */
    public BaseWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }
}
