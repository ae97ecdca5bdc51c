/*
 * Collects scheduled tasks when it is built and posts each one to its own Handler when execute is
 * called. In the main process the list holds one ScheduledTask; elsewhere it stays empty, so
 * execute only logs a size of 0.
 */
package schedule;

import android.content.Context;
import android.os.Handler;

import app.sysinfo.SystemInfoUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskManager {
    public final ArrayList tasks;

    private TaskManager(Handler handler, Context context) {
        this.tasks = new ArrayList(3);
        if (SystemInfoUtils.isMainProcess(context)) {
            this.tasks.add(new ScheduledTask(handler, 1, 15000L));
        }
    }

    public static TaskManager create(Handler handler, Context context) {
        return new TaskManager(handler, context);
    }

    public final void execute() {
        ArrayList arrayList = this.tasks;
        SystemInfoUtils.logNpthInfo("[ScheduleTaskManager] execute, task size=" + arrayList.size());

        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            try {
                ScheduledTask scheduledTask = (ScheduledTask) it.next();
                // Calling getClass on a null entry throws, and the catch below absorbs that, so
                // later tasks are still posted.
                scheduledTask.getClass();
                Handler handler = scheduledTask.handler;
                handler.post(scheduledTask);
            } catch (Throwable th) {
            }
        }
    }
}
