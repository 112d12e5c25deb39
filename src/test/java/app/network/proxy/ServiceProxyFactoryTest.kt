/*
 * Checks that ServiceProxyFactory turns a Retrofit-annotated suspend interface into socket calls.
 * The @Uri value and the @Body argument travel in the SocketMsgWrapper handed to the call factory.
 * The reply string is parsed into the method's declared Resource<ApiResponse<...>> type.
 * FakeSocket stands in for the transport: it records each request and answers at once with a fixed
 * string.
 */
package app.network.proxy

import app.net.ApiResponse
import app.net.SocketMsgWrapper
import call.CallFactories
import call.SearchActiveChangeListener
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.network.socket.annotation.Uri
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.http.Body
import retrofit2.http.POST

class ServiceProxyFactoryTest {

    data class JoinReq(val roomId: Long)
    data class JoinRes(val seats: Int)

    interface RoomSocketApi {
        @Uri("JOINROOM")
        @POST
        suspend fun joinRoom(@Body req: JoinReq): Resource<ApiResponse<JoinRes>>
    }

    /** Answers each request with [reply] and keeps what was sent. */
    private class FakeSocket(private val reply: String) : CallFactories.CallFactory {
        val sent = mutableListOf<SocketMsgWrapper<*>>()
        /**
         * Each request is recorded before the call object is built, so sent holds it even if the
         * call is never enqueued.
         */
        override fun newCall(request: SocketMsgWrapper<*>): CallFactories<String> {
            sent += request
            return object : CallFactories<String> {
                /**
                 * enqueue answers synchronously with a success carrying the raw reply. Any
                 * parsing, and any failure, therefore comes from the proxy.
                 */
                override fun enqueue(callback: SearchActiveChangeListener<String>) = callback.onResponse(Resource.Success(reply))
                override fun cancel() = Unit
                override fun isCanceled() = false
            }
        }
    }

    @Test
    fun `a socket method sends its uri and body and reads the reply as its result type`() = runBlocking {
        val socket = FakeSocket("""{"code":0,"message":"ok","data":{"seats":8}}""")
        // The builder is given only the fake call factory. create then builds the proxy for the
        // interface.
        val api = ServiceProxyFactory.Builder().callFactory(socket).build().create(RoomSocketApi::class.java)

        val result = api.joinRoom(JoinReq(42))

        // Exactly one request went out, carrying the method's @Uri value.
        assertEquals("JOINROOM", socket.sent.single().msg.uri)
        // The body argument is sent as the message data, equal to the one passed.
        assertEquals(JoinReq(42), socket.sent.single().msg.data)
        // The reply's data object becomes JoinRes with 8 seats, wrapped in ApiResponse inside
        // Resource.Success.
        assertEquals(8, (result as Resource.Success).data.data?.seats)
    }

    @Test
    fun `a reply that does not parse fails the call`() = runBlocking {
        val api = ServiceProxyFactory.Builder().callFactory(FakeSocket("not json")).build().create(RoomSocketApi::class.java)
        // The transport still succeeds. The text that does not parse is what turns the result into
        // Resource.Failure, returned rather than thrown.
        assertTrue(api.joinRoom(JoinReq(1)) is Resource.Failure)
    }
}
