package videolink

import android.webkit.JavascriptInterface
import app.log.Logger
import app.webview.bridge.WebBridgeHandler
import bridge.message.NativeMessage
import webbridge.JsBridge

/** Hears the add-video page's clicks on a video link (page JavaScript calls VideoLinkInterface.onLinkClick). */
open class VideoLinkListener {
    open fun onLinkClick(link: String) {
        Logger.info("tag_youtube_link", "onLinkClick($link)")
    }
}

/** What the add-video page's owner does with a clicked video link. */
interface AddVideoCallback {
    fun onVideoLinkClick(link: String)
}

/**
 * The add-video page's bridge: hands each video link the page reports to [listener]. It takes no
 * native methods or messages (the page only reports clicks).
 */
class VideoLinkBridge(private val listener: VideoLinkListener) : JsBridge {

    override val interfaceName: String
        get() = "VideoLinkInterface"

    @JavascriptInterface
    fun onLinkClick(link: String) {
        listener.onLinkClick(link)
    }

    override fun <T, R> registerMethod(method: WebBridgeHandler<T, R>) {
        Logger.info("tag_youtube_link", "registerMethod ignored: the page only reports links")
    }

    override fun <T> notifyNativeMessage(message: NativeMessage<T>) {
        Logger.info("tag_youtube_link", "notifyNativeMessage ignored: the page only reports links")
    }
}
