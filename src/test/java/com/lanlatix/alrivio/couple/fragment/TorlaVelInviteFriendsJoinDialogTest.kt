/*
 * Shows the invite sheet that the router returns for its path and checks its friend list and
 * search controls. A dynamic proxy of FollowApi answers getFollowMutual with a parsed two-user
 * response, and every other method with a failure. A fragment lifecycle callback puts that proxy
 * into the FollowViewModel of each fragment attached to the activity, before the sheet can load
 * friends. The test then shows the sheet, drains the looper, compares the adapter's names in
 * order, and types into the search field to check the clear and search views.
 */
package com.lanlatix.alrivio.couple.fragment

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.follow.api.FollowApi
import app.net.ApiResponse
import app.torlavel.InviteJoinItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModel
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModelFactory
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** `/invite_user` (the wedding letter's invite button): the mutual friends listed; typing a name readies the search. */
@RunWith(RobolectricTestRunner::class)
class TorlaVelInviteFriendsJoinDialogTest {
    @Test
    fun `the invite sheet lists the friends and readies the search`() {
        // The full generic TypeToken makes Gson build data as a list of UserInfo rather than raw
        // maps; the order Mira, then Adam, is what names() must return.
        val friends: ApiResponse<*> = Gson().fromJson(
            """{"code":0,"data":[{"uid":1,"shortId":11,"name":"Mira","url":"","birthday":0},{"uid":2,"shortId":12,"name":"Adam","url":"","birthday":0}]}""",
            object : TypeToken<ApiResponse<List<UserInfo>>>() {}.type
        )
        // Only the method name decides the answer and the arguments are ignored; any FollowApi
        // call other than getFollowMutual gets a Failure carrying CommonDataNullError.
        val api = Proxy.newProxyInstance(FollowApi::class.java.classLoader, arrayOf(FollowApi::class.java)) { _, method, _ ->
            if (method.name == "getFollowMutual") Resource.Success(friends) else Resource.Failure(CommonDataNullError())
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The sheet's follow view model answers the friends from here, set up before the sheet loads them.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                // Creating the view model with the attached fragment as owner stores it in that
                // fragment's ViewModelStore, so a later lookup of FollowViewModel with the same
                // owner returns this instance.
                val viewModel = ViewModelProvider(f, FollowViewModelFactory())[FollowViewModel::class.java]
                // A Kotlin `by lazy` property keeps its Lazy in a backing field named with the
                // `$delegate` suffix; putting lazyOf(api) there makes the property yield the
                // proxy.
                FollowViewModel::class.java.getDeclaredField("followHttpService\$delegate").apply { isAccessible = true }.set(viewModel, lazyOf(api))
            }
        }, false)

        val dialog = Router.getFragment("/invite_user") as TorlaVelInviteFriendsJoinDialog
        dialog.show(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        // Each item is cast to InviteJoinItem, so an item of any other type in the list throws and
        // fails the test.
        fun names() = (dialog.binding.j.adapter as com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter<*>)
            .currentList.map { (it as InviteJoinItem).userInfo.name }
        assertEquals(listOf("Mira", "Adam"), names())

        // Typing enables the search button and shows the clear button.
        dialog.binding.h.setText("Mi")
        // No looper drain follows setText, so both views must update within the setText call
        // itself.
        assertEquals(View.VISIBLE, dialog.binding.b.visibility)
        assertEquals(true, dialog.binding.c.isEnabled)
    }
}
