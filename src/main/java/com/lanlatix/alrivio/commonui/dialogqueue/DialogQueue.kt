package com.lanlatix.alrivio.commonui.dialogqueue

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.alrivio.commonui.dialogqueue.data.Priority

/**
 * The dialogs of one activity that are offered rather than shown at once. One shows at a time;
 * when it is gone the next is shown, highest priority first and, within a priority, in the order
 * they were offered. A dialog offered while the activity's state is saved waits until it resumes.
 */
class DialogQueue(private val activity: FragmentActivity) {

    private class Entry(
        val tag: String,
        val priority: Priority,
        val fragmentManager: FragmentManager,
        val dialog: DialogFragment
    )

    private val pending = mutableListOf<Entry>()
    private var showing: Entry? = null

    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                showNext()
            }
        })
    }

    /**
     * Queues [data] under [tag]. Anything that is not a dialog fragment (a route that gave no
     * fragment, for example) is dropped.
     */
    fun offer(tag: String, priority: Priority, fragmentManager: FragmentManager, data: Any?) {
        val dialog = data as? DialogFragment ?: return
        val entry = Entry(tag, priority, fragmentManager, dialog)
        // Inserted after every entry of the same or a higher priority.
        val index = pending.indexOfFirst { it.priority < priority }
        if (index < 0) pending.add(entry) else pending.add(index, entry)
        showNext()
    }

    private fun showNext() {
        if (showing != null || activity.isFinishing || activity.isDestroyed) return
        val next = pending.firstOrNull() ?: return
        val manager = next.fragmentManager
        if (manager.isDestroyed) {
            pending.remove(next)
            showNext()
            return
        }
        if (manager.isStateSaved) return
        pending.remove(next)
        showing = next
        manager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                if (f !== next.dialog) return
                fm.unregisterFragmentLifecycleCallbacks(this)
                showing = null
                showNext()
            }
        }, false)
        next.dialog.show(manager, next.tag)
    }
}
