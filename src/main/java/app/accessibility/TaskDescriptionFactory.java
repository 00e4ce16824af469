/*
 * Builds an ActivityManager.TaskDescription from a label, an icon resource int and a color int,
 * passed straight to its constructor.
 */
package app.accessibility;

import android.app.ActivityManager;

public final class TaskDescriptionFactory {
    public static ActivityManager.TaskDescription createTaskDescription(String str, int i, int i2) {
        return new ActivityManager.TaskDescription(str, i, i2);
    }
}
