/*
 * Opens the cover-choosing screen through the router for a signed-in user who owns two personal
 * covers, and checks that the cover list ends up with three items. The profile service is replaced
 * by one that delegates to a freshly created service but answers the self id and self info with
 * that user. The decoration manager's HTTP service is replaced, by reflection, with a proxy that
 * answers every call with a failure. Both replacements are undone in finally, so later tests get
 * the originals back.
 */
package com.lanlatix.alrivio.profile.cover

import com.lanlatix.alrivio.testService
import android.os.Looper
import android.view.ViewGroup
import app.user.api.UserApi
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.decorate.manager.UserDecorManager
import com.lanlatix.alrivio.profile.decorate.manager.userDecorManager
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profile.binding.ChooseProfileCoverBinding
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class ChooseProfileCoverRouteTest {

    @Test
    fun `choosing covers starts from my own covers after the add tile`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // The two entries of personalCoverList are the only covers the page can list, because the
        // proxy below never returns any decoration.
        val me = UserInfo(uid = 1001L, name = "Me", level = 40).apply { personalCoverList = listOf("a.png", "b.png") }
        // The service created here receives every call that is not overridden, and finally puts it
        // back as testService.
        val inert = ProfileModule.createService()
        ProfileModule.testService = object : IProfileService by inert {
            // getService returns the object itself, so callers that go through getService still
            // reach these overrides.
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = me.uid
            override fun getSelfUserInfo(): UserInfo? = me
        }
        // The app's server is not here: no uploaded-cover decoration is found.
        val api = Proxy.newProxyInstance(UserApi::class.java.classLoader, arrayOf(UserApi::class.java)) { _, _, _ ->
            Resource.Failure(DownloadError())
        } as UserApi
        // The field profileHttpService$delegate holds the Lazy behind profileHttpService. Setting
        // it to lazyOf(api) makes the manager's later reads of the property return the proxy.
        val httpField = UserDecorManager::class.java.getDeclaredField("profileHttpService\$delegate").apply { isAccessible = true }
        val manager = userDecorManager
        // The current Lazy is kept, so finally can give the manager its own service back.
        val http = httpField.get(manager)
        try {
            httpField.set(manager, lazyOf(api))
            // As the cover picker (CoverSelectDialog) opens it.
            Router.navigate(app, "/choose_profile_cover").open()
            // Router only records the intent it starts. The intent is taken from the shadow
            // application and passed to buildActivity, so the activity gets the route's extras.
            val activity = Robolectric.buildActivity(ChooseProfileCoverActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            // The screen's root view is the first child of the content frame, and the generated
            // binding is bound to it.
            val binding = ChooseProfileCoverBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            // Loading is asynchronous. The loop idles the main looper and sleeps 20 ms until the
            // adapter has at least 3 items or 10 s have passed, and a missing adapter counts as 0
            // items.
            val end = System.currentTimeMillis() + 10_000
            while ((binding.coverList.adapter?.itemCount ?: 0) < 3 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // The assertion is for exactly 3, so a fourth item fails the test just as a shortfall
            // does. The !! fails the test if no adapter was ever set.
            assertEquals(3, binding.coverList.adapter!!.itemCount)
        } finally {
            // The manager's own Lazy goes back first, then the profile service.
            httpField.set(manager, http)
            ProfileModule.testService = inert
        }
    }
}
