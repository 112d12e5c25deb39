/*
 * Builds the app's OkHttp clients and Retrofit instances and runs one WebSocket that matches
 * replies to requests. Every client derives from baseOkHttpClient, takes its own dispatcher from
 * createClient and is built lazily on first use; most resolve hosts through HttpsDns or
 * EnhancedHttpDns. A socket send is parsed on the network executor, stamped with a new seqid,
 * parked in pendingRequests and given a 20 s timeout. Each incoming frame is decoded and then
 * either completes its pending entry or goes to the uri's subscribers. Connection callbacks run on
 * the net thread, and they and the message handlers ignore any WebSocket that is no longer the
 * current one.
 */
package com.lanlatix.frame.network

import httpclient.ClientBuilderConfig
import app.network.interceptor.NetworkPermissionInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher as OkHttpDispatcher
import okhttp3.OkHttpClient
import android.os.SystemClock
import android.text.TextUtils
import android.util.LruCache
import app.AppHolder as Frame
import result.StringCallback as SearchActiveChangeListener
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.network.ban.NetAntiBanApi as INetAntiBanManager
import com.lanlatix.frame.network.ban.NetAntiBanManager
import com.lanlatix.frame.network.data.ProtocolEncodeType
import com.lanlatix.frame.network.dns.EnhancedHttpDns
import com.lanlatix.frame.network.dns.HttpsDns
import com.lanlatix.frame.network.hostgroup.HostGroupManager
import com.lanlatix.frame.network.hostgroup.HostGroupProvider
import com.lanlatix.frame.network.stat.NetSocketStatEvent
import com.lanlatix.frame.network.stat.WebSocketEventType
import com.lanlatix.frame.network.util.removeNetThreadCallback
import com.lanlatix.frame.network.util.runOnNetThread
import com.lanlatix.frame.network.util.runOnNetThreadDelay
import com.lanlatix.frame.util.PathUtil
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.frame.util.ZipUtil
import com.lanlatix.frame.util.extractHost
import converter.ProtocolConverterFactory
import event.WebSocketEvent
import interceptor.ApiRequestInterceptor
import interceptor.ApiResponseInterceptor
import interceptor.DebugLogInterceptor
import app.network.interceptor.ConnectionResetInterceptor as EnhancedDnsInterceptor
import app.network.interceptor.HostGroupInterceptor
import interceptor.NetControlInterceptor
import interceptor.WebRequestInterceptor
import hostgroup.HostGroupListener
import okhttp3.Cache
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONObject
import retrofit2.Retrofit
import app.net.SocketMsgWrapper
import app.net.SocketReqInfo
import app.net.ApiResponse as SocketResponse
import socketcall.factory.SocketCallFactory
import converter.DefaultConverters
import app.network.proxy.ServiceProxyFactory as SocketFit
import java.io.File
import java.net.SocketAddress
import java.net.URI
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import com.lanlatix.frame.base.DownloadError

/**
 * Shared root for every client below: 30 s connect and 20 s read and write timeouts, whatever
 * ClientBuilderConfig.configure applies, and the permission interceptor. Each newBuilder copy
 * shares its connection pool but replaces the dispatcher and adds its own settings.
 */
val baseOkHttpClient: OkHttpClient by lazy {
    val builder = OkHttpClient.Builder()
    val unit = TimeUnit.MILLISECONDS
    ClientBuilderConfig.configure(builder.connectTimeout(30000L, unit).readTimeout(20000L, unit).writeTimeout(20000L, unit))
        .addInterceptor(NetworkPermissionInterceptor())
        .build()
}

/**
 * Gives each client type its own dispatcher, so heavy image, web or file traffic cannot take the
 * request slots of API or socket calls. API, SOCKET, STAT and DNS keep OkHttp's defaults of 64
 * requests in total and 5 per host.
 */
fun createClient(type: ClientType): OkHttpDispatcher {
    return when (type) {
        ClientType.API, ClientType.SOCKET, ClientType.STAT, ClientType.DNS -> OkHttpDispatcher()

        ClientType.IMAGE, ClientType.WEB -> {
            // Counts below 2 are raised to 2. A single-core device then gets 2*5 = 10 requests and
            // min(2*3 = 6, 10/2 = 5) = 5 per host.
            val cpuCount = Runtime.getRuntime().availableProcessors().coerceAtLeast(2)
            OkHttpDispatcher().apply {
                // Example with 8 cores: 8*5=40 here, and below 8*3=24 is capped to 20, then
                // compared with half of maxRequests.
                maxRequests = (cpuCount * 5).coerceAtMost(48)
                maxRequestsPerHost = minOf((cpuCount * 3).coerceAtMost(20), maxRequests / 2)
            }
        }

        ClientType.FILE -> {
            val cpuCount = Runtime.getRuntime().availableProcessors().coerceAtLeast(2)
            OkHttpDispatcher().apply {
                // For example, 2 cores give 4 requests and 2 per host; 12 cores give 24, capped to
                // 16 requests, and 12, capped to 8 per host.
                maxRequests = (cpuCount * 2).coerceIn(4, 16)
                maxRequestsPerHost = cpuCount.coerceIn(2, 8)
            }
        }
    }
}

/**
 * Holds the connection state and the listener, subscriber and pending-request collections. It is
 * itself the WebSocketListener passed to every socket it opens, so all socket callbacks land in
 * the overrides below.
 */
class NetworkService(
    private val config: NetworkConfig
) : INetworkService, NetworkErrorProvider, WebSocketListener() {

    /**
     * A single anti-ban manager shared by the host group manager and both DNS resolvers.
     * addHostGroupListener and refreshNetAntiBan act on this same instance.
     */
    private val netAntiBanManager: INetAntiBanManager by lazy {
        NetAntiBanManager(getConfig())
    }

    /**
     * Rewrites hosts for the clients through HostGroupInterceptor, and backs replaceHost,
     * replaceUrlWithGoodHost, getHostIps and clear.
     */
    private val hostGroupManager: HostGroupProvider by lazy {
        HostGroupManager(getConfig(), netAntiBanManager)
    }

    /**
     * Resolver for the image and file clients, each of which also gets the matching
     * EnhancedDnsInterceptor.
     */
    private val enhancedHttpDns by lazy {
        EnhancedHttpDns(netAntiBanManager)
    }

    /**
     * Retrofit behind createHttpApi. Its base URL is the config's raw one, read once when this is
     * first built, not the host-replaced value from getBaseUrl.
     */
    private val protocolRetrofit by lazy {
        Retrofit.Builder()
            .client(getProtocolHttpClient())
            .baseUrl(getConfig().getBaseUrl())
            .addConverterFactory(
                ProtocolConverterFactory.create(getConfig().getGson())
            )
            .build()
    }

    /**
     * Same base URL and converter as protocolRetrofit, but built over buildReportClient, which
     * shares the stat dispatcher.
     */
    private val reportRetrofit by lazy {
        Retrofit.Builder()
            .client(buildReportClient())
            .baseUrl(getConfig().getBaseUrl())
            .addConverterFactory(ProtocolConverterFactory.create(getConfig().getGson()))
            .build()
    }

    /**
     * Socket API factory behind createSocketApi; its call factory is created from this service.
     * The JVM getter is renamed so that it does not clash with the private getSocketFit() below.
     */
    @get:JvmName("socketFitValue")

    private val socketFit by lazy {
        SocketFit.Builder()
            .callFactory(SocketCallFactory.create(this))
            .converterFactory(
                DefaultConverters.Factory(
                    getConfig().getGson()
                )
            )
            .build()
    }

    /**
     * The WebSocket currently in use. Callbacks compare against it to drop events from a replaced
     * or closed socket. realConnect sets it; onClosed and onFailure clear it.
     */
    private var socket: WebSocket? = null

    /**
     * Written only by changeConnectState in net-thread tasks, but read by doSendMsg on the network
     * executor, hence volatile.
     */
    @Volatile
    private var connectState: ISocket.ConnectState = ISocket.ConnectState.DISCONNECT

    /**
     * Failure-driven reconnects since the last successful open or explicit connect; reconnect
     * stops retrying once this reaches 3.
     */
    private var reconnectCount = 0

    /**
     * Told of every real state change by changeConnectState, on the thread that made the change.
     */
    var listeners = SynchronizedList<ConnectStateListener>()

    /**
     * Each listener may claim a notification in dispatchNotify before any uri subscriber sees it.
     */
    val eventListeners = SynchronizedList<LeaveChannelStats>()

    /**
     * Maps each uri to its subscribers. A list is created on the first subscribe and stays in the
     * map, possibly empty, after the last unsubscribe.
     */
    val notifyMap = ConcurrentHashMap<String, SynchronizedList<UriSubscriber<Any>>>()

    /**
     * Sent requests awaiting a reply, keyed by buildReqId. An entry is removed by the reply, the
     * timeout or a refused write, whichever comes first, so it completes only once.
     */
    val pendingRequests = ConcurrentHashMap<String, SocketReqInfo>()

    /**
     * Starts at the construction time in milliseconds and nextSeqId adds one per call. Ids are
     * therefore never 0, the value dispatchMessage rejects.
     */
    private val seqCounter = AtomicLong(System.currentTimeMillis())

    var remoteAddress: SocketAddress? = null

    /**
     * 最近处理过的reqId记录
     * 对于相同reqId，只需要处理一次
     */
    val recentReqIds = LruCache<String, String>(200)

    /**
     * Sent to the server in the x-protocol-encode header. A binary frame whose first-byte low
     * nibble equals it is gunzipped; any other nibble is read as UTF-8.
     */
    val encodeType = ProtocolEncodeType.ENCODE_BY_GZIP.type

    /**
     * Core requests currently open. The start and end hooks fire only when the count goes from 0
     * to 1 and from 1 back to 0.
     */
    val coreReqCount = AtomicInteger(0)

    /**
     * Resolver for the socket, API, web and report clients. Its lookups go through dnsClient,
     * which sets no resolver of its own.
     */
    private val httpsDns by lazy {
        HttpsDns(dnsClient, netAntiBanManager)
    }

    /**
     * A single dispatcher shared by statHttpClient and the report client, so their calls draw on
     * one set of request limits.
     */
    private val statReportDispatcher by lazy {
        createClient(ClientType.STAT)
    }

    /**
     * A single Cache object shared by the API and DNS clients, so two Cache instances never open
     * the same directory.
     */
    private val httpCache: Cache by lazy {
        Cache(File(getConfig().getHttpCacheDir()), getConfig().getHttpCacheSize())
    }

    /**
     * A 20 s ping keeps the socket active, and a missing pong fails it into onFailure. Read and
     * write timeouts of 0 disable those limits, since a socket may sit idle for long stretches.
     */
    private val socketHttpClient by lazy {
        baseOkHttpClient.newBuilder()
            .dispatcher(createClient(ClientType.SOCKET))
            .pingInterval(20 * 1000L, TimeUnit.MILLISECONDS)
            .readTimeout(0L, TimeUnit.MILLISECONDS)
            .writeTimeout(0L, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(true)
            .dns(httpsDns)
            .build()
    }

    /**
     * Application interceptors run in the order added: host group, request, response, debug log in
     * debug builds, then the config's own. Network interceptors run per network attempt. The
     * getter is renamed so that it does not clash with getProtocolHttpClient().
     */
    @get:JvmName("protocolHttpClientValue")
    private val protocolHttpClient: OkHttpClient by lazy {
        val builder = baseOkHttpClient.newBuilder()
            .dispatcher(createClient(ClientType.API))
            .dns(httpsDns)
        builder.apply {
            // The cache is added only when the configured directory is valid and the size is
            // positive; the default is 20 MB under the cache dir.
            if (PathUtil.isValidPath(getConfig().getHttpCacheDir()) && getConfig().getHttpCacheSize() > 0L) {
                cache(httpCache)
            }
            addInterceptor(
                HostGroupInterceptor(hostGroupManager)
            )
            addInterceptor(ApiRequestInterceptor())
            addInterceptor(ApiResponseInterceptor())
            if (Frame.isDebug()) {
                addInterceptor(DebugLogInterceptor())
            }
            // 添加业务方定制拦截器
            getConfig().getInterceptors().forEach {
                addInterceptor(it)
            }
            // 添加业务方定制网络拦截器
            getConfig().getNetworkInterceptors().forEach {
                addNetworkInterceptor(it)
            }
        }.build()
    }

    /**
     * 10 s connect and EnhancedHttpDns with its interceptor instead of HttpsDns, the same setup as
     * the file client. The getter is renamed so that it does not clash with getImageHttpClient().
     */
    @get:JvmName("imageHttpClientValue")
    private val imageHttpClient by lazy {
        baseOkHttpClient.newBuilder()
            .dispatcher(createClient(ClientType.IMAGE))
            .connectTimeout(10 * 1000L, TimeUnit.MILLISECONDS)
            .dns(enhancedHttpDns)
            .addInterceptor(
                HostGroupInterceptor(hostGroupManager)
            )
            .addInterceptor(
                EnhancedDnsInterceptor(enhancedHttpDns)
            )
            .build()
    }

    /**
     * 60 s read and write, its own cookie jar and a separate cache (50 MB by default), so web
     * responses never share the API cache. The getter is renamed so that it does not clash with
     * getWebHttpClient().
     */
    @get:JvmName("webHttpClientValue")
    private val webHttpClient by lazy {
        val builder = baseOkHttpClient.newBuilder()
            .dispatcher(createClient(ClientType.WEB))
        builder.apply {
            connectTimeout(10 * 1000L, TimeUnit.MILLISECONDS)
            readTimeout(60 * 1000L, TimeUnit.MILLISECONDS)
            writeTimeout(60 * 1000L, TimeUnit.MILLISECONDS)
            dns(httpsDns)
            cookieJar(WebCookieJar())
            if (PathUtil.isValidPath(getConfig().getWebCacheDir()) && getConfig().getWebCacheSize() > 0L) {
                cache(Cache(File(getConfig().getWebCacheDir()), getConfig().getWebCacheSize()))
            }
            addInterceptor(
                HostGroupInterceptor(hostGroupManager)
            )
            addInterceptor(WebRequestInterceptor())
        }.build()
    }

    /**
     * 10 s to connect, then 5 minutes each for reads and writes. The getter is renamed so that it
     * does not clash with getFileHttpClient().
     */
    @get:JvmName("fileHttpClientValue")

    private val fileHttpClient by lazy {
        baseOkHttpClient.newBuilder()
            .dispatcher(createClient(ClientType.FILE))
            .connectTimeout(10 * 1000L, TimeUnit.MILLISECONDS)
            .readTimeout(300 * 1000L, TimeUnit.MILLISECONDS)
            .writeTimeout(300 * 1000L, TimeUnit.MILLISECONDS)
            .dns(enhancedHttpDns)
            .addInterceptor(
                HostGroupInterceptor(hostGroupManager)
            )
            .addInterceptor(
                EnhancedDnsInterceptor(enhancedHttpDns)
            )
            .build()
    }

    /**
     * Sets no resolver of its own and uses the shared stat dispatcher. The getter is renamed so
     * that it does not clash with getStatHttpClient().
     */
    @get:JvmName("statHttpClientValue")
    private val statHttpClient by lazy {
        val builder = baseOkHttpClient.newBuilder()
            .dispatcher(statReportDispatcher)
        builder.apply {
            connectTimeout(20 * 1000L, TimeUnit.MILLISECONDS)
            readTimeout(60 * 1000L, TimeUnit.MILLISECONDS)
            writeTimeout(60 * 1000L, TimeUnit.MILLISECONDS)
            addInterceptor(NetControlInterceptor(this@NetworkService))
        }.build()
    }

    /**
     * The client HttpsDns sends its lookups through: 5 s timeouts everywhere, and the shared HTTP
     * cache under the same conditions as the API client.
     */
    private val dnsClient by lazy {
        val builder = baseOkHttpClient.newBuilder()
            .dispatcher(createClient(ClientType.DNS))
        builder.apply {
            connectTimeout(5 * 1000L, TimeUnit.MILLISECONDS)
            readTimeout(5 * 1000L, TimeUnit.MILLISECONDS)
            writeTimeout(5 * 1000L, TimeUnit.MILLISECONDS)
            if (PathUtil.isValidPath(getConfig().getHttpCacheDir()) && getConfig().getHttpCacheSize() > 0L) {
                cache(httpCache)
            }
        }.build()
    }

    companion object {
        private const val OUTSIDE_FAILURES_TO_REFRESH = 3

        /**
         * Set by createService. Reading it before any service exists throws
         * UninitializedPropertyAccessException, and each later createService replaces it.
         */
        lateinit var innerService: NetworkErrorProvider

        /**
         * Synchronized on the companion, so concurrent calls build and publish their services one
         * after another; the last call's service stays in innerService.
         */
        @Synchronized
        fun createService(config: NetworkConfig): INetworkService {
            val service = NetworkService(config)
            innerService = service
            return service
        }

        /**
         * The cast always holds, because createService only ever builds a NetworkService.
         */
        fun create(config: NetworkConfig): NetworkService = createService(config) as NetworkService
    }

    /**
     * The config's base URL with its host swapped for the one the default host manager resolves.
     * If resolution throws, the URL comes back unchanged (see replaceHost).
     */
    override fun getBaseUrl(): String {
        return replaceHost(getConfig().getBaseUrl())
    }

    override fun getConfig(): NetworkConfig {
        return config
    }

    /**
     * Passes the listener to the anti-ban manager, which the host group manager and both resolvers
     * share.
     */
    override fun addHostGroupListener(listener: HostGroupListener) {
        netAntiBanManager.setListener(listener)
    }

    override fun refreshNetAntiBan() {
        netAntiBanManager.fetchConfig(true)
    }

    /** Requests that failed in a row outside this engine (uploads); reset by a success. */
    private val outsideFailures = java.util.concurrent.atomic.AtomicInteger()

    /**
     * Any success resets the run, so an isolated failure never counts toward a refresh.
     */
    override fun notifyRequestSuccess() {
        outsideFailures.set(0)
    }

    /** Every [OUTSIDE_FAILURES_TO_REFRESH]th failure in a row fetches the anti-ban hosts again. */
    override fun notifyRequestFailed() {
        // For example, failures 1 and 2 do nothing, failure 3 refreshes, and failure 6 refreshes
        // again unless a success has reset the count in between.
        if (outsideFailures.incrementAndGet() % OUTSIDE_FAILURES_TO_REFRESH == 0) {
            refreshNetAntiBan()
        }
    }

    /**
     * Uses the host manager of the URL's own host, whereas replaceHost always uses the default
     * one. An empty URL, a URL without a host or any other exception returns oldUrl unchanged.
     */
    override fun replaceUrlWithGoodHost(oldUrl: String): String {
        try {
            if (TextUtils.isEmpty(oldUrl)) return oldUrl
            // replace host with good host
            val oldHost = URI(oldUrl).host
            val newHost = hostGroupManager.getHostManager(oldHost).resolveHost(oldHost)
            if (oldHost == newHost) {
                return oldUrl
            }
            return oldUrl.replace(oldHost, newHost)
        } catch (e: Exception) {
            // return old url if exception
        }
        return oldUrl
    }

    /**
     * Both error paths forward straight to the config: createError builds the error and
     * handleServerCode reacts to it.
     */
    override fun getErrorByServerCode(code: Int, message: String, data: Any?, httpCode: Int): DownloadError {
        return getConfig().createError(code, message, data, httpCode)
    }

    override fun reportError(code: Int, msg: String?, status: Any?) {
        getConfig().handleServerCode(code, msg, status)
    }

    /**
     * Calls are expected in pairs. For example, begin, begin, finish, finish moves the count
     * 0→1→2→1→0 and fires the start hook and the end hook once each.
     */
    override fun beginCoreReq() {
        if (coreReqCount.getAndIncrement() == 0) {
            onStartCoreReq()
        }
    }

    /**
     * An extra finish drives the count below 0; the end hook then fires only when later begins
     * bring it back to 0.
     */
    override fun finishCoreReq() {
        if (coreReqCount.decrementAndGet() == 0) {
            onEndCoreReq()
        }
    }

    override fun onStartCoreReq() {
        if (Frame.isDebug()) {
            Frame.logger().d("tag_http_net_control", "onStartCoreReq")
        }
    }

    override fun onEndCoreReq() {
        if (Frame.isDebug()) {
            Frame.logger().d("tag_http_net_control", "onEndCoreReq")
        }
    }

    override fun addConnectStateListener(l: ConnectStateListener) {
        listeners.add(l)
    }

    override fun removeConnectStateListener(l: ConnectStateListener) {
        listeners.remove(l)
    }

    override fun addNotifyHandler(l: LeaveChannelStats) {
        eventListeners.add(l)
    }

    override fun removeNotifyHandler(l: LeaveChannelStats) {
        eventListeners.remove(l)
    }

    /**
     * Both hop to the net thread, the same place the socket callbacks run their state changes.
     */
    override fun connect() {
        runOnNetThread(Runnable { doConnect(this) })
    }

    override fun disconnect(code: ISocket.CloseCode) {
        runOnNetThread(Runnable { doDisconnect(this, code) })
    }

    override fun onNetworkChange() {
    }

    /**
     * Serializes the wrapper to JSON. A null or empty result is answered at once with error 1001
     * and a SEND stat; otherwise sendMsg parses the string again on the network executor.
     */
    override fun send(msgWrapper: SocketMsgWrapper<*>, callback: SearchActiveChangeListener<String>) {
        val msg = toJson(msgWrapper)
        if (msg != null && msg.isNotEmpty()) {
            sendMsg(msg, callback)
        } else {
            callback.onResult(buildErrorJson(1001))
            reportMsgStat(NetSocketStatEvent.Type.SEND, 1001, null, null)
        }
    }

    override fun sendMsg(msgWrapperJson: String, callback: SearchActiveChangeListener<String>) {
        Dispatcher.getNetworkExecutor().execute {
            doSendMsg(msgWrapperJson, callback, this)
        }
    }

    /**
     * Runs on the network executor and delegates to sendHttpRequest, which enqueues on the API
     * client; the callback comes from HttpCallback.
     */
    override fun httpRequest(method: String, url: String, headers: Map<String, String>, data: String, timeoutMs: Long?, callback: SearchActiveChangeListener<String>) {
        Dispatcher.getNetworkExecutor().execute {
            sendHttpRequest(url, headers, method, data, this, timeoutMs, callback)
        }
    }

    /**
     * Subscribing and unsubscribing both run on the net thread, which keeps the notifyMap list
     * creation in doSubscribeNotify off the caller's thread.
     */
    override fun <T> subscribeNotify(l: UriSubscriber<T>) {
        runOnNetThread(Runnable { doSubscribeNotify(l, this) })
    }

    override fun <T> unSubscribeNotify(l: UriSubscriber<T>) {
        runOnNetThread(Runnable { doUnsubscribeNotify(l, this) })
    }

    /**
     * Hosts with no known addresses are left out. If a host is listed twice, it keeps a single
     * entry.
     */
    override fun getHostIps(hosts: List<String>): Map<String, List<String>> {
        return hosts.mapNotNull { host ->
            hostGroupManager.getHostAddresses(host)?.let { ips -> host to ips }
        }.toMap()
    }

    override fun getStatHttpClient(): OkHttpClient {
        return statHttpClient
    }

    override fun getImageHttpClient(): OkHttpClient {
        return imageHttpClient
    }

    override fun getWebHttpClient(): OkHttpClient {
        return webHttpClient
    }

    override fun getFileHttpClient(): OkHttpClient {
        return fileHttpClient
    }

    /**
     * The first call builds protocolRetrofit, and through it the API client with its cache and
     * interceptors.
     */
    override fun <T> createHttpApi(clazz: Class<T>): T {
        return protocolRetrofit.create(clazz)
    }

    override fun <T> createSocketApi(clazz: Class<T>): T {
        return getSocketFit().create(clazz)
    }

    /**
     * Only the current socket counts. It becomes CONNECTED, a CONNECTED stat is reported and the
     * reconnect budget goes back to 0.
     */
    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        runOnNetThread(Runnable {
            if (socket != webSocket) {
                Frame.logger().e("tag_socket_connect", "onOpen, socket not match, socket:$socket, webSocket:$webSocket")
                return@Runnable
            } else {
                changeConnectState(ISocket.ConnectState.CONNECTED, ISocket.ConnectStateReason.INITIATIVE)
                Frame.logger().i("tag_socket_connect", "onOpen, connectState:$connectState")
                reportConnectStat(NetSocketStatEvent.ConnectResult.CONNECTED, null, null, null)
                reconnectCount = 0
            }
        })
    }

    /**
     * A text frame is parsed and dispatched as one message, without the CTL_MERGE unpacking done
     * for binary frames. Text that is not JSON becomes null and is reported as 1004 by
     * dispatchMessage.
     */
    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        Dispatcher.getNetworkExecutor().execute {
            if (socket != webSocket) {
                Frame.logger().i("tag_socket_msg", "onMessage, socket changed, currSocket:$socket, msgSocket:$webSocket")
                return@execute
            }
            if (Frame.isDebug()) {
                Frame.logger().d("tag_socket_msg", "onMessage, text:$text")
            }
            val textObj = TextUtil.parseJSONObject(text)
            dispatchMessage(textObj)
        }
    }

    /**
     * Binary layout: the low 4 bits of byte 0 choose the decoding and the high bits are ignored;
     * the remaining bytes hold the JSON. For example, a first byte of 0x31 gives nibble 1, and the
     * rest is gunzipped only if 1 equals encodeType.
     */
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)

        Dispatcher.getNetworkExecutor().execute {
            if (socket != webSocket) {
                Frame.logger().i("tag_socket_msg", "onMessage, socket changed, currSocket:$socket, msgSocket:$webSocket")
                return@execute
            }
            val start = SystemClock.elapsedRealtime()
            var encode: Byte = 0
            // An empty frame makes bytes[0] throw. Like any decode error, that is logged and the
            // frame dropped, with no stat.
            val text = try {
                // 1.第一个字节的低四位表示数据的编码方式
                encode = (bytes[0].toInt() and 0xf).toByte()
                // 2.第一个字节含义见[1], 后序字节表示实际的json数据
                val bytes = bytes.substring(1, bytes.size)
                // 3.解码数据
                if (encode == encodeType) {
                    ZipUtil.unGzip(bytes)
                } else {
                    bytes.utf8()
                }
            } catch (e: Exception) {
                Frame.logger().e("tag_socket_msg", "onMessage, bytes:$bytes, e:$e")
                return@execute
            }
            if (Frame.isDebug()) {
                Frame.logger().d("tag_socket_msg", "onMessage, encode:${encode}, text:$text")
            }
            // Reached when the gunzip path yields null; reported as a RECEIVE stat with code 1004.
            if (text == null) {
                Frame.logger().e("tag_socket_msg", "onMessage, encode:${encode}, text is null")
                reportMsgStat(NetSocketStatEvent.Type.RECEIVE, 1004, null, null)
                return@execute
            }
            val textObj = TextUtil.parseJSONObject(text)
            if (textObj == null) {
                Frame.logger().e("tag_socket_msg", "onMessage, text json object is null, text:$text")
                reportMsgStat(NetSocketStatEvent.Type.RECEIVE, 1004, null, null)
                return@execute
            }
            // The uri is checked here and again in dispatchMessage for each message that comes out
            // of a merged frame.
            val uri = textObj.optString("uri")
            if (uri.isNotEmpty()) {
                // 合并消息, data为多条消息的数组
                if (uri == "CTL_MERGE") {
                    // Each array element is turned into a string and parsed separately. An element
                    // that is not JSON is reported as 1004 by dispatchMessage, and the loop goes
                    // on with the rest.
                    val dataArray = textObj.optJSONArray("data")
                    if (dataArray != null) {
                        val size = dataArray.length()
                        for (i in 0 until size) {
                            val dataStr = dataArray.optString(i)
                            val dataObj = TextUtil.parseJSONObject(dataStr)
                            dispatchMessage(dataObj)
                        }
                    }
                } else {
                    dispatchMessage(textObj)
                }
                if (Frame.isDebug()) {
                    val time = SystemClock.elapsedRealtime() - start
                    Frame.logger().d("tag_socket_msg", "onMessage, text:$text, time:$time")
                }
            } else {
                Frame.logger().e("tag_socket_msg", "onMessage, uri is empty, text:$text")
                reportMsgStat(NetSocketStatEvent.Type.RECEIVE, 1006, null, null)
            }
        }
    }

    /**
     * A message with a pending entry for its uri and seqid completes that request; anything else
     * is a server push and goes to dispatchNotify. Stats: 1004 when the JSON is missing, 1006 for
     * an empty uri, 1005 for seqid 0.
     */
    private fun dispatchMessage(textObj: JSONObject?) {
        if (textObj == null) {
            Frame.logger().e("tag_socket_msg", "onMessage, text json object is null")
            reportMsgStat(NetSocketStatEvent.Type.RECEIVE, 1004, null, null)
            return
        }
        val uri = textObj.optString("uri")
        if (uri.isEmpty()) {
            Frame.logger().e("tag_socket_msg", "onMessage, uri is empty, text:$textObj")
            reportMsgStat(NetSocketStatEvent.Type.RECEIVE, 1006, null, null)
            return
        }
        // optLong returns 0 when seqid is missing or not numeric, so those cases are rejected here
        // as well.
        val seqId = textObj.optLong("seqid")
        if (seqId == 0L) {
            Frame.logger().e("tag_socket_msg", "onMessage, seqId is 0, text:$textObj")
            reportMsgStat(NetSocketStatEvent.Type.RECEIVE, 1005, uri, null)
            return
        }
        // 如果消息带region信息, 校验是否与用户region一致
        textObj.optString("region").takeIf { it.isNotEmpty() }?.run {
            val userRegion = getConfig().getUserRegion()
            if (userRegion.isEmpty()) {
                Frame.logger().i("tag_socket_msg", "onMessage, text:$textObj, user region is null, can not receive msg(region)")
                return
            }
            if (this != userRegion) {
                Frame.logger().i("tag_socket_msg", "onMessage, text:$textObj, msg's region != user's region")
                return
            }
        }
        // The data field may be an object or a plain value. An object is re-serialized, anything
        // else is taken as a string, and a missing field gives an empty string.
        val dataJson = textObj.optJSONObject("data")
        val data: String? = dataJson?.toString()
        val dataStr = if (data.isNullOrEmpty()) {
            textObj.optString("data")
        } else {
            data
        }
        // For example, uri room.join with seqid 1001 gives the key room.join_1001, the same key
        // doSendMsg registered.
        val reqId = buildReqId(seqId, uri)
        val reqInfo = pendingRequests.remove(reqId)
        if (reqInfo == null) {
            // recentReqIds keeps the last 200 push keys. A repeat among them is logged and
            // dropped, but a key already evicted from the LRU is dispatched again.
            val notifyFirstMatch = recentReqIds[reqId] == null
            recentReqIds.put(reqId, reqId)
            if (notifyFirstMatch) {
                // no req info, notify
                dispatchNotify(uri, dataStr ?: "", textObj.toString())
            } else {
                // 重复的reqId只通知一次
                Frame.logger().i("tag_socket_msg", "onMessage, reqId duplicate, reqId:$reqId")
            }
        } else {
            // The removed entry already keeps onRequestTimeout from calling back again. Cancelling
            // the task also stops it from reporting a false timeout stat and uri-timeout event.
            reqInfo.timeoutTask?.also {
                removeNetThreadCallback(it)
            }
            reqInfo.callback.onMsg(reqInfo, 200, dataStr)
            // reqTime is set when doSendMsg builds the SocketReqInfo, so the round trip includes
            // the local time spent before the frame was written.
            val rtt = SystemClock.elapsedRealtime() - reqInfo.reqTime
            reportRtt(uri, rtt)
        }
    }

    /**
     * Moves the state to DISCONNECTING. From then on doSendMsg refuses sends (stat 1010) without
     * starting a new connection.
     */
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        runOnNetThread(Runnable {
            if (socket != webSocket) {
                Frame.logger().e("tag_socket_connect", "onClosing, socket not match, socket:$socket, webSocket:$webSocket")
                return@Runnable
            }
            changeConnectState(ISocket.ConnectState.DISCONNECTING, ISocket.ConnectStateReason.CLOSING)
            Frame.logger().i("tag_socket_connect", "onClosing, connectState:$connectState")
            reportConnectStat(NetSocketStatEvent.ConnectResult.CLOSING, code, reason, null)
        })
    }

    /**
     * A clean close clears the socket without reconnecting, unlike onFailure; the next send or
     * connect opens a new socket.
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        runOnNetThread(Runnable {
            if (socket != webSocket) {
                Frame.logger().e("tag_socket_connect", "onClosed, socket not match, socket:$socket, webSocket:$webSocket")
                return@Runnable
            }
            changeConnectState(ISocket.ConnectState.DISCONNECT, ISocket.ConnectStateReason.CLOSE)
            socket = null
            remoteAddress = null
            Frame.logger().i("tag_socket_connect", "onClosed, webSocket:$webSocket, connectState:$connectState")
            reportConnectStat(NetSocketStatEvent.ConnectResult.CLOSED, code, reason, null)
        })
    }

    /**
     * A connect failure is reported only if the socket never reached CONNECTED. doDisconnect runs
     * before the state change because it returns early once the state is DISCONNECT. Then the
     * socket is dropped and reconnect tries again within its budget.
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        runOnNetThread(Runnable {
            if (socket != webSocket) {
                Frame.logger().e("tag_socket_connect", "onFailure, socket not match, socket:$socket, webSocket:$webSocket")
                return@Runnable
            }
            if (connectState != ISocket.ConnectState.CONNECTED) {
                reportConnectFailed(response?.code ?: 0, t.message ?: "")
            }
            doDisconnect(this, ISocket.CloseCode.NORMAL)
            changeConnectState(ISocket.ConnectState.DISCONNECT, ISocket.ConnectStateReason.ERROR_RECONNECT)
            socket = null
            remoteAddress = null
            Frame.logger().e("tag_socket_connect", "onFailure, webSocket:$webSocket, throwable:$t, response:$response")
            reportConnectStat(NetSocketStatEvent.ConnectResult.FAILURE, null, null, t.message)
            reportSocketError(response?.code ?: 0, t.message ?: "")
            reconnect()
        })
    }

    /**
     * Returns before any state change when the user is logged out. Otherwise it marks CONNECTING,
     * cancels any old socket and opens a new one with this service as listener. Callbacks still
     * arriving from the cancelled socket are then ignored, because socket already points to the
     * new one.
     */
    private fun realConnect(isReconnect: Boolean) {
        if (!getConfig().isLoggedIn()) return
        changeConnectState(
            if (isReconnect) ISocket.ConnectState.CONNECTING else ISocket.ConnectState.CONNECTING,
            if (isReconnect) ISocket.ConnectStateReason.ERROR_RECONNECT else ISocket.ConnectStateReason.INITIATIVE
        )
        // 替换socket地址中的host
        val host = replaceHost(getConfig().getWebSocketUrl())
        val request = Request.Builder()
            .url(host)
            .header("token", getConfig().getToken())
            .header("version_code", getConfig().getVersionCode())
            .header("platform", "android")
        // The token, version and platform headers, plus the encode type the server should use for
        // binary frames, go on the upgrade request.
        val socketRequest = request.header("x-protocol-encode", "$encodeType").build()
        socket?.cancel()
        socket = socketHttpClient.newWebSocket(socketRequest, this)
        Frame.logger().i("tag_socket_connect", "realConnect, request:${socketRequest.url}, socket:$socket")
    }

    /**
     * Completes the request with code 1000 if it is still pending. The SEND stat and the
     * uri-timeout event are reported even when a reply has already removed the entry.
     */
    private fun onRequestTimeout(service: NetworkService, reqId: String, uri: String, seqId: Long) {
        val reqInfo = service.pendingRequests.remove(reqId)
        reqInfo?.also {
            it.callback?.also { callback ->
                callback.onMsg(it, 1000, null)
            }
        }
        service.reportMsgStat(NetSocketStatEvent.Type.SEND, 1000, uri, seqId)
        service.reportUriTimeout(uri)
    }

    fun getProtocolHttpClient(): OkHttpClient {
        return protocolHttpClient
    }

    /**
     * An empty uri, message or data ends here with a log. Any event listener whose interceptNotify
     * returns true consumes the notification before any subscriber sees it.
     */
    private fun dispatchNotify(uri: String, data: String, msg: String) {
        if (Frame.isDebug()) {
            Frame.logger().d("tag_socket_notify", "dispatchNotify, uri:$uri, data:$data")
        }
        if (uri.isEmpty()) {
            Frame.logger().e("tag_socket_notify", "dispatchNotify, uri is empty, data:$data")
            return
        }
        if (msg.isEmpty()) {
            Frame.logger().e("tag_socket_notify", "dispatchNotify, msg is empty, data:$data")
            return
        }
        if (data.isEmpty()) {
            Frame.logger().e("tag_socket_notify", "dispatchNotify, data is empty, data:$data")
            return
        }
        if (eventListeners.any { it.interceptNotify(uri, data, msg) }) {
            return
        }
        notifyMap[uri]?.forEach {
            var result: Any? = null
            // Each subscriber declares its own payload type, so the same data is parsed once per
            // subscriber. A Void type leaves result null, and the subscriber is skipped.
            val dataClazz = UriSubscriber.resolveType(it)
            if (dataClazz != Void::class.java) {
                if (dataClazz == String::class.java) {
                    result = data
                } else {
                    try {
                        result = getConfig().getGson().fromJson(data, dataClazz)
                    } catch (e: Exception) {
                        Frame.logger().e(
                            "tag_socket_notify",
                            "dispatchNotify, parse error, uri:$uri, data:$data",
                            e
                        )
                    }
                }
            }
            // A null result, from Void, a parse error or JSON null, or a filter that returns false
            // means the subscriber is only logged, not called.
            if (result != null && it.filter(result)) {
                it.onReceive(result)
            } else {
                Frame.logger().e(
                    "tag_socket_notify",
                    "dispatchNotify, no need handle, uri:$uri, data:$data, result:$result"
                )
            }
        }
    }

    internal fun nextSeqId(): Long {
        return seqCounter.incrementAndGet()
    }

    @Suppress("UNCHECKED_CAST")
    private fun doSubscribeNotify(listener: UriSubscriber<*>, service: NetworkService) {
        val uri = listener.uri
        if (uri.isEmpty()) {
            Frame.logger().e("tag_socket_notify", "subscribeNotify, notify uri is empty")
            return
        }
        val listeners = service.notifyMap[uri] ?: SynchronizedList<UriSubscriber<Any>>().also {
            service.notifyMap[uri] = it
        }
        listeners.add(listener as UriSubscriber<Any>)
    }

    @Suppress("UNCHECKED_CAST")
    private fun doUnsubscribeNotify(listener: UriSubscriber<*>, service: NetworkService) {
        val uri = listener.uri
        if (uri.isEmpty()) {
            Frame.logger().e("tag_socket_notify", "unSubscribeNotify, notify uri is empty")
            return
        }
        service.notifyMap[uri]?.remove(listener as UriSubscriber<Any>)
    }

    /**
     * Key shared by doSendMsg and dispatchMessage: the uri, an underscore and the seqid, e.g.
     * room.join_1001.
     */
    internal fun buildReqId(seqId: Long, uri: String): String {
        return "${uri}_$seqId"
    }

    /**
     * GET sends no body. Any other method is uppercased and sends data with the caller's
     * Content-Type header, or JSON in UTF-8 when none is given; the header key lookup is
     * case-sensitive.
     */
    private fun sendHttpRequest(url: String, headers: Map<String, String>, method: String, data: String, service: NetworkService, timeoutMs: Long?, callback: SearchActiveChangeListener<String>) {
        val request = Request.Builder()
            .url(url)
        headers.forEach { (key, value) ->
            request.addHeader(key, value)
        }
        if (method.uppercase(Locale.ROOT) == "GET") {
            request.get()
        } else {
            val mediaType = headers["Content-Type"]?.toMediaTypeOrNull()
                ?: "application/json; charset=utf-8".toMediaTypeOrNull()
            val requestBody = data.toRequestBody(mediaType)
            request.method(method.uppercase(Locale.ROOT), requestBody)
        }
        val protocolClient = service.getProtocolHttpClient()
        val realCall = protocolClient.newCall(request.build())
        // A whole-call timeout is set only for values from 1 to 120000 ms. Null, 0, negative or
        // larger values leave the client's own connect, read and write timeouts in force.
        if (timeoutMs != null && timeoutMs in 1..120000) {
            realCall.timeout().timeout(timeoutMs, TimeUnit.MILLISECONDS)
        }
        realCall.enqueue(HttpCallback(callback, service))
    }

    /**
     * Runs on the network executor. It checks the wrapper for a msg object with a uri, a usable
     * socket and a data object. It then stamps a new seqid into msg and msg.data, adds a random
     * req_id, registers the pending request and writes the frame. Failures reach the callback as
     * 1001 for a malformed message, 1003 for no usable socket and 1002 for a refused write.
     */
    private fun doSendMsg(msgWrapper: String, callback: SearchActiveChangeListener<String>, service: NetworkService) {
        val msgWrapperJson = TextUtil.parseJSONObject(msgWrapper)
        if (msgWrapperJson == null) {
            callback.onResult(buildErrorJson(1001))
            reportMsgStat(NetSocketStatEvent.Type.SEND, 1001, null, null)
            return
        }
        val msgJson = msgWrapperJson.optJSONObject("msg")
        if (msgJson == null) {
            callback.onResult(buildErrorJson(1001))
            reportMsgStat(NetSocketStatEvent.Type.SEND, 1001, null, null)
            return
        }
        val uri = msgJson.optString("uri")
        if (uri.isEmpty()) {
            callback.onResult(buildErrorJson(1001))
            reportMsgStat(NetSocketStatEvent.Type.SEND, 1001, uri, null)
            return
        }
        // The callback is wrapped so that results from this method and from dispatchMessage and
        // onRequestTimeout all reach it through onMsg.
        val msgListener = SocketRequestCallback(callback, service)
        // The SocketReqInfo is built with seqId 0. A real id is drawn only after every check
        // passes, so a rejected send never uses one.
        var seqId = 0L
        var reqInfo = SocketReqInfo(
            seqId,
            uri,
            SystemClock.elapsedRealtime(),
            msgListener
        )
        // With no socket, the send fails with 1003 and a connection is started for later sends.
        // DISCONNECTING also fails, with stat 1010, but does not reconnect. CONNECTING and
        // CONNECTED go on to the write.
        if (service.socket == null) {
            msgListener.onMsg(reqInfo, 1003, null)
            reportMsgStat(NetSocketStatEvent.Type.SEND, 1003, uri, null)
            service.connect()
            return
        } else if (service.connectState == ISocket.ConnectState.DISCONNECTING) {
            if (Frame.isDebug()) {
                Frame.logger().d("tag_socket_msg", "send msg return, connectState is DISCONNECTING")
            }
            msgListener.onMsg(reqInfo, 1003, null)
            reportMsgStat(NetSocketStatEvent.Type.SEND, 1010, uri, null)
            return
        } else if (service.connectState == ISocket.ConnectState.DISCONNECT) {
            if (Frame.isDebug()) {
                Frame.logger().d("tag_socket_msg", "send msg return, connectState is DISCONNECT")
            }
            msgListener.onMsg(reqInfo, 1003, null)
            reportMsgStat(NetSocketStatEvent.Type.SEND, 1003, uri, null)
            service.connect()
            return
        }
        // The data field must be a JSON object, since the seqid is written into it.
        val data = msgJson.optJSONObject("data")
        if (data == null) {
            msgListener.onMsg(reqInfo, 1001, null)
            service.reportMsgStat(NetSocketStatEvent.Type.SEND, 1001, uri, seqId)
            return
        }
        seqId = service.nextSeqId()
        val reqId = service.buildReqId(seqId, uri)
        // Registered before the write, so a reply that arrives quickly still finds its entry.
        service.pendingRequests[reqId] = reqInfo
        data.put("seqid", seqId)
        msgJson.put("data", data)
        msgJson.put("seqid", seqId)
        val reqIdKey = "req_id"
        // A random UUID and the current Unix time in seconds, joined by a colon.
        val reqIdValue = "${UUID.randomUUID()}:${System.currentTimeMillis() / 1000}"
        msgJson.put(reqIdKey, reqIdValue)
        val msg = msgJson.toString()
        if (Frame.isDebug()) {
            Frame.logger().d("tag_socket_msg", "send, msg:$msg")
        }
        // send returns false when the socket will not take the frame; only an accepted frame arms
        // the 20 s timeout.
        if (service.socket?.send(msg) == true) {
            val debugInfoJson = msgWrapperJson.optJSONObject("info")
            // A request counts as core only when the wrapper's info.core_req is the string "1".
            reqInfo.isCoreReq = debugInfoJson?.optString("core_req") == "1"
            reqInfo.isCoreReq
            // 20秒内未收到回包视为超时
            val timeoutRunnable = Runnable {
                onRequestTimeout(service, reqId, uri, seqId)
            }
            // Stored on the request, so a reply can cancel the timeout in dispatchMessage.
            reqInfo.timeoutTask = timeoutRunnable
            runOnNetThreadDelay(timeoutRunnable, 20 * 1000L)
        } else {
            // The pending entry is withdrawn first, so no reply or timeout can complete this
            // request a second time.
            service.pendingRequests.remove(reqId)
            msgListener.onMsg(reqInfo, 1002, null)
            service.reportMsgStat(NetSocketStatEvent.Type.SEND, 1002, uri, seqId)
        }
    }

    /**
     * Payload handed to callbacks for local failures: an ApiResponse with the code and an optional
     * message. It is an empty string if serialization returns null.
     */
    internal fun buildErrorJson(code: Int, msg: String? = null): String {
        val response = SocketResponse<Any?>()
        response.code = code
        msg?.also {
            response.message = it
        }
        return toJson(response) ?: ""
    }

    fun replaceHost(s: String): String {
        return try {
            val host = s.extractHost()
            val ip = hostGroupManager.getDefaultHostManager().resolveHost(host)
            if (host != ip) {
                s.replace(host, ip)
            } else {
                s
            }
        } catch (e: Exception) {
            Frame.logger().e("tag_http_host_replace", "replaceHostIfNeeded e: ${e.message}")
            s
        }
    }

    override fun clear() {
        hostGroupManager.clear()
    }

    private fun getSocketFit(): SocketFit {
        return socketFit
    }

    /**
     * Compared with the API client it adds NetControlInterceptor, and leaves out the host group,
     * request and response interceptors and the cache. It keeps HttpsDns, the debug log and the
     * config's interceptors, on the shared stat dispatcher.
     */
    private fun buildReportClient(): OkHttpClient {
        val builder = baseOkHttpClient.newBuilder()
            .dispatcher(statReportDispatcher)
            .dns(httpsDns)
        builder.apply {
            addInterceptor(
                NetControlInterceptor(this@NetworkService)
            )
            if (Frame.isDebug()) {
                addInterceptor(
                    DebugLogInterceptor()
                )
            }
            getConfig().getInterceptors().forEach {
                addInterceptor(it)
            }
            getConfig().getNetworkInterceptors().forEach {
                addNetworkInterceptor(it)
            }
        }
        return builder.build()
    }

    // update connect state
    private fun changeConnectState(state: ISocket.ConnectState, reason: ISocket.ConnectStateReason) {
        // A repeated state is dropped together with its reason, so listeners hear only real
        // transitions. For example, CONNECTING set twice in a row notifies once, with the first
        // reason.
        if (connectState == state) {
            return
        }
        connectState = state
        listeners.forEach {
            it.onConnectStateChanged(state, reason)
        }
    }

    /**
     * Skips when already connected or connecting. Otherwise it gives an explicit connect three
     * fresh retries. The initiative event is counted even when realConnect returns early for a
     * logged-out user.
     */
    private fun doConnect(service: NetworkService) {
        if (service.socket != null && service.connectState == ISocket.ConnectState.CONNECTED) {
            Frame.logger().i("tag_socket_connect", "connect, connected")
            return
        } else if (service.connectState == ISocket.ConnectState.CONNECTING) {
            Frame.logger().i("tag_socket_connect", "connect, connecting")
            return
        }
        service.reconnectCount = 0
        service.realConnect(false)
        // 统计连接主动发起连接次数
        service.reportConnectEvent(ISocket.ConnectStateReason.INITIATIVE)
    }


    /**
     * Does nothing once the state is DISCONNECT. Otherwise it starts a graceful close with the
     * given code and reason "bye"; the state then changes in onClosing and onClosed.
     */
    private fun doDisconnect(service: NetworkService, code: ISocket.CloseCode) {
        if (Frame.isDebug()) {
            Frame.logger().d("tag_socket_connect", "disConnect, connectState:${service.connectState}")
        }
        if (service.connectState == ISocket.ConnectState.DISCONNECT) {
            return
        }
        service.socket?.close(code.code, "bye")
    }

    /**
     * At most 3 failure-driven retries. Three failures in a row use attempts 1 to 3, and a fourth
     * failure stops retrying until an open or an explicit connect resets the count.
     */
    private fun reconnect() {
        Frame.logger().i("tag_socket_connect", "reconnect, reconnectCount:$reconnectCount")
        if (reconnectCount >= 3) {
            return
        }
        reconnectCount++
        realConnect(true)
        // 统计连接异常发起重连次数
        reportConnectEvent(ISocket.ConnectStateReason.ERROR_RECONNECT)
    }

    private fun reportConnectEvent(reason: ISocket.ConnectStateReason) {
        val event = WebSocketEvent(
            what = WebSocketEventType.CONNECT.type,
            extra = reason.reason
        )
        getConfig().reportWebSocketEvent(event)
    }

    fun reportConnectFailed(code: Int, msg: String) {
        val event = WebSocketEvent(
            what = WebSocketEventType.CONNECT_FAILED.type,
            extra = code,
            msg = msg
        )
        getConfig().reportWebSocketEvent(event)
    }

    fun reportSocketError(code: Int, msg: String) {
        val event = WebSocketEvent(
            what = WebSocketEventType.SOCKET_ERROR.type,
            extra = code,
            msg = msg
        )
        getConfig().reportWebSocketEvent(event)
    }

    fun reportUriTimeout(uri: String) {
        val event = WebSocketEvent(
            what = WebSocketEventType.URI_TIMEOUT.type,
            uri = uri
        )
        getConfig().reportWebSocketEvent(event)
    }

    /**
     * The round trip is narrowed to Int for the event's extra field.
     */
    fun reportRtt(uri: String, rtt: Long) {
        val event = WebSocketEvent(
            what = WebSocketEventType.RTT.type,
            extra = rtt.toInt(),
            uri = uri
        )
        getConfig().reportWebSocketEvent(event)
    }

    /**
     * Codes reported from this class: 1000 on timeout, 1001 for a malformed message, 1002 for a
     * refused write, 1003 with no socket, 1004 for an undecodable frame, 1005 for a missing seqid,
     * 1006 for an empty uri and 1010 while disconnecting.
     */
    fun reportMsgStat(type: NetSocketStatEvent.Type, code: Int, uri: String?, seqId: Long?) {
        val event = NetSocketStatEvent(NetSocketStatEvent.Action.MSG)
        event.type.set(type)
        event.code.set(code)
        event.uri.set(uri)
        event.seqId.set(seqId)
        event.send()
    }

    /**
     * CONNECTED and FAILURE carry no close code or reason; CLOSING and CLOSED carry the server's
     * code and reason, and FAILURE carries the error message.
     */
    fun reportConnectStat(result: NetSocketStatEvent.ConnectResult, code: Int?, reason: String?, error: String?) {
        val event = NetSocketStatEvent(NetSocketStatEvent.Action.CONNECT)
        event.connectResult.set(result)
        event.error.set(error)
        event.code.set(code)
        event.reason.set(reason)
        event.send()
    }
}
