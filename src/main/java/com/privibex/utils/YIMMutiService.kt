package com.privibex.utils

import android.app.Service
import android.content.Intent
import com.privibex.model._YIMSDK
import de.huxhorn.sulky.ulid.ULID
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.JvmStatic

/**
 * Runs a TimerTask inside a started service. The task is handed over through TaskRegistry under a
 * generated id, because an Intent extra carries only the id string.
 */
class YIMMutiService: Service() {

    class YIMServiceModel(val task: TimerTask, val delay: Long, val period: Long)

    // Every command's timer by its task id: each run() adds a task, and onDestroy releases them all.
    private val timers = HashMap<String, Timer>()

    override fun onBind(intent: Intent?): Nothing? { return null }

    override fun onDestroy() {
        // Drops the registry entries so no task is held after the service stops.
        timers.forEach { (id, taskTimer) ->
            taskTimer.cancel()
            TaskRegistry.serviceTasks().remove(id)
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // After a sticky restart the intent is null, so no timer is created then.
        intent?.getStringExtra("id")?.let {
            val timer = Timer()
            timers[it] = timer
            // The id must have been registered by run() first. A missing entry makes this cast
            // throw.
            val serviceModel = TaskRegistry.serviceTasks()[it] as YIMServiceModel
            // A period of zero or less runs the task once after the delay.
            if (serviceModel.period <= 0) timer.schedule(serviceModel.task, serviceModel.delay)
            else timer.schedule(serviceModel.task, serviceModel.delay, serviceModel.period)
        }
        // START_STICKY（ 粘性激活 ：当服务所在的应用进程被kill，该服务会被重启；虽然被重启，但是此服务传入的intent为null。）
        // START_NOT_STICKY（ 非粘性激活 ：当服务所在的应用进程被kill,该服务将不会被重启。）
        // START_REDELIVER_INTENT（再分发激活 ：当服务所在的应用进程被kill，该服务也会被重启；服务被重启后，之前传入的intent也会被重新传入。）
        return Service.START_STICKY
    }

    companion object {
        @JvmStatic
        fun run(task: TimerTask, delay: Long = 0, period: Long = 0) {
            val id = ULID().nextULID()
            TaskRegistry.serviceTasks()[id] = YIMServiceModel(task, delay, period)
            _YIMSDK.context?.startService(Intent(_YIMSDK.context, YIMMutiService::class.java).putExtra("id", id))
        }
    }
}
