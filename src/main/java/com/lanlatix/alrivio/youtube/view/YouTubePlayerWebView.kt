/*
 * Hosts a YouTube IFrame player in a WebView and drives it through YoutubePlayerControl.
 * initialize reads a per-user PlayerConfig and loads one page type: inline HTML, a bundled asset
 * page or a custom URL. It then arms a 15 second timeout that reloads the page if it never reports
 * ready. The page's script calls the bridge, which sets playerReady and posts events to a
 * main-thread Handler that relays them to the PlayerListener. Control calls become javascript:
 * URLs that run only once the page is ready, and PlayerStrategy can switch page types through
 * onStrategyChange.
 */
package com.lanlatix.alrivio.youtube.view

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.webkit.WebViewAssetLoader

import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.webview.BaseWebView
import com.lanlatix.alrivio.webview.CommonWebViewClient
import com.lanlatix.alrivio.youtube.data.PlayerLoadType
import com.lanlatix.alrivio.youtube.view.YoutubeBridge.STATE
import configprovider.PlayerConfigProvider
import com.lanlatix.frame.base.createLazy
import app.log.Logger
import playerconfig.PlayerConfig
import playerstrategy.PlayerStrategy
import webbridge.JsBridge

import java.io.ByteArrayInputStream

/**
 * Must be initialized before use: all control calls route through evaluateJs, and that only acts
 * once the loaded page has called back onReady.
 */
class YouTubePlayerWebView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseWebView(context, attributeSet, defStyleAttr), YoutubePlayerControl {

    /**
     * Set true only by the bridge's onReady and cleared only in destroy; it gates every script
     * that evaluateJs sends.
     */
    private var playerReady: Boolean = false
    private var strategy: PlayerStrategy? = null
    private var currentConfig: PlayerConfig? = null
    private var currentVideoId: String? = null   // 当前音乐的videoId
    private var playingVideoId: String? = null   // 已经播放音乐的videoId(赋值和清除)
    /**
     * Clamped to zero or more in loadVideo and reused unchanged by reloadVideo.
     */
    private var currentStartSeconds: Int = 0
    private var autoPlay: Boolean = true
    /**
     * Set only by onStrategyChange and consumed by the first UNSTARTED state that arrives while a
     * video id is known.
     */
    private var waitingForStart = false
    /**
     * Gives the base URL and playerVars for the inline HTML page; it is replaced only when
     * initialize receives a non-null value.
     */
    private var embedConfig: EmbedConfig = EmbedConfig.defaultConfig()

    // 占位 Bitmap
    private var placeholderBitmap: Bitmap? =
        Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)

    // 自重试 Runnable
    private val resumeRunnable: Runnable by createLazy { Runnable { reloadVideo() } }
    /**
     * May be null; every dispatch in mainHandler uses a safe call, so events that arrive with no
     * listener are dropped.
     */
    private var playerListener: PlayerListener? = null
    /**
     * Delivers bridge events on the main thread. Payloads are cast with defaults, so a missing or
     * non-Float progress value arrives as 0f and a missing state arrives as UNSTARTED.
     */
    private val mainHandler: Handler =
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    MSG_READY -> playerListener?.onPlayerReady()
                    MSG_STATE_CHG -> playerListener?.onStateChange(msg.obj as? STATE ?: STATE.UNSTARTED)
                    MSG_ERR -> playerListener?.onError(msg.obj as? String)
                    MSG_PROGRESS -> playerListener?.onCurrentTime(msg.obj as? Float ?: 0f)
                    MSG_DURATION -> playerListener?.onVideoDuration(msg.obj as? Float ?: 0f)
                    MSG_FRACTION -> playerListener?.onLoadedFraction(msg.obj as? Float ?: 0f)
                }
            }
        }

    // 初始化超时：播放器仍未就绪时重新加载
    private val initTimeoutRunnable = Runnable {
        // Runs once, 15 seconds after initialize, unless onReady removed it first. It does not
        // re-arm itself, and because it passes no URL, a CUSTOM load falls back to the configured
        // URL.
        if (!playerReady) {
            Logger.warn("WebYouTubePlayerView", "player not initialize yet")
            loadByStrategy(getCurrentPlayerConfig().loadType())
        }
    }

    // 资源拦截器
    private val assetLoader: WebViewAssetLoader by createLazy {
        WebViewAssetLoader.Builder()
            .addPathHandler(
                "/assets/", WebViewAssetLoader.AssetsPathHandler(context)
            ).build()
    }

    private fun getCurrentPlayerConfig(): PlayerConfig {
        // The config is keyed by the current user's uid and country; both are passed as null when
        // no user info exists.
        return PlayerConfigProvider.getConfig(
            ProfileModule.instance.getSelfUserInfo()?.uid,
            ProfileModule.instance.getSelfUserInfo()?.country
        )
    }

    fun getCurrentLoadType(): PlayerLoadType {
        return getCurrentPlayerConfig().loadType()
    }

    /**
     * Order matters: the config is stored first, then a strategy is built with onStrategyChange as
     * its callback, and only then is the page loaded.
     */
    fun initialize(
        embedConfig: EmbedConfig? = null,
        requestedLoadType: PlayerLoadType? = null,
        enableInitTimeout: Boolean = true
    ) {
        if (embedConfig != null) {
            this.embedConfig = embedConfig
        }
        currentConfig = getCurrentPlayerConfig()
        // requestedLoadType overrides the configured type for this first load only; the timeout
        // and evaluateJs fallbacks use the configured type.
        val resolvedType = requestedLoadType ?: currentConfig!!.loadType()
        strategy = PlayerStrategy(
            config = currentConfig!!,
            loadCallback = ::onStrategyChange
        )
        // Cleared so that a first load does not schedule a reload; only strategy switches arm it.
        waitingForStart = false
        loadByStrategy(resolvedType, strategy!!.currentUrl())
        if (enableInitTimeout) {
            // Removing before posting keeps a single pending timeout across repeated initialize
            // calls.
            mainHandler.removeCallbacks(initTimeoutRunnable)
            mainHandler.postDelayed(initTimeoutRunnable, 15_000L)
        }
    }

    private fun loadByStrategy(loadType: PlayerLoadType, customUrl: String? = null) {
        // Load types other than these three load nothing.
        when (loadType) {
            PlayerLoadType.OFFICIAL_ORIGIN -> loadOfficialHtml()
            PlayerLoadType.ASSETS_HTML -> loadAssetsHtml()
            PlayerLoadType.CUSTOM -> loadCustomUrl(customUrl)
            else -> {}
        }
    }

    fun evaluateJs(script: String) {
        Logger.info("WebYouTubePlayerView", "loadJs: $script")
        // Before the page is ready the script is dropped and the page is loaded again with the
        // configured type. For example, play() called too early triggers a reload rather than
        // playback.
        if (!playerReady) {
            val fallback = getCurrentPlayerConfig().loadType()
            loadByStrategy(fallback)
            Logger.warn("WebYouTubePlayerView", "player not initialize yet")
            return
        }
        // Posted so that loadUrl runs on the main looper whatever thread the caller is on.
        mainHandler.post { loadUrl(script) }
    }

    private fun loadAssetsHtml() {
        // This host matches the interceptor in setupWebViewClient, so the page is served from
        // bundled assets.
        loadUrl("https://appassets.androidplatform.net/assets/youtube_embed.html")
    }

    private fun loadCustomUrl(customUrl: String?) {
        // Precedence: the explicit argument, then the config captured at initialize, then a fresh
        // lookup. If all are null, it logs and loads nothing.
        val finalUrl = customUrl
            ?: currentConfig?.customUrl()
            ?: getCurrentPlayerConfig().customUrl()
            ?: run {
                Logger.error("WebYouTubePlayerView", "No custom URL available")
                return
            }
        loadUrl(finalUrl)
    }

    private fun loadOfficialHtml() {
        // The base URL gives the inline page an origin for the IFrame API; passing null as the
        // history URL leaves no history entry.
        loadDataWithBaseURL(
            embedConfig.baseUrl(),
            buildPlayerHtml(),
            "text/html",
            "utf-8",
            null
        )
    }

    /**
     * Called by PlayerStrategy. It stops playback, then arms waitingForStart before loading, so
     * the new page's first UNSTARTED state schedules reloadVideo.
     */
    private fun onStrategyChange(loadType: PlayerLoadType, url: String?) {
        stopPlayback()
        waitingForStart = true
        loadByStrategy(loadType, url)
    }

    override fun loadVideo(videoId: String, startSeconds: Int, autoPlay: Boolean) {
        // For example, -5 becomes 0, and the clamped value is what reloadVideo later reuses.
        val safeStart = if (startSeconds < 0) 0 else startSeconds
        // 同一首歌首次播放：只更新 currentVideoId，不清除 playingVideoId
        // 不同歌切换时：清除 playingVideoId
        if (playingVideoId != videoId) {
            playingVideoId = null
        }
        currentVideoId = videoId
        currentStartSeconds = safeStart
        this@YouTubePlayerWebView.autoPlay = autoPlay
        val jsVideoId = escapeJsString(videoId)
        // loadVideo starts playback, while cueVideo only prepares the video; the choice is stored
        // in autoPlay for reloadVideo.
        if (autoPlay) {
            evaluateJs("javascript:loadVideo('$jsVideoId', $safeStart)")
        } else {
            evaluateJs("javascript:cueVideo('$jsVideoId', $safeStart)")
        }
    }

    private fun escapeJsString(value: String): String {
        val sb = StringBuilder(value.length)
        for (ch in value) {
            if (ch in 'a'..'z' || ch in 'A'..'Z' || ch in '0'..'9' || ch == '-' || ch == '_') {
                sb.append(ch)
            } else {
                sb.append("\\u").append(ch.code.toString(16).padStart(4, '0'))
            }
        }
        return sb.toString()
    }

    // internal: used by resumeRunnable; not part of public interface
    private fun reloadVideo() {
        // Does nothing when no video has been loaded yet.
        val videoId = escapeJsString(currentVideoId ?: return)
        if (autoPlay) {
            evaluateJs("javascript:loadVideo('$videoId', $currentStartSeconds)")
        } else {
            evaluateJs("javascript:cueVideo('$videoId', $currentStartSeconds)")
        }
    }

    // ====== YoutubePlayerControl (direct actions) ======
    override fun play() {
        // Like every control below, this goes through evaluateJs, so it has no effect until the
        // page has reported ready.
        evaluateJs("javascript:playVideo()")
    }

    override fun pause() {
        evaluateJs("javascript:pauseVideo()")
    }

    override fun stopPlayback() {
        evaluateJs("javascript:stopVideo()")
    }

    override fun seekTo(position: Int) {
        // The page passes this value to player.seekTo as seconds, with allowSeekAhead set to true.
        evaluateJs("javascript:seekToVideo($position)")
    }

    override fun setMute(mute: Boolean) {
        if (mute) evaluateJs("javascript:mute()")
        else evaluateJs("javascript:unMute()")
    }

    override fun onUrlChanged(soundName: String) { /* no-op for this implementation */
    }

    override fun setPlayerListener(listener: PlayerListener?) {
        this@YouTubePlayerWebView.playerListener = listener
    }

    override fun setVolume(volumePercent: Int) {
        // The range 0..100 is inclusive: 100 is sent, 101 is logged and dropped.
        if (volumePercent < 0 || volumePercent > 100) {
            Logger.warn("WebYouTubePlayerView", "Volume must be between 0 and 100")
            return
        }
        evaluateJs("javascript:setVolume($volumePercent)")
    }

    /**
     * The placeholder is replaced with embedConfig.playerVars(), so that text must be a valid JS
     * value. The script loads iframe_api, builds YT.Player in #player and forwards ready, state
     * and error events through window.YoutubeInterface. While PLAYING, it reports the duration
     * once and then the current time and loaded fraction every 500 ms; each state change clears
     * that timer.
     */
    private fun buildPlayerHtml(): String = """<!DOCTYPE html>
<html lang="en">
    <style type="text/css">
  html, body {
        height:100%;
        width:100%;
        margin:0;
        padding:0;
        background-color: #202020;
        overflow: hidden;
        position: fixed;
  }
</style>
    <head>
        <meta charset="UTF-8">
        <meta name="viewport" content="width=device-width, initial-scale=1.0">
        <meta http-equiv="X-UA-Compatible" content="ie=edge">
        <title>play</title>
        <style>*,body,html,div,p,img{border:0;margin:0;padding:0;}</style>
    </head>
    <body>
        <div id="player"></div>
    </body>
    <script type="text/javascript">

    var tag = document.createElement('script');
    tag.src = "https://www.youtube.com/iframe_api";
    var firstScriptTag = document.getElementsByTagName('script')[0];
    firstScriptTag.parentNode.insertBefore(tag, firstScriptTag);

    var player;
    var timerId;

    function onYouTubeIframeAPIReady() {
        player = new YT.Player('player', {
            height: "100%",
            width: "100%",

            events: {
                'onReady': onPlayerReady,
                'onStateChange': onPlayerStateChange,
                'onError': onPlayerError
            },
            playerVars: <<injectedPlayerVars>>
        });
    }

    function getQueryString(name) {
        var reg = new RegExp("(^|&)"+ name +"=([^&]*)(&|$)");
        var r = window.location.search.substr(1).match(reg);
        if(r != null) {
            return unescape(r[2]);
        }
        return null;
    }

    function onPlayerReady() {
        player.setVolume(100);
        onReady();
    }

    function onPlayerStateChange(event) {
        clearTimeout(timerId);

        switch (event.data) {
            case YT.PlayerState.UNSTARTED:
                onStateChange("UNSTARTED");
            break;
            case YT.PlayerState.CUED:
                onStateChange("CUED");
            break;
            case YT.PlayerState.PLAYING:
                onStateChange("PLAYING");
                window.YoutubeInterface.onVideoDuration( player.getDuration() );
                startSendCurrentTimeInterval();
            break;
            case YT.PlayerState.BUFFERING:
                onStateChange("BUFFERING");
            break;
            case YT.PlayerState.PAUSED:
                onStateChange("PAUSED");
            break;
            case YT.PlayerState.ENDED:
                onStateChange("ENDED");
            break;
        }

        function startSendCurrentTimeInterval() {
            timerId = setInterval(function() {
                window.YoutubeInterface.onCurrentTime( player.getCurrentTime() );
                window.YoutubeInterface.onLoadedFraction( player.getVideoLoadedFraction() );
            }, 500 );
        }
    }

    function onPlayerError(event) {
        onError(event.data);
    }

    function getVideoID(url) {
        url = url.split(/(vi\/|v=|\/v\/|youtu\.be\/|\/embed\/)/);
        return (url[2] !== undefined) ? url[2].split(/[^0-9a-z_\-]/i)[0] : url[0];
    }

    function loadVideoUrl(videoUrl, startSeconds) {
        player.loadVideoById(getVideoID(videoUrl), startSeconds);
    }

    function loadVideo(videoId, startSeconds) {
        player.loadVideoById(videoId, startSeconds);
    }

    function cueVideo(videoId, startSeconds) {
        player.cueVideoById(videoId, startSeconds);
    }

    function playVideo(){
        player.playVideo();
    };

    function pauseVideo(){
        player.pauseVideo();
    };

    function stopVideo(){
        player.stopVideo();
    };

    function seekToVideo(position){
        player.seekTo(position, true);
    };

    function mute() {
        player.mute();
    }

    function unMute() {
        player.unMute();
    }

    function setVolume(volume) {
        player.setVolume(volume);
    }

    function onReady(){
        window.YoutubeInterface.onReady();
    }

    function onStateChange(event){
        window.YoutubeInterface.onStateChange(event);
    }

    function onError(event){
        window.YoutubeInterface.onError(event);
    }

</script>
</html>""".replace("<<injectedPlayerVars>>", embedConfig.playerVars())

    override fun setupWebViewClient() {
        setWebViewClient(object : CommonWebViewClient(this) {
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                // Requests to the asset host are handled here; all other hosts go through
                // CommonWebViewClient.
                if (request.url.host == "appassets.androidplatform.net") {
                    if (request.url.path == "/favicon.ico") {
                        // Answers favicon requests with an empty body instead of passing them to
                        // the asset loader.
                        return WebResourceResponse("text/html", "UTF-8", ByteArrayInputStream(ByteArray(0)))
                    }
                    // WebViewAssetLoader returns null for paths outside /assets/, which lets
                    // WebView load them normally.
                    return assetLoader.shouldInterceptRequest(request.url)
                }
                return super.shouldInterceptRequest(view, request)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean { // 返回 false，让 WebView 继续加载当前页面
                return false
            }
        })
    }

    override fun setupChromeClient() {
        setWebChromeClient(object : WebChromeClient() {
            override fun getDefaultVideoPoster(): Bitmap? {
                // Falls back to the 1x1 bitmap when the default poster is null; after destroy that
                // bitmap is null too.
                val poster = super.getDefaultVideoPoster() ?: placeholderBitmap
                return poster
            }
        })
    }

    override fun configureSettings() {
        // JavaScript is needed for the IFrame API and the bridge. Dropping the gesture requirement
        // lets loadVideo start playback without a tap, and LOAD_NO_CACHE makes every load fetch
        // fresh.
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.mediaPlaybackRequiresUserGesture = false
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
    }

    override fun createDefaultBridge(): JsBridge {
        val cb =
            object : DefaultBridgeCallback() {
                override fun onReady() {
                    // Marks ready before removing the timeout and notifying, so listener code
                    // reacting to ready can send scripts at once.
                    playerReady = true
                    mainHandler.removeCallbacks(initTimeoutRunnable)
                    mainHandler.sendEmptyMessage(MSG_READY)
                }

                override fun onStateChange(state: STATE) {
                    mainHandler.obtainMessage(MSG_STATE_CHG, state).sendToTarget()

                    // 检测播放器停滞状态并自重试
                    val videoId = currentVideoId
                    // One-shot: the flag is cleared here, so after a strategy switch only the
                    // first UNSTARTED state schedules reloadVideo, one second later.
                    if (waitingForStart && state == STATE.UNSTARTED && videoId != null) {
                        waitingForStart = false
                        mainHandler.postDelayed(resumeRunnable, 1000L)
                    }
                    // PLAYING 状态 → 记录已播放 videoId
                    if (state == STATE.PLAYING && videoId != null) {
                        // Only the first PLAYING state per video id is reported to the strategy;
                        // resuming after a pause does not report again.
                        if (playingVideoId != videoId) {
                            playingVideoId = videoId
                            strategy?.onVideoPlaying(videoId)
                        }
                    }
                }

                override fun onError(code: String?) {
                    Logger.info("WebYouTubePlayerView", "YoutubeJSCallback, onError: $code")
                    // A null or non-numeric code becomes 0. If the strategy handles the error, the
                    // listener is not told.
                    val c = code?.toIntOrNull() ?: 0
                    val currentStrategy = strategy
                    if (currentStrategy == null || !currentStrategy.handleError(c, currentVideoId)) {
                        mainHandler.obtainMessage(MSG_ERR, code).sendToTarget()
                    }
                }

                override fun onCurrentTime(current: Float) {
                    mainHandler.obtainMessage(MSG_PROGRESS, current).sendToTarget()
                }

                override fun onVideoDuration(duration: Float) {
                    mainHandler.obtainMessage(MSG_DURATION, duration).sendToTarget()
                }

                override fun onLoadedFraction(loadedFraction: Float) {
                    mainHandler.obtainMessage(MSG_FRACTION, loadedFraction).sendToTarget()
                }
            }
        return YoutubeBridge(cb)
    }

    // 不消费触摸事件
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Returns false without calling super, so the WebView's own touch handling is skipped and
        // the event is left to its parent.
        return false
    }

    /**
     * The stop script is sent only if the page was ready. Fields are reset to their defaults, all
     * queued messages and runnables are removed, and the placeholder bitmap is recycled before
     * super.destroy runs last.
     */
    override fun destroy() {
        playerListener = null
        if (playerReady) loadUrl("javascript:stopVideo()")
        playerReady = false
        strategy = null
        waitingForStart = false
        currentConfig = null
        currentVideoId = null
        currentStartSeconds = 0
        autoPlay = true
        playingVideoId = null
        mainHandler.removeCallbacks(initTimeoutRunnable)
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacks(resumeRunnable)
        placeholderBitmap?.let { b ->
            if (!b.isRecycled) b.recycle()
        }
        placeholderBitmap = null
        super.destroy()
    }

    /**
     * Message codes are distinct so the handler's when can tell the events apart.
     */
    companion object {
        private const val MSG_READY = 101
        private const val MSG_STATE_CHG = 102
        private const val MSG_ERR = 103
        private const val MSG_PROGRESS = 104
        private const val MSG_DURATION = 105
        private const val MSG_FRACTION = 106
    }
}
