/*
 * Runs a background WorkManager job by looking up a stored task by its input id and invoking it.
 */
package app.storage;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.privibex.utils.TaskRegistry;

import kotlin.jvm.functions.Function0;

public class BaseWorker extends Worker {

    /**
     * Runs the task that YIMTimer left in TaskRegistry under the input's "workID".
     */
    public BaseWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        Function0<?> work = TaskRegistry.INSTANCE.workTasks().get(getInputData().getString("workID"));
        // A missing task ends the job with failure rather than retry; otherwise the task runs on
        // this worker thread and any exception it throws escapes doWork.
        if (work == null) return Result.failure();
        work.invoke();
        return Result.success();
    }
}
