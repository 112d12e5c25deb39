/*
 * Tests the family create and edit routes against a JDK HttpServer on a free port, since the
 * family API's host is fixed. answer registers a path that replies {"code":0,"data":...} and
 * records the request body; api() starts the server and builds a Retrofit FamilyApi for it, so
 * each test calls it once. The local api is swapped into a view model or the shared FamilyManager
 * through its lazy delegate field before the activity is set up, and the looper is idled until the
 * page shows what the answers should produce.
 */
package com.lanlatix.alrivio.family.create

import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.family2.FamilyViewModelFactory
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.lanlatix.alrivio.family.create.fragment.FamilyJoinModeSelectFragment
import com.lanlatix.alrivio.family.manager.FamilyManager
import com.lanlatix.alrivio.family.manager.familyManager
import com.lanlatix.alrivio.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.frame.router.Router
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import family.api.FamilyApi
import family.binding.ChoiceDialogBinding
import family.binding.FamilyCreateBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import java.net.InetSocketAddress

/**
 * `/family/create` (the family square's create button) and `/family/edit` (the family menu's Edit):
 * the family API answered by a local server, as the app's own host can't be pointed here.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyCreateRouteTest {
    /**
     * JUnit makes a new instance for each test, so each test has its own server and its own list
     * of posted bodies.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    private val posted = ArrayList<String>()

    private fun answer(path: String, data: String) = server.createContext(path) { exchange ->
        posted += exchange.requestBody.readBytes().decodeToString()
        val body = """{"code":0,"data":$data}""".toByteArray()
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    /**
     * Starts the server before the Retrofit base url is built from its port.
     */
    private fun api(): FamilyApi {
        server.start()
        return Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(FamilyApi::class.java)
    }

    /**
     * Idles the main looper for up to 20 s; on timeout it returns quietly and the next assertion
     * reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Binds the first child of the content view; both the create and the edit activity are read
     * with FamilyCreateBinding.
     */
    private fun bindingOf(activity: android.app.Activity) =
        FamilyCreateBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

    /**
     * Stops this test's server so its port and threads are released.
     */
    @After
    fun stop() = server.stop(0)

    @Test
    fun `create shows the price from the rules, takes a join mode and asks for a cover first`() {
        FirebaseApp.initializeApp(app)
        // The rules answer 100 coins and level requirement 5; the 100 is what the button text
        // should show.
        answer("/family/getFamilyRule", """{"coins":100,"levelRequirement":5}""")
        val api = api()
        Router.build(app, "/family/create").start()
        val controller = Robolectric.buildActivity(FamilyCreateActivity::class.java, shadowOf(app).nextStartedActivity)
        // The page asks for the rules as it is set up: its view model is given the local API first.
        val viewModel = ViewModelProvider(controller.get(), FamilyViewModelFactory())[FamilyInfoViewModel::class.java]
        // Set before setup(), because the rules are requested while the page is set up;
        // ViewModelProvider keys by class, so a lookup of the same class on this activity returns
        // this instance.
        FamilyInfoViewModel::class.java.getDeclaredField("familyHttpService\$delegate")
            .apply { isAccessible = true }.set(viewModel, lazyOf(api))
        val activity = controller.setup().get()
        val binding = bindingOf(activity)
        // The button is enabled once the rules have been applied, and that is the sign waited for.
        waitFor { binding.confirmButton.isEnabled }
        assertEquals("Create with coins 100", binding.confirmButton.text.toString())
        assertEquals("Join mode free", binding.joinModeSelect.clickToSelectText.text.toString())

        binding.joinModeSelect.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<FamilyJoinModeSelectFragment>().single()
        val choices = ChoiceDialogBinding.bind(dialog.requireView())
        val list = choices.rvChoice.findViewById<androidx.recyclerview.widget.RecyclerView>(com.lanlatix.alrivio.R.id.recycler_view)
        // Measuring and laying out the list creates its view holders; without it
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // Position 1 is the choice the assertion below reads back as "owner review".
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        choices.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Join mode owner review", binding.joinModeSelect.clickToSelectText.text.toString())

        binding.confirmButton.performClick()
        // No cover has been chosen, so confirming shows a toast instead of sending a request.
        assertEquals("Must fill Cover", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun `edit fills in my family and sends the changed name with its join settings`() {
        FirebaseApp.initializeApp(app)
        // The user's family: name "Stars", joinMode 1 and joinLevelLimit 10, the values the form
        // should be filled with.
        answer("/family/getUserFamilyInfo", """{"familyId":3,"name":"Stars","coverUrl":"","announcement":"Hello",
            "memberCount":1,"maxMembers":50,"medals":[],"tags":[],"isOwner":true,"isMember":true,"joinMode":1,"joinLevelLimit":10}""")
        answer("/family/updateFamily", """{"familyId":3,"name":"Moons","coverUrl":"","announcement":"Hello",
            "memberCount":1,"maxMembers":50,"medals":[],"tags":[],"isOwner":true,"isMember":true,"joinMode":1,"joinLevelLimit":10}""")
        // The shared FamilyManager's service is swapped and put back in finally, as the manager
        // outlives this test.
        val apiField = FamilyManager::class.java.getDeclaredField("familyHttpService\$delegate").apply { isAccessible = true }
        val manager = familyManager
        val original = apiField.get(manager)
        try {
            apiField.set(manager, lazyOf(api()))
            Router.build(app, "/family/edit").start()
            val activity = Robolectric.buildActivity(FamilyEditActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val binding = bindingOf(activity)
            waitFor { binding.familyNameEdit.editText.text.toString() == "Stars" }
            assertEquals("Join mode owner review", binding.joinModeSelect.clickToSelectText.text.toString())
            assertEquals("Level 10", binding.joinLevelRequirementSelect.clickToSelectText.text.toString())

            binding.familyNameEdit.editText.setText("Moons")
            binding.confirmButton.performClick()
            waitFor { activity.isFinishing }
            assertTrue(activity.isFinishing)
            // The body carries the new name, the unchanged announcement, joinMode 1 and the level
            // limit 10 as requirementLevel.
            assertEquals("""{"name":"Moons","announcement":"Hello","joinMode":1,"requirementLevel":10}""", posted.last())
        } finally {
            apiField.set(manager, original)
        }
    }
}
