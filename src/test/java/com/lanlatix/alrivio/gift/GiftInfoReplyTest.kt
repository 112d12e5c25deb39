/*
 * Serves one canned gift reply from a JDK HttpServer on a free local port, then reads it through
 * Retrofit with the app's ProtocolConverterFactory. The test checks the parsed GiftInfo's id and
 * name. It then sets a local effect on the gift and checks that serializing the gift back to JSON
 * leaves that effect out.
 */
package com.lanlatix.alrivio.gift

import app.gift.api.GiftApi
import com.google.gson.Gson
import com.lanlatix.alrivio.effect.EffectSaveResource
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.storage.file.WeFile
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class GiftInfoReplyTest {

    @Test
    fun `a gift reply reads into its GiftInfo, whose downloaded effect is no JSON field`() {
        // Port 0 makes the OS pick a free port; the Retrofit base URL reads it back from
        // server.address.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/config/getGiftConfigById") { exchange ->
            val body = """{"code":0,"data":{"resourceId":7,"price":10,"name":"Rose"}}""".toByteArray()
            // The Content-Length is set to the body's exact byte count before the body is written.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
                .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(GiftApi::class.java)
            // The Success holds the ApiResponse, whose data is the gift.
            val gift = (runBlocking { api.getGiftInfoById(7) } as Resource.Success).data.data!!
            // The reply's resourceId 7 is read as the gift's id, 7L.
            assertEquals(7L to "Rose", gift.id to gift.name)
            // The effect the app downloads for the gift (a file) stays local state.
            gift.effectSaveResource = EffectSaveResource(WeFile("/data/effects/7.svga"), 1)
            // The effect's file path contains "effects", so the word's absence in the JSON shows
            // the field was not written.
            assertFalse(Gson().toJson(gift).contains("effects"))
        } finally {
            // stop(0) closes the server with no delay, even when an assertion fails.
            server.stop(0)
        }
    }
}
