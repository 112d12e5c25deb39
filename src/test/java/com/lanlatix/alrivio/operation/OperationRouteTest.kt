package com.lanlatix.alrivio.operation

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.operation.brironix.data.BriroNix
import com.lanlatix.alrivio.module.operation.brironix.data.UserBriroNixInfo
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OperationRouteTest {

    @Test
    fun `the room's gift wish route shows another user's wished gifts only`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val info = UserBriroNixInfo(1, listOf(BriroNix(1, "a.png", 0), BriroNix(2, "b.png", 1), BriroNix(3, "c.png", 2)))

        // BriroNixComp.showBriroNixDialog opens it by this path, with these extras.
        val dialog = Router.getFragment("/operation/gift_wish") as BaseDialogFragment
        dialog.arguments = Bundle().apply {
            putLong("extra_uid", 42L)
            putParcelable("extra_gift_wish_info", info)
        }
        dialog.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val grid = dialog.requireView().findViewById<RecyclerView>(R.id.rv_gift_wish)
        // The list's diff runs on the adapter's pool and posts its result to the main looper.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (grid.adapter?.itemCount == 2) break
            Thread.sleep(20)
        }
        assertEquals(2, grid.adapter?.itemCount)
    }
}
