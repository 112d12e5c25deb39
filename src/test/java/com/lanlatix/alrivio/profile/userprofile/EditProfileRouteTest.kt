/*
 * Four tests of profile editing, each opening its screen through the router. The first saves a
 * user and a photo wall through ProfileViewModel against a local HttpServer that echoes the
 * request body back as data, then waits for the page to finish. The second calls the media
 * picker's callback with temporary files and reads the page's private photoPath. The third
 * recreates the page while the constellation dialog is open and picks from the new dialog. The
 * fourth shows the edit sheet with wealth levels on and checks the toast of the locked music
 * button.
 */
package com.lanlatix.alrivio.profile.userprofile

import com.lanlatix.alrivio.testService
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.wealthlevel.IWealthLevelService
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelModule
import org.robolectric.shadows.ShadowToast
import profile.binding.ProfileEditBinding
import profile.binding.ConstellationDialogBinding
import profile.binding.EditProfileBinding
import android.view.ViewGroup
import com.lanlatix.alrivio.profile.data.Constellation
import com.lanlatix.alrivio.profile.userprofile.dialog.SelectConstellationDialog
import wealth.level.ProfileDecorateSource
import androidx.lifecycle.ViewModelProvider
import app.profile.data.ProfileEditPhotoItemData
import app.user.api.UserApi
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.lanlatix.alrivio.imageselect.model.MediaType
import com.lanlatix.alrivio.imageselect.util.MediaData
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel
import com.lanlatix.alrivio.profile.viewmodel.UserProfileViewModelFactory
import com.lanlatix.frame.router.Router
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class EditProfileRouteTest {

    @Test
    fun `the edit page saves the texts and the photo wall, then closes`() {
        // The app's server is not here: a local server answers the save.
        var saved: String? = null
        // Port 0 lets the system pick a free port, which is read back from server.address below.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/user/updateUserInfo") { exchange ->
            saved = exchange.requestBody.readBytes().decodeToString()
            // The answer echoes the request body as data, so the app reads back the user it sent
            // as if the server had saved it.
            val body = """{"code":0,"data":$saved}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val app = RuntimeEnvironment.getApplication()
        // BaseActivity logs to Crashlytics.
        FirebaseApp.initializeApp(app)
        val inert = ProfileModule.createService()
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = 1001L
        }
        try {
            // As the edit-profile sheet opens it.
            Router.navigate(app, "/editProfile").open()
            // The activity is built but not yet set up, so its view model can be fetched and have
            // its service replaced before onCreate runs.
            val controller = Robolectric.buildActivity(EditProfileActivity::class.java, shadowOf(app).nextStartedActivity)
            // With the activity as owner, this instance is kept in the activity's store, where a
            // later request from the activity for ProfileViewModel finds it.
            val viewModel = ViewModelProvider(controller.get(), UserProfileViewModelFactory())[ProfileViewModel::class.java]
            val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
                .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(UserApi::class.java)
            // The field profileHttpService$delegate holds the Lazy behind profileHttpService, and
            // lazyOf(api) sends the view model's requests to the local server.
            ProfileViewModel::class.java.getDeclaredField("profileHttpService\$delegate").apply { isAccessible = true }.set(viewModel, lazyOf(api))
            val activity = controller.setup().get()

            // What the page's save hands over: the edited user and the wall (the add tile is not a photo).
            val user = UserInfo(uid = 1001L, shortId = 1001L, name = "Mia", url = "", birthday = 0L)
            // The wall is handed over as two photo items in order, a.png and then b.png.
            viewModel.updateUserInfoWithText(user, null, listOf(ProfileEditPhotoItemData(photoUrl = "a.png"), ProfileEditPhotoItemData(photoUrl = "b.png")))
            val end = System.currentTimeMillis() + 20_000
            // The page finishing marks a completed save. The loop waits for it for up to 20 s,
            // idling and sleeping 20 ms per turn.
            while (!activity.isFinishing && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            // If no save request arrived, saved is null and parsing fails, which fails the test.
            val body = JsonParser.parseString(saved).asJsonObject
            assertEquals("Mia", body["name"].asString)
            // photoWall is sent as a string that itself holds a JSON array of the URLs, in the
            // wall's order.
            assertEquals("[\"a.png\",\"b.png\"]", body["photoWall"].asString)
            // A saved profile closes the page.
            assertTrue(activity.isFinishing)
        } finally {
            ProfileModule.testService = inert
            server.stop(0)
        }
    }

    @Test
    fun `a picked avatar under the 5M limit is taken, one over it is refused`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        val inert = ProfileModule.createService()
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = 1001L
        }
        try {
            Router.navigate(app, "/editProfile").open()
            val activity = Robolectric.buildActivity(EditProfileActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            // The page's mediaPicker is read by reflection, then its onMediaPicked function, which
            // the test calls directly as if the user had picked media.
            val picker = EditProfileActivity::class.java.getDeclaredField("mediaPicker").apply { isAccessible = true }.get(activity)
            @Suppress("UNCHECKED_CAST")
            val picked = picker.javaClass.getDeclaredField("onMediaPicked").apply { isAccessible = true }.get(picker) as (List<MediaData>) -> Unit
            // photoPath is read after each pick to see whether the photo was taken.
            val photoPath = EditProfileActivity::class.java.getDeclaredField("photoPath").apply { isAccessible = true }
            // pick writes a temporary file of kb × 1024 bytes. 6 × 1024 KB is 6,291,456 bytes and
            // 300 KB is 307,200 bytes. The file is passed to the picker callback as an image, and
            // the looper is idled so the handling finishes.
            fun pick(kb: Int): File = File.createTempFile("avatar", ".jpg").apply {
                deleteOnExit()
                writeBytes(ByteArray(kb * 1024))
                picked(listOf(MediaData(Uri.fromFile(this), path, MediaType.IMAGE, "1")))
                shadowOf(Looper.getMainLooper()).idle()
            }

            // The limit is 5120 KB: a 6M photo is refused, a 300 KB one becomes the avatar to save.
            pick(6 * 1024)
            // The oversized pick runs first, so photoPath still being null shows that nothing was
            // taken from it.
            assertNull(photoPath.get(activity))
            val photo = pick(300)
            // The accepted photo's temporary file path is what photoPath now holds.
            assertEquals(photo.path, photoPath.get(activity))
        } finally {
            ProfileModule.testService = inert
        }
    }

    @Test
    fun `a constellation picked in the dialog made again after a rotation reaches the page`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        val inert = ProfileModule.createService()
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = 1001L
        }
        try {
            Router.navigate(app, "/editProfile").open()
            val controller = Robolectric.buildActivity(EditProfileActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            // page() binds again on every call, because recreate replaces the activity and its
            // views.
            fun page() = EditProfileBinding.bind(controller.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            // The click opens SelectConstellationDialog, and idling lets its transaction run
            // before the recreate.
            page().clConstellation.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The system makes the page and its open dialog again.
            controller.recreate()
            shadowOf(Looper.getMainLooper()).idle()
            // The dialog is looked up in the new activity's fragment manager, where the fragment
            // manager has restored it.
            val dialog = controller.get().supportFragmentManager.findFragmentByTag("SelectConstellationDialog") as SelectConstellationDialog
            val sheet = ConstellationDialogBinding.bind(dialog.requireView())
            // Index 3 on the wheel is expected to match Constellation.values()[3], the fourth in
            // declared order.
            sheet.constellationWheel.setCurrentIndex(3)
            sheet.confirmButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The page's constellation text is read from a fresh binding of the recreated
            // activity, so it has to reach the new page.
            assertEquals(Constellation.values()[3].getDisplayName(), page().tvConstellation.text.toString())
        } finally {
            ProfileModule.testService = inert
        }
    }

    @Test
    fun `the edit sheet's locked music button tells the wealth level that unlocks it`() {
        // The current WealthLevelModule.testService is kept, so it can be delegated to and
        // restored in finally.
        val inert = WealthLevelModule.testService
        // Wealth levels on, no decorate detail yet: the button shows, still locked.
        WealthLevelModule.testService = object : IWealthLevelService by inert {
            override fun isLevelEnabled() = true
            override fun getLevelProgress(owner: ViewModelStoreOwner): ProfileDecorateSource? = null
        }
        try {
            // As the profile's edit button opens it.
            val sheet = Router.findFragment("/editProfileSelect") as BaseDialogFragment
            // The sheet is shown in the FragmentActivity that JobRoutes.host() returns, and idling
            // runs the transaction so its view exists.
            sheet.show(JobRoutes.host().supportFragmentManager)
            shadowOf(Looper.getMainLooper()).idle()
            ProfileEditBinding.bind(sheet.requireView()).uploadMusicButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The toast text is compared in full, including the level number at its end.
            assertEquals("Upload music tips 4", ShadowToast.getTextOfLatestToast())
        } finally {
            WealthLevelModule.testService = inert
        }
    }
}
