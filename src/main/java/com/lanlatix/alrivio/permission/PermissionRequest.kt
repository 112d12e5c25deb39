package com.lanlatix.alrivio.permission

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import callback.PermissionResultCallback

/**
 * One permission request of [PermissionUtils.request]: collects the permissions, then [callback]
 * answers at once when all are granted, else asks the user through a headless fragment.
 */
class PermissionRequest(private val activity: FragmentActivity) {

    private val permissions = linkedSetOf<String>()

    fun permission(permission: String) = apply { permissions += permission }

    fun permissions(vararg permissions: String) = apply { this.permissions += permissions }

    fun callback(callback: PermissionResultCallback<Boolean>) {
        val requested = permissions.toTypedArray()
        if (PermissionUtils.hasPermissions(activity, *requested)) {
            callback.accept(true)
            return
        }
        val manager = activity.supportFragmentManager
        // A gone activity can't show the system dialog: the request counts as refused.
        if (activity.isFinishing || activity.isDestroyed || manager.isStateSaved) {
            callback.accept(false)
            return
        }
        val fragment = PermissionRequestFragment()
        fragment.arguments = Bundle().apply { putStringArray(PermissionRequestFragment.ARG_PERMISSIONS, requested) }
        fragment.callback = callback
        // commit, not commitNow: a request may come while the manager runs a transaction (a view model made in onCreate).
        manager.beginTransaction().add(fragment, PermissionRequestFragment.TAG).commit()
    }
}

/**
 * Headless fragment that launches the system request once and hands the answer on. After the
 * activity is recreated the answer still arrives, but there is no callback left to tell.
 */
class PermissionRequestFragment : Fragment() {

    var callback: PermissionResultCallback<Boolean>? = null

    private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        callback?.accept(result.isNotEmpty() && result.values.all { it })
        callback = null
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            launcher.launch(requireArguments().getStringArray(ARG_PERMISSIONS) ?: emptyArray())
        }
    }

    companion object {
        const val TAG = "permission_request"
        const val ARG_PERMISSIONS = "permissions"
    }
}
