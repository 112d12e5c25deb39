package com.lanlatix.alrivio

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import route.RouteRequest

/** Opens a route the way its callers do and checks that its screen comes up (the job tests' common steps). */
object JobRoutes {
    fun host(): FragmentActivity {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        return Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /** Starts [path] ([extras] as the caller adds them); the activity it leads to is [type] and shows its layout. */
    fun <T : Activity> open(path: String, type: Class<T>, extras: RouteRequest.() -> RouteRequest = { this }): T {
        val host = host()
        assertTrue(Router.build(host, path).extras().start())
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        assertFalse(activity.isFinishing)
        return activity
    }

    /**
     * Shows the dialog of [path] with [arguments] over a host, as its callers do; it is [type] and shows its view.
     * [idle] false leaves the main looper alone (for dialogs that run an endless animation until dismissed).
     */
    fun <T : BaseDialogFragment> show(path: String, type: Class<T>, arguments: Bundle? = null, idle: Boolean = true): T {
        val host = host()
        val dialog = Router.getFragment(path) as BaseDialogFragment
        assertEquals(type, dialog.javaClass)
        dialog.arguments = arguments
        dialog.show(host.supportFragmentManager)
        host.supportFragmentManager.executePendingTransactions()
        if (idle) shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isAdded)
        assertNotNull(dialog.view)
        @Suppress("UNCHECKED_CAST")
        return dialog as T
    }

    /** Adds the page of [path] to a host, as its container does; it is [type] and shows its view. */
    fun <T : Fragment> add(path: String, type: Class<T>, arguments: Bundle? = null): T {
        val host = host()
        val page = Router.getFragment(path, arguments)!!
        assertEquals(type, page.javaClass)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(page.view)
        @Suppress("UNCHECKED_CAST")
        return page as T
    }
}
