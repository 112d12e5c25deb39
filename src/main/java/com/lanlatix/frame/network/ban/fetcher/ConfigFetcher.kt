package com.lanlatix.frame.network.ban.fetcher

import app.AppHolder
import app.net.ApiResponse
import com.google.gson.reflect.TypeToken
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.network.ban.data.ConfigPayload
import com.lanlatix.frame.network.baseOkHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/** Fetches the anti-ban [ConfigPayload] from one source; null when the source fails. */
abstract class ConfigFetcher(private val url: String) {
    abstract fun sourceName(): String

    protected abstract fun parse(body: String): ConfigPayload?

    suspend fun fetch(): ConfigPayload? = withContext(Dispatchers.IO) {
        try {
            baseOkHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body?.string()
                if (response.isSuccessful && body != null) parse(body) else null
            }
        } catch (e: Exception) {
            AppHolder.logger.logError("tag_http_anti_ban", "fetch ${sourceName()} failed, e:$e")
            null
        }
    }
}

/** A raw JSON file (e.g. on GitHub): the payload itself. */
class GithubNetAntiBanConfigFetcher(url: String) : ConfigFetcher(url) {
    override fun sourceName() = "github"

    override fun parse(body: String): ConfigPayload? = getGson().fromJson(body, ConfigPayload::class.java)
}

/** The app's config endpoint: the payload as the `data` of an API response. */
class HttpNetAntiBanConfigFetcher(url: String) : ConfigFetcher(url) {
    override fun sourceName() = "http"

    override fun parse(body: String): ConfigPayload? =
        getGson().fromJson<ApiResponse<ConfigPayload>>(body, object : TypeToken<ApiResponse<ConfigPayload>>() {}.type)
            ?.takeIf { it.code == 0 }?.data
}
