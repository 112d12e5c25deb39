/*
 * Holds dialog tasks whose data is ready and shows them by priority. Each enqueue is posted to the
 * UI thread, where the task is added, the list is resorted and the current top activity is tried.
 * A task is shown only if it permits that activity's class name and has dialogData set. The
 * activity must also be alive, in the foreground, and not already recorded in activityDialogs. A
 * shown task leaves the list, and its returned id is stored under the activity's hash code, so
 * each activity gets at most one dialog.
 */
package com.lanlatix.alrivio.commonui.dialogchain

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.alrivio.commonui.ext.isAlive

/**
 * 请求完数据，入堆栈统一时机执行
 */
object DialogShowManager {
    private const val TAG = "DialogShowManager"

    /**
     * The list is kept sorted with the highest priority first, and tasks stay here until shown.
     */
    private val pendingTasks = mutableListOf<BaseDialogTask<BaseDialogData>>()
    /**
     * Maps an activity's hashCode to the id returned by the task shown in it. While an entry
     * exists, no other dialog is shown in that activity.
     */
    private val activityDialogs = mutableMapOf<Int, Int>()

    private var paused: Boolean = false

    fun enqueue(task: BaseDialogTask<BaseDialogData>, dialogData: BaseDialogData) {
        // The insertion is posted to the UI thread, so the list and the map are changed there.
        runOnUiThread { enqueueTask(task) }
    }

    private fun enqueueTask(task: BaseDialogTask<BaseDialogData>) {
        pendingTasks.add(task)
        if (pendingTasks.size > 1) {
            // The sort is stable, so among equal priorities older tasks stay ahead. For example,
            // priorities 4, 999, 4 become 999, 4, 4 with the first 4 still before the second.
            pendingTasks.sortWith(TaskComparator)
        }
        // If the top activity is missing, not a FragmentActivity or not alive, the task just waits
        // in the list for a later enqueue.
        val currentActivity = AppUtil.getTopActivity() as? FragmentActivity ?: return
        if (!currentActivity.isAlive()) {
            return
        }
        tryShowNextDialog(currentActivity)
    }

    /**
     * 尝试显示下一个对话框。
     * 遍历所有挂起的对话框任务（已按优先级从高到低排序），选择第一个允许在当前Activity中显示、
     * 且当前Activity尚未显示过弹窗的任务进行显示，并将结果记录到activityDialogs映射中。
     */
    private fun tryShowNextDialog(activity: FragmentActivity) {
        if (paused) {
            Log.i(TAG, "tryShowNextDialog: paused, not showing dialog")
            return
        }
        Log.i(TAG, "tryShowNextDialog: size:${pendingTasks.size}, queue:$pendingTasks，activity：$activity")
        if (pendingTasks.isEmpty()) {
            return
        }
        if (!activity.isAlive()) {
            return
        }

        if (AppUtil.isInBackground()) {
            return
        }

        val activityHash = activity.hashCode()
        val iterator = pendingTasks.iterator()
        while (iterator.hasNext()) {
            val task = iterator.next()
            val isVisible = isActivityVisibleForTask(task, activity.javaClass.name)
            // Tasks not permitted in this activity are skipped but kept. This lets a
            // lower-priority task be shown here while they keep waiting.
            if (isVisible && activityDialogs[activityHash] == null && task.dialogData != null) {
                iterator.remove()
                Log.i(TAG, "tryShowNextDialog show: $task")
                val indexTag = task.show(task.dialogData as BaseDialogData, activity)
                // Recording the id makes later calls skip this activity.
                activityDialogs[activityHash] = indexTag
                break
            }
        }
    }

    /**
     * 检查给定的任务是否允许在给定的Activity中显示。
     */
    private fun isActivityVisibleForTask(task: BaseDialogTask<BaseDialogData>, activityName: String): Boolean {
        val excludedActivities = task.getExcludedActivities()
        val allowedActivities = task.getAllowedActivities()
        // Exclusion is checked first, so a name that appears in both lists is rejected.
        if (excludedActivities.isNotEmpty() && excludedActivities.contains(activityName)) {
            return false
        }

        // An empty allowed list permits every activity that is not excluded.
        if (allowedActivities.isNotEmpty() && !allowedActivities.contains(activityName)) {
            return false
        }

        return true
    }

    private object TaskComparator : Comparator<BaseDialogTask<*>> {
        override fun compare(p0: BaseDialogTask<*>, p1: BaseDialogTask<*>): Int {
            // The arguments are swapped so larger priority values sort first, for example 999
            // before 6.
            return compareValues(p1.getPriority(), p0.getPriority())
        }
    }
}
