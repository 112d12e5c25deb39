/*
 * Checks under Robolectric that the dialog given by the set-password route keeps its confirm
 * button disabled until four digits are typed. It also checks that confirming sends one room
 * update carrying those digits, and that the dialog then closes. The room SDK is replaced by
 * java.lang.reflect.Proxy stubs installed through RoomSdkService.install before the dialog is
 * shown, so every SDK call the dialog makes reaches them. Requests that arrive are caught in a
 * list, which the test inspects after idling the main looper.
 */
package com.lanlatix.alrivio.room.lock

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.net.ApiResponse
import app.room.RoomUpdateReq
import app.room.binding.PasswordDialogBinding
import app.room.control.RoomInfoApi
import app.room.control.RoomSession
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.router.Router
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SetRoomPasswordDialogTest {

    @Test
    fun `the set password route locks the room with the four digits typed, confirm waiting until all are in`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The room SDK's info controller stands for the server: it takes the update and answers success.
        val sent = mutableListOf<RoomUpdateReq>()
        // Only requestRoomAction answers. It records its first argument as the sent request and
        // returns a success wrapping an empty ApiResponse, so the dialog sees the lock succeed.
        // Every other method on this stub gives null.
        val info = Proxy.newProxyInstance(RoomInfoApi::class.java.classLoader, arrayOf(RoomInfoApi::class.java)) { _, method, args ->
            if (method.name == "requestRoomAction") Resource.Success(ApiResponse<Any?>()).also { sent.add(args[0] as RoomUpdateReq) } else null
        } as RoomInfoApi<*>
        val session = Proxy.newProxyInstance(RoomSession::class.java.classLoader, arrayOf(RoomSession::class.java)) { _, _, _ -> null } as RoomSession<*>
        RoomSdkService.install(Proxy.newProxyInstance(RoomSdkService::class.java.classLoader, arrayOf(RoomSdkService::class.java)) { _, method, _ ->
            when (method.name) {
                "getRoomInfoApi" -> info
                "getRoomSession" -> session
                else -> null
            }
        } as RoomSdkService)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Passing false for extra_is_change_password asks for a new password rather than a change
        // of an existing one. The settings test below expects this same value.
        val dialog = Router.getFragment("/room/set_room_password", Bundle().apply { putBoolean("extra_is_change_password", false) }) as BaseDialogFragment
        dialog.show(activity.supportFragmentManager, "password")
        // Idling lets the show transaction commit, so requireView has a view to bind.
        shadowOf(Looper.getMainLooper()).idle()
        val binding = PasswordDialogBinding.bind(dialog.requireView())
        binding.etPassword.setText("123")
        assertFalse(binding.confirmBtn.isEnabled)
        binding.etPassword.setText("1234")
        assertTrue(binding.confirmBtn.isEnabled)
        binding.confirmBtn.performClick()
        // Idling runs the work the click posted, so the request reaches the stub before the
        // assertions read the list.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("1234", sent.single().password)
        // Either state counts as dismissed, since the dialog may still be in its removal when this
        // is checked.
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }
}
