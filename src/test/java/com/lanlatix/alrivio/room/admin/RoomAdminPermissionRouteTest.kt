/*
 * Opens the admin permission page through its router path for admin 2002 in room 77 and checks
 * both requests it makes. The room SDK is faked with proxies so that the session reports room 77.
 * A local JDK HttpServer answers every /config/ request with two settings and records each path
 * with its query or body. A Retrofit RoomApi aimed at that server is put into the page's
 * RoomAttrViewModel before setup. The test waits for the two-item list, then reports one switch
 * change and waits for the second request.
 */
package com.lanlatix.alrivio.room.admin

import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.room.api2.RoomApi
import app.room.binding.RoomAdminPermissionSettingBinding
import app.room.control.RoomInfoApi
import app.room.control.RoomSession
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.data.AdminPermissionSetting
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.router.Router
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class RoomAdminPermissionRouteTest {

    /** An implementation of [T] answering [answer] by method name (null: nothing / Unit). */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    @Test
    fun `the admin permission route lists the admin's settings of the room and a switch sends that one setting`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // In room 77.
        val session = answering<RoomSession<*>> { if (it == "getCurrentRoomId") 77L else null }
        val info = answering<RoomInfoApi<*>> { null }
        // The proxy's interface is inferred from install's parameter type.
        RoomSdkService.install(answering {
            when (it) {
                "getRoomSession" -> session
                "getRoomInfoApi" -> info
                else -> null
            }
        })
        // The app's server is not here: a local server answers the admin's settings and takes the change.
        val asked = mutableListOf<String>()
        // Port 0 lets the system pick a free port, which is read back from server.address when
        // building the base URL.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/config/") { exchange ->
            asked.add(exchange.requestURI.path + " " + (exchange.requestURI.query ?: exchange.requestBody.reader().readText()))
            // Key 1 is true and key 4 is false. These two entries are why the list has to reach
            // two items.
            val body = """{"code":0,"data":{"configMap":{"1":true,"4":false}}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
                .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(RoomApi::class.java)
            // As the room's admin list opens it for one admin.
            Router.build(app, "/room/admin_permission_setting").withLong("admin_uid", 2002L).start()
            // The intent the router started is taken from the application's shadow, so the
            // activity gets the admin_uid extra exactly as it was routed.
            val controller = Robolectric.buildActivity(RoomAdminPermissionSettingActivity::class.java, shadowOf(app).nextStartedActivity)
            val viewModel = ViewModelProvider(controller.get(), ViewModelFactory())[RoomAttrViewModel::class.java]
            // The API is swapped before setup, so the lazy property already holds the local API
            // before the activity's onCreate runs.
            RoomAttrViewModel::class.java.getDeclaredField("roomHttpApi\$delegate").apply { isAccessible = true }.set(viewModel, lazyOf(api))
            val activity = controller.setup().get()
            val list = RoomAdminPermissionSettingBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).recyclerView
            // One 20-second deadline covers both waits below. Each pass idles the main looper and
            // then sleeps, which gives time for the HTTP call answered by the local server.
            val end = System.currentTimeMillis() + 20_000
            while ((list.adapter?.itemCount ?: 0) < 2 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // single() also proves that the list was loaded by exactly one request.
            assertEquals("/config/getRoomAdminPrivilegeConfig roomId=77&adminId=2002", asked.single())
            // Forbid mic and kick out of the room: the two settings the server lists.
            assertEquals(2, list.adapter!!.itemCount)

            // What a row's switch reports when the user turns "kick out of the room" on.
            activity.onPermissionChanged(AdminPermissionSetting.KICK_ROOM_OUT.value, true)
            while (asked.size < 2 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // The body holds only the changed key 4, set to true, along with adminId and roomId.
            // split with limit 2 cuts only at the first space, so the JSON stays whole.
            assertEquals(listOf("/config/setRoomAdminPrivilegeConfig", """{"adminId":2002,"configMap":{"4":true},"roomId":77}"""),
                asked[1].split(" ", limit = 2))
        } finally {
            // stop(0) closes the server without waiting for open exchanges.
            server.stop(0)
        }
    }
}
