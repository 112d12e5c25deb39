package interceptor

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertFalse
import org.junit.Test

/** The offline H5 code reads a plain call on the API client: a failed download must stay a failure. */
class ApiResponseInterceptorTest {

    @Test
    fun `a plain call keeps its failed response`() {
        val notFound = Interceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(404).message("Not Found").body("".toResponseBody()).build()
        }
        val client = OkHttpClient.Builder().addInterceptor(ApiResponseInterceptor()).addInterceptor(notFound).build()
        val response = client.newCall(Request.Builder().url("https://pages.example/sniff.json").build()).execute()
        assertFalse(response.isSuccessful)
    }
}
