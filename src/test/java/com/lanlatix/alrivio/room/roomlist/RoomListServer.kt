package com.lanlatix.alrivio.room.roomlist

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.room.api2.RoomApi
import com.google.gson.Gson
import com.lanlatix.alrivio.room.roomlist.viewmodel.RoomListViewModel
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import java.net.InetSocketAddress
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/** The app's server is not here: a local one answers the room lists' pages ("/list/get") with one room, "Night room". */
class RoomListServer(countries: List<String> = emptyList()) : AutoCloseable {
    /** The query of each page asked. */
    val asked = mutableListOf<String>()
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/list/get") { exchange ->
            asked += exchange.requestURI.query
            val room = """{"roomId":9,"name":"Night room","picurl":"room.png","persons":12,"playingSolnoTo":false,"pkIcon":false,
                "roomRocketUrl":"","familyCoverBorder":"","gamePkIcon":false,"ownerFlag":"","ownerName":"Ann","ownerGender":1,
                "gameMode":0,"cpPartyLevel":0,"roomMicInfo":{"micVersion":1,"micInfos":{},"micModeInfo":{}}}"""
            val codes = countries.joinToString(",") { "\"$it\"" }
            val body = """{"code":0,"data":{"seqid":1,"nextOffset":20,"isEnd":true,"pageRoomInfos":[$room],"pageRoomIds":[9],"countryCodeList":[$codes]}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    private val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
        .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(RoomApi::class.java)

    /** Every room list view model the pages of [host] create ([models] says which, per page) asks this server. */
    fun serve(host: FragmentActivity, models: (Fragment) -> List<RoomListViewModel>) {
        host.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                models(f).forEach {
                    RoomListViewModel::class.java.getDeclaredField("roomHttpService\$delegate").apply { isAccessible = true }.set(it, lazyOf(api))
                }
            }
        }, true)
    }

    /** Idles the main looper until [list] shows [count] rows (the pages load on the IO threads). */
    fun await(list: RecyclerView, count: Int) {
        val end = System.currentTimeMillis() + 20_000
        // The country pages start loading from their refresh layout's auto refresh, a short animation.
        while ((list.adapter?.itemCount ?: 0) < count && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
    }

    override fun close() = server.stop(0)
}
