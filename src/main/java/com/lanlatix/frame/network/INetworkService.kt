package com.lanlatix.frame.network

import app.net.SocketMsgWrapper
import com.lanlatix.frame.network.socket.annotation.Uri
import hostgroup.HostGroupListener
import okhttp3.OkHttpClient
import result.StringCallback

/**
 * The app's network: HTTP APIs (Retrofit over OkHttp), socket APIs and notifications over the one
 * web socket, the clients for images, web pages, files and stats, and the hosts behind them.
 */
interface INetworkService : NetworkErrorProvider {
    fun getBaseUrl(): String
    fun addHostGroupListener(listener: HostGroupListener)
    fun refreshNetAntiBan()
    /** Outcome of a request made beside the engine (an upload), for the engine's view of the network. */
    fun notifyRequestSuccess()
    fun notifyRequestFailed()
    fun replaceUrlWithGoodHost(oldUrl: String): String
    fun beginCoreReq()
    fun finishCoreReq()
    fun onStartCoreReq()
    fun onEndCoreReq()
    fun addConnectStateListener(l: ConnectStateListener)
    fun removeConnectStateListener(l: ConnectStateListener)
    fun addNotifyHandler(l: LeaveChannelStats)
    fun removeNotifyHandler(l: LeaveChannelStats)
    fun connect()
    fun disconnect(code: ISocket.CloseCode)
    fun onNetworkChange()
    fun send(msgWrapper: SocketMsgWrapper<*>, callback: StringCallback<String>)
    fun sendMsg(msgWrapperJson: String, callback: StringCallback<String>)
    fun httpRequest(method: String, url: String, headers: Map<String, String>, data: String, timeoutMs: Long?, callback: StringCallback<String>)
    fun <T> subscribeNotify(l: UriSubscriber<T>)
    fun <T> unSubscribeNotify(l: UriSubscriber<T>)
    fun getHostIps(hosts: List<String>): Map<String, List<String>>
    fun getStatHttpClient(): OkHttpClient
    fun getImageHttpClient(): OkHttpClient
    fun getWebHttpClient(): OkHttpClient
    fun getFileHttpClient(): OkHttpClient
    fun <T> createHttpApi(clazz: Class<T>): T
    fun <T> createSocketApi(clazz: Class<T>): T
    fun clear()

    // The names the callers use.
    fun <T> subscribe(l: UriSubscriber<T>) = subscribeNotify(l)

    fun <T> unsubscribe(l: UriSubscriber<T>) = unSubscribeNotify(l)

    fun <T> addListener(l: UriSubscriber<T>) = subscribeNotify(l)

    fun <T> removeListener(l: UriSubscriber<T>) = unSubscribeNotify(l)

    /** A socket API when any of its methods names a socket [Uri], else an HTTP API. */
    fun <T> create(clazz: Class<T>): T =
        if (clazz.methods.any { it.isAnnotationPresent(Uri::class.java) }) createSocketApi(clazz) else createHttpApi(clazz)

    fun <T> getService(clazz: Class<T>): T = create(clazz)

    fun <T> createService(clazz: Class<T>): T = create(clazz)
}
