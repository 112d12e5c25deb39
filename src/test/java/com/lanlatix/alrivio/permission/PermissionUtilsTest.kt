/*
 * Drives PermissionUtils on a Robolectric FragmentActivity through two entry points:
 * requestPermission with a two-boolean callback, and the request, permission and callback chain. A
 * refusal is simulated by handing the recorded request back to the activity by hand. A grant is
 * set up on the shadow application before asking.
 */
package com.lanlatix.alrivio.permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A request answers at once when granted, else asks the system and passes the user's answer on. */
@RunWith(RobolectricTestRunner::class)
class PermissionUtilsTest {

    /**
     * JUnit builds a new test instance for each method, so each test gets a fresh activity with no
     * earlier request recorded.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun `a refused permission reports not granted and not had`() {
        var answer: Pair<Boolean, Boolean>? = null
        PermissionUtils.requestPermission(activity, Manifest.permission.CAMERA, "", 0) { granted, had -> answer = granted to had }
        // Running the main looper lets any posted request reach the activity before its shadow is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // No answer may come before the system result arrives.
        assertNull(answer)

        // The recorded request code and permissions are fed back unchanged so the result matches
        // the request; one DENIED entry must give false for both flags.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false to false, answer)
    }

    @Test
    fun `a granted permission answers without asking`() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        var granted: Boolean? = null
        PermissionUtils.request(activity).permission(Manifest.permission.CAMERA).callback { granted = it }
        // Checked without idling the looper, so the callback has to run inside the call itself.
        assertEquals(true, granted)
        // Null means the system was never asked.
        assertNull(shadowOf(activity).lastRequestedPermission)
    }
}
