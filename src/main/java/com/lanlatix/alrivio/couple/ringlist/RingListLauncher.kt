package com.lanlatix.alrivio.couple.ringlist

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.alrivio.module.store.data.RingInfo
import com.lanlatix.frame.router.Router

/**
 * Opens the ring list ([ROUTE]) for a result: the list gets the ring chosen so far under [EXTRA_RING_INFO] and answers the
 * ring picked under the same key, which goes to [onRingSelected]. Registered in onCreate of the owner it observes.
 */
abstract class RingListLauncher(private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {

    companion object {
        const val ROUTE = "/couple_ring_list"
        const val EXTRA_RING_INFO = "ring_info"
    }

    private lateinit var launcher: ActivityResultLauncher<RingInfo?>

    abstract fun onRingSelected(ringInfo: RingInfo)

    /** Only after the owner's onCreate; does nothing while no screen answers [ROUTE]. */
    fun showRingList(current: RingInfo?) {
        if (Router.findClass(ROUTE) != null) launcher.launch(current)
    }

    override fun onCreate(owner: LifecycleOwner) {
        launcher = registry.register("RingList", owner, Contract()) { ring -> ring?.let { onRingSelected(it) } }
    }

    private class Contract : ActivityResultContract<RingInfo?, RingInfo?>() {
        override fun createIntent(context: Context, input: RingInfo?): Intent =
            Intent().setClass(context, Router.findClass(ROUTE)!!).putExtra(EXTRA_RING_INFO, input)

        override fun parseResult(resultCode: Int, intent: Intent?): RingInfo? =
            if (resultCode == Activity.RESULT_OK && intent != null) IntentCompat.getParcelableExtra(intent, EXTRA_RING_INFO, RingInfo::class.java) else null
    }
}
