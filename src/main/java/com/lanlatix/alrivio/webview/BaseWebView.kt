/*
 * Extends a WebView so that vertical touch drags and flings are handled in the view itself and
 * shared with an enclosing nested-scrolling parent through a NestedScrollingChildHelper. Each drag
 * delta, and each fling frame stepped in computeScroll, is offered to the parent first, then
 * scrolled internally and clamped by scrollByWithOverscroll, and the remainder goes back to the
 * parent. The touch state (active pointer, last Y, drag flag, velocity tracker, accumulated window
 * offset) is shared between onInterceptTouchEvent, onTouchEvent and the fling path. Construction
 * also applies the web settings and installs the clients and a default JS bridge. It keeps every
 * bridge by interface name so native messages can be broadcast to all of them.
 */
package com.lanlatix.alrivio.webview

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.OverScroller
import androidx.annotation.RequiresApi
import androidx.core.view.NestedScrollingChild3
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import app.AppHolder as AppContextHolder
import webcallback.WebViewCallback
import com.lanlatix.alrivio.webview.jsnativemethod.registerJsNativeMethods
import com.ushareit.easysdk.web.view.SPWebView
import webbridge.JsBridge
import app.log.Logger
import bridge.message.NativeMessage
import kotlin.math.abs

abstract class BaseWebView : SPWebView, WebViewWrapper, NestedScrollingChild3 {
    companion object {
        private const val WEB_VIEW_TAG = "tag_web_view"
        private const val INVALID_POINTER = -1
    }

    /**
     * Set only by the loadUrl override, after the core check passes, and returned by getLoadUrl.
     */
    private var currentUrl: String? = null

    internal var webViewCallback: WebViewCallback? = null

    internal var webViewClient: CommonWebViewClient? = null
    internal var webChromeClient: CommonWebChromeClient? = null

    /**
     * Created in initScrollConfig, which initialize runs first, because isNestedScrollingEnabled
     * and every nested dispatch below go through this helper.
     */
    private lateinit var childHelper: NestedScrollingChildHelper
    private lateinit var scroller: OverScroller
    /**
     * Touch slop and fling velocity bounds are read from ViewConfiguration in initScrollConfig, in
     * pixels and pixels per second.
     */
    private var touchSlop = 0
    private var minFlingVelocity = 0f
    private var maxFlingVelocity = 0f
    private var velocityTracker: VelocityTracker? = null

    /**
     * Holds INVALID_POINTER (-1) when no pointer is tracked; set on down and pointer changes,
     * cleared on up and cancel.
     */
    private var activePointerId: Int = -1
    private var lastTouchY: Float = 0f
    /**
     * Accumulated vertical shift of this view in the window caused by the parent's nested
     * scrolling during the current gesture; reset on ACTION_DOWN and added to tracked events so
     * velocity is measured in a steady frame.
     */
    private var nestedOffsetY: Float = 0f
    /**
     * Scroller Y at the previous computeScroll frame; the difference to the current Y is the
     * frame's scroll delta.
     */
    private var lastScrollY: Int = 0
    private var isBeingDragged: Boolean = false
    /**
     * Reused output buffers for nested dispatch; only index 1, the vertical value, is read.
     */
    private val scrollConsumed = IntArray(2)
    private val scrollOffset = IntArray(2)
    /**
     * Bridges keyed by interface name; adding another bridge with the same name replaces the map
     * entry.
     */
    private val jsBridges = hashMapOf<String, JsBridge>()

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initialize()
    }

    /**
     * Order matters: initScrollConfig creates childHelper and the scroller before anything can
     * dispatch a scroll, and the default bridge is attached before the clients are created.
     */
    private fun initialize() {
        initScrollConfig()
        configureSettings()
        initBridge(createDefaultBridge())
        setupWebViewClient()
        setupChromeClient()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setupRenderProcessClient()
        }
    }

    /**
     * 子类创建默认的js bridge
     * @return 默认的jsBridge
     */
    abstract fun createDefaultBridge(): JsBridge

    override fun handleUrlLoading(url: String): Boolean {
        return false
    }

    /**
     * 清理缓存
     */
    override fun clearCache(includeDiskFiles: Boolean) {
        // The two database files are deleted after the base cache clear; a failure is logged and
        // not rethrown.
        super.clearCache(includeDiskFiles)
        try {
            context.deleteDatabase("webview.db")
            context.deleteDatabase("webviewCache.db")
        } catch (e: Exception) {
            Logger.e(WEB_VIEW_TAG, "clearCache, e:$e")
        }
    }

    /**
     * Runs each animation frame while a fling is active. Example: lastScrollY 100 and currY 130
     * give 30; if the parent pre-consumes 10, the view scrolls the remaining 20 but reaches its
     * end after 5, and the last 15 are offered to the parent again.
     */
    override fun computeScroll() {
        if (scroller.isFinished)
            return

        scroller.computeScrollOffset()
        val y = scroller.currY
        // lastScrollY is updated before dispatching so the next frame measures only its own
        // movement.
        var unConsumed = y - lastScrollY
        lastScrollY = y

        // Dispatch up to the nested parent first
        scrollConsumed[1] = 0
        // The parent sees the delta first, so a collapsing header or similar can take it before
        // the page moves.
        dispatchNestedPreScroll(0, unConsumed, scrollConsumed, null, ViewCompat.TYPE_NON_TOUCH)
        unConsumed -= scrollConsumed[1]

        // Internal scroll uses zero overscroll, so scrollY stays within [0, range]; the real
        // movement is measured afterwards from scrollY.
        if (unConsumed != 0) {
            // Internal Scroll
            val range = getScrollRange()
            val oldY = scrollY
            scrollByWithOverscroll(
                0,
                unConsumed,
                scrollX,
                oldY,
                0,
                range,
                0,
                0,
                false
            )
            val scrolledDeltaY = scrollY - oldY
            unConsumed -= scrolledDeltaY

            scrollConsumed[1] = 0
            // Whatever the view could not absorb is handed to the parent as unconsumed;
            // scrollConsumed[1] was reset so it reports only this call.
            dispatchNestedScroll(
                0,
                0,
                0,
                unConsumed,
                scrollOffset,
                ViewCompat.TYPE_NON_TOUCH,
                scrollConsumed
            )
            unConsumed -= scrollConsumed[1]
        }

        // A nonzero leftover means neither parent nor view could move further, so continuing the
        // fling would do nothing.
        if (unConsumed != 0) {
            // Internal Fling End
            stopFling()
        }

        // Schedules the next frame; without it computeScroll would stop after one step.
        if (!scroller.isFinished) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    /**
     * Ends both the scroller animation and the non-touch nested scroll that setScrollingState
     * started for the fling.
     */
    open fun stopFling() {
        scroller.abortAnimation()
        stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
    }

    override fun dispatchNestedFling(
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ): Boolean {
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            ViewCompat.TYPE_TOUCH
        )
    }

    /**
     * The bridge is stored in the map before onBridgeAttached runs, so getJsBridge already finds
     * it inside that hook.
     */
    open fun addJsBridge(jsBridge: JsBridge) {
        jsBridges[jsBridge.interfaceName] = jsBridge
        addJavascriptInterface(jsBridge, jsBridge.interfaceName)
        jsBridge.registerJsNativeMethods(this)
        onBridgeAttached(jsBridge)
    }

    open fun onBridgeAttached(jsBridge: JsBridge) {}

    open fun getCommonWebChromeClient(): CommonWebChromeClient? {
        return webChromeClient
    }

    fun getCommonWebViewClient(): CommonWebViewClient? {
        return webViewClient
    }

    override fun getLoadUrl(): String? {
        return currentUrl
    }

    override fun getNestedScrollAxes(): Int {
        return ViewCompat.SCROLL_AXIS_VERTICAL
    }

    open fun getScrollRange(): Int {
        return computeVerticalScrollRange()
    }

    /**
     * Reads the major version from the user agent's Chrome, CriOS or Edg token; for example
     * "Chrome/96.0.4664" yields 96.
     */
    fun getWebCoreVersion(): Int {
        val ua = getSettings().userAgentString
        val pattern = "(Chrome|CriOS|Edg)/(\\d+)"
        // A user agent without a match, or with a number that does not fit an Int, yields
        // Int.MAX_VALUE, i.e. it is treated as the newest version; a null user agent throws.
        return Regex(pattern).find(ua!!)?.groups?.get(2)?.value?.toIntOrNull() ?: Int.MAX_VALUE
    }

    override val webView: WebView
        get() = this

    override fun getWebViewCallback(): WebViewCallback? {
        return webViewCallback
    }

    open fun endTouchDrag() {
        isBeingDragged = false
        recycleVelocityTracker()
        stopNestedScroll()
    }

    override fun hasNestedScrollingParent(type: Int): Boolean {
        return childHelper.hasNestedScrollingParent(type)
    }

    /**
     * The fling bounds are unbounded in Y, with an overscroll allowance of half the view height;
     * computeScroll does the actual clamping frame by frame.
     */
    open fun flingWithSpring(velocityY: Int) {
        val minY = Int.MIN_VALUE
        val maxY = Int.MAX_VALUE
        scroller.fling(
            scrollX, scrollY, 0, velocityY, 0, 0, minY, maxY, 0, height / 2
        )
        // Must follow the fling call: it records the current scrollY as the frame baseline and
        // posts the invalidate that starts computeScroll.
        setScrollingState(true)
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return childHelper.isNestedScrollingEnabled
    }

    fun getJsBridge(interfaceName: String): JsBridge? {
        return jsBridges[interfaceName]
    }

    fun initBridge(jsBridge: JsBridge) {
        addJsBridge(jsBridge)
    }

    /**
     * When the core check fails the callback is told and nothing loads, so currentUrl keeps its
     * previous value.
     */
    override fun loadUrl(url: String) {
        if (isCoreVersionOutdated()) {
            getWebViewCallback()?.onWebviewCoreCheckInvalid()
            return
        }
        currentUrl = url
        super.loadUrl(url)
    }

    /**
     * Reuses an existing tracker by clearing its history, otherwise obtains a new one.
     */
    open fun resetVelocityTracker() {
        velocityTracker?.clear() ?: run {
            velocityTracker = VelocityTracker.obtain()
        }
    }

    /**
     * Overscroll is set to NEVER here, which makes scrollByWithOverscroll clamp with zero
     * overscroll unless a subclass changes the mode.
     */
    open fun initScrollConfig() {
        childHelper = NestedScrollingChildHelper(this)
        overScrollMode = View.OVER_SCROLL_NEVER
        // Goes through the setNestedScrollingEnabled override, so childHelper has to be assigned
        // on the line above.
        isNestedScrollingEnabled = true
        scroller = OverScroller(context)
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        minFlingVelocity = configuration.scaledMinimumFlingVelocity.toFloat()
        maxFlingVelocity = configuration.scaledMaximumFlingVelocity.toFloat()
    }

    open fun obtainVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
    }

    /**
     * Reports the page load as cancelled to the client using the WebView's original URL.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        webViewClient?.onPageLoadCancelled(this, originalUrl)
    }

    /**
     * Returns true to take the gesture from child views once a drag is under way.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.action
        // Fast path: a move during an ongoing drag is intercepted without any pointer lookup.
        if (action == MotionEvent.ACTION_MOVE && isBeingDragged) {
            return true
        }
        val actionMasked = action and MotionEvent.ACTION_MASK

        when (actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val pointerId = activePointerId
                if (pointerId == -1) {
                    return isBeingDragged
                }
                val pointerIndex = ev.findPointerIndex(pointerId)
                if (pointerIndex == -1) {
                    Logger.e(WEB_VIEW_TAG, "Invalid pointerId:$pointerId in onInterceptTouchEvent")
                    return isBeingDragged
                }

                val y = ev.getY(pointerIndex)
                if (abs(y - lastTouchY) > touchSlop && (ViewCompat.SCROLL_AXIS_VERTICAL and getNestedScrollAxes()) == 0) {
                    isBeingDragged = true
                    lastTouchY = y
                    obtainVelocityTracker()
                    velocityTracker?.addMovement(ev)
                    nestedOffsetY = 0f
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }

            // Starts tracking the new gesture and begins a touch nested scroll with the parent.
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = ev.y
                activePointerId = ev.getPointerId(0)
                resetVelocityTracker()
                velocityTracker?.addMovement(ev)

                // If a fling is still animating when the finger lands, the touch is treated as a
                // drag at once so it can catch the fling.
                scroller.computeScrollOffset()
                isBeingDragged = !scroller.isFinished
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
            }

            // Ends the gesture and, when the position lies outside [0, scroll range], lets the
            // scroller spring back and schedules frames for it.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                isBeingDragged = false
                activePointerId = INVALID_POINTER
                recycleVelocityTracker()
                if (scroller.springBack(scrollX, scrollY, 0, 0, 0, getScrollRange())) {
                    ViewCompat.postInvalidateOnAnimation(this)
                }
                stopNestedScroll()
            }

            MotionEvent.ACTION_POINTER_UP -> onSecondaryPointerUp(ev)
        }

        return isBeingDragged
    }

    /**
     * Performs the drag scrolling itself while still passing every event to the WebView base class
     * at the end.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        obtainVelocityTracker()
        // A copy is used for the velocity tracker so its location can be shifted by nestedOffsetY
        // without changing the event the base class receives; it is recycled on every return path.
        val trackedEvent = MotionEvent.obtain(ev)

        val actionMasked = ev.actionMasked
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0f
        }
        trackedEvent.offsetLocation(0f, nestedOffsetY)

        when (actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isBeingDragged = !scroller.isFinished
                if (isBeingDragged) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                }

                if (!scroller.isFinished) {
                    stopFling()
                }

                lastTouchY = ev.y
                activePointerId = ev.getPointerId(0)
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH)
            }

            // An unknown pointer id skips the custom scrolling for this move but still feeds the
            // tracker and the base class.
            MotionEvent.ACTION_MOVE -> {
                val activePointerIndex = ev.findPointerIndex(activePointerId)
                if (activePointerIndex == -1) {
                    Logger.e(WEB_VIEW_TAG, "Invalid pointerId:$activePointerId in onTouchEvent")
                    velocityTracker?.addMovement(trackedEvent)
                    trackedEvent.recycle()
                    return super.onTouchEvent(ev)
                }

                val y = ev.getY(activePointerIndex)
                // Positive deltaY means the finger moved up, which scrolls the content toward its
                // end.
                var deltaY = lastTouchY - y

                // The parent may consume part of the delta and move this view in the window; that
                // shift is added to nestedOffsetY.
                if (dispatchNestedPreScroll(
                        0,
                        deltaY.toInt(),
                        scrollConsumed,
                        scrollOffset,
                        ViewCompat.TYPE_TOUCH
                    )
                ) {
                    deltaY -= scrollConsumed[1]
                    nestedOffsetY += scrollOffset[1]
                }

                // The slop is removed from the first drag delta so the content does not jump; for
                // example a delta of 12 with slop 8 scrolls only 4.
                if (!isBeingDragged && abs(deltaY) > touchSlop) {
                    parent?.requestDisallowInterceptTouchEvent(true)

                    isBeingDragged = true
                    deltaY = if (deltaY > 0) {
                        deltaY - touchSlop
                    } else {
                        deltaY + touchSlop
                    }
                }

                if (isBeingDragged) {
                    val oldY = scrollY
                    // lastTouchY is stored in the coordinates left after the parent's pre-scroll
                    // shift so the next delta is not counted twice.
                    lastTouchY = y - scrollOffset[1]

                    // When the scroll hits an edge and no touch parent exists, the tracker history
                    // is cleared so the release does not fling off stale velocity.
                    if (scrollByWithOverscroll(
                            0,
                            deltaY.toInt(),
                            0,
                            oldY,
                            0,
                            getScrollRange(),
                            0,
                            0,
                            true
                        ) && !hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)
                    ) {
                        velocityTracker?.clear()
                    }

                    // The actual movement comes from scrollY after onOverScrolled applied it; the
                    // rest of deltaY is reported to the parent as unconsumed.
                    val scrolledDeltaY = scrollY - oldY
                    scrollConsumed[1] = 0
                    dispatchNestedScroll(
                        0,
                        scrolledDeltaY,
                        0,
                        (deltaY - scrolledDeltaY).toInt(),
                        scrollOffset,
                        ViewCompat.TYPE_TOUCH,
                        scrollConsumed
                    )

                    // The parent may have moved the view again during dispatchNestedScroll, so
                    // both the touch baseline and the accumulated offset follow that shift.
                    lastTouchY -= scrollOffset[1]
                    nestedOffsetY += (scrollOffset[1]).toFloat()
                }
            }

            // Velocity is computed in pixels per second, capped at maxFlingVelocity, and read for
            // the active pointer.
            MotionEvent.ACTION_UP -> {
                velocityTracker?.computeCurrentVelocity(1000, maxFlingVelocity)
                val initialVelocity = velocityTracker?.getYVelocity(activePointerId) ?: 0f
                if (abs(initialVelocity) > minFlingVelocity) {
                    // The sign is flipped because finger velocity and scroll direction are
                    // opposite: an upward swipe of -3000 becomes a fling of +3000.
                    val flingVelocity = -initialVelocity
                    if (!dispatchNestedPreFling(0f, flingVelocity)) {
                        dispatchNestedFling(0f, flingVelocity, true)
                        flingWithSpring(-initialVelocity.toInt())
                    }
                } else {
                    // A slow release does not fling but may spring back into range.
                    if (scroller.springBack(scrollX, scrollY, 0, 0, 0, getScrollRange())) {
                        ViewCompat.postInvalidateOnAnimation(this)
                    }
                }
                activePointerId = INVALID_POINTER
                endTouchDrag()
            }

            // Springs back only if a drag was actually in progress.
            MotionEvent.ACTION_CANCEL -> {
                if (isBeingDragged) {
                    if (scroller.springBack(scrollX, scrollY, 0, 0, 0, getScrollRange())) {
                        ViewCompat.postInvalidateOnAnimation(this)
                    }
                }
                activePointerId = INVALID_POINTER
                endTouchDrag()
            }

            // The newest pointer becomes the active one, with its own Y as the baseline.
            MotionEvent.ACTION_POINTER_DOWN -> {
                val index = ev.actionIndex
                lastTouchY = ev.getY(index)
                activePointerId = ev.getPointerId(index)
            }

            // onSecondaryPointerUp may switch the active pointer, so the baseline is read
            // afterwards from whichever pointer is now active.
            MotionEvent.ACTION_POINTER_UP -> {
                onSecondaryPointerUp(ev)
                lastTouchY = ev.getY(ev.findPointerIndex(activePointerId))
            }
        }

        velocityTracker?.addMovement(trackedEvent)
        trackedEvent.recycle()
        return super.onTouchEvent(ev)
    }

    /**
     * The WebView's own scrolling reaches this method; it is applied only when no drag is in
     * progress, because during a drag onTouchEvent moves the content itself.
     */
    public override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        if (!isBeingDragged) {
            scrollByWithOverscroll(
                deltaX,
                deltaY,
                scrollX,
                scrollY,
                scrollRangeX,
                scrollRangeY,
                maxOverScrollX,
                maxOverScrollY,
                isTouchEvent
            )
        }
        // Always reports clamped, whatever the outcome of the internal scroll.
        return true
    }

    open fun setupChromeClient() {
        webChromeClient = CommonWebChromeClient(this)
        setWebChromeClient(webChromeClient)
    }

    open fun setupWebViewClient() {
        webViewClient = CommonWebViewClient(this)
        setWebViewClient(webViewClient)
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun setupRenderProcessClient() {
        setWebViewRenderProcessClient(CommonWebViewRenderProcessClient(this))
    }

    /**
     * Once interception is disallowed the velocity tracker is recycled, so tracking starts over
     * with a fresh tracker on the next event.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        if (disallowIntercept) {
            recycleVelocityTracker()
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    /**
     * Enables JavaScript and DOM storage, sets wide viewport with overview mode, disables zoom and
     * stored form data and passwords, and allows file access and autoplay without a gesture.
     */
    open fun configureSettings() {
        val settings = getSettings()
        settings.run {
            domStorageEnabled = true
            javaScriptEnabled = true
            useWideViewPort = true
            defaultTextEncodingName = "utf-8"
            cacheMode = WebSettings.LOAD_DEFAULT
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // Remote debugging of web contents is a process-wide switch, turned on here for every
            // WebView outside the production environment.
            if (!AppContextHolder.isProdEnv()) {
                WebView.setWebContentsDebuggingEnabled(true)
            }
            builtInZoomControls = false
            setSupportZoom(false)
            saveFormData = false
            savePassword = false
            allowFileAccess = true
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptCanOpenWindowsAutomatically = true
            mediaPlaybackRequiresUserGesture = false
            setSupportMultipleWindows(false)
        }
    }

    /**
     * Only replaces the reference returned by getCommonWebViewClient; the client installed with
     * setWebViewClient stays the one created in setupWebViewClient.
     */
    fun setCommonWebViewClient(commonWebViewClient: CommonWebViewClient?) {
        webViewClient = commonWebViewClient
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    open fun setWebViewCallback(webViewCallback: WebViewCallback?) {
        this.webViewCallback = webViewCallback
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return startNestedScroll(axes, ViewCompat.TYPE_TOUCH)
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        return childHelper.startNestedScroll(axes, type)
    }

    override fun stopNestedScroll() {
        stopNestedScroll(ViewCompat.TYPE_TOUCH)
    }

    override fun stopNestedScroll(type: Int) {
        childHelper.stopNestedScroll(type)
    }

    /**
     * The overloads without a type argument delegate here and elsewhere with TYPE_TOUCH; flings
     * use TYPE_NON_TOUCH.
     */
    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return childHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            type
        )
    }

    override fun hasNestedScrollingParent(): Boolean {
        return hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)
    }

    /**
     * This variant writes what the parent consumed into consumed, which computeScroll and
     * onTouchEvent read from index 1.
     */
    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int,
        consumed: IntArray
    ) {
        childHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            type,
            consumed
        )
    }

    /**
     * Sends the message to every registered bridge, in the map's iteration order, which is not
     * specified.
     */
    open fun <T> notifyAllBridges(message: NativeMessage<T>) {
        jsBridges.values.forEach { bridge ->
            bridge.notifyNativeMessage(message)
        }
    }

    /**
     * The pointer index is extracted from the action bits; when the lifted pointer was the active
     * one, tracking moves to pointer index 1, or to index 0 if index 0 was lifted.
     */
    open fun onSecondaryPointerUp(ev: MotionEvent) {
        val pointerIndex = ev.action and MotionEvent.ACTION_POINTER_INDEX_MASK shr
                MotionEvent.ACTION_POINTER_INDEX_SHIFT
        val pointerId = ev.getPointerId(pointerIndex)
        if (pointerId == activePointerId) {
            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            lastTouchY = ev.getY(newPointerIndex)
            activePointerId = ev.getPointerId(newPointerIndex)
            // The tracker history belongs to the old pointer, so it is dropped to avoid a false
            // velocity on release.
            velocityTracker?.clear()
        }
    }

    /**
     * Computes the new position, clamps it to [-maxOverScroll, scrollRange + maxOverScroll] per
     * axis and applies it through onOverScrolled. Example: scrollY 900, deltaY 200, range 1000 and
     * no overscroll give 1100, clamped to 1000 with clampedY true.
     */
    open fun scrollByWithOverscroll(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        val overScrollMode = overScrollMode
        val canScrollHorizontal = computeHorizontalScrollRange() > computeHorizontalScrollExtent()
        // A scroll direction counts as scrollable only when the content range exceeds the visible
        // extent; this matters only in OVER_SCROLL_IF_CONTENT_SCROLLS mode.
        val canScrollVertical = computeVerticalScrollRange() > computeVerticalScrollExtent()

        val overScrollHorizontal =
            overScrollMode == View.OVER_SCROLL_ALWAYS || overScrollMode == View.OVER_SCROLL_IF_CONTENT_SCROLLS && canScrollHorizontal
        val overScrollVertical =
            overScrollMode == View.OVER_SCROLL_ALWAYS || overScrollMode == View.OVER_SCROLL_IF_CONTENT_SCROLLS && canScrollVertical

        var newScrollX = scrollX + deltaX
        val clampMaxOverScrollX = if (!overScrollHorizontal) 0 else maxOverScrollX

        var newScrollY = scrollY + deltaY
        val clampMaxOverScrollY = if (!overScrollVertical) 0 else maxOverScrollY

        val right = scrollRangeX + clampMaxOverScrollX
        val left = -clampMaxOverScrollX

        val bottom = scrollRangeY + clampMaxOverScrollY
        val top = -clampMaxOverScrollY

        val clampedX: Boolean
        val clampedY: Boolean
        if (newScrollX > right) {
            newScrollX = right
            clampedX = true
        } else if (newScrollX < left) {
            newScrollX = left
            clampedX = true
        } else {
            clampedX = false
        }

        if (newScrollY > bottom) {
            newScrollY = bottom
            clampedY = true
        } else if (newScrollY < top) {
            newScrollY = top
            clampedY = true
        } else {
            clampedY = false
        }

        // A vertical clamp starts a spring back in the scroller unless a non-touch nested parent
        // is active.
        if (clampedY && !hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) {
            scroller.springBack(newScrollX, newScrollY, 0, 0, 0, getScrollRange())
        }

        // Applying the position here is what lets callers measure the real movement from scrollY
        // afterwards.
        onOverScrolled(newScrollX, newScrollY, clampedX, clampedY)
        return clampedX || clampedY
    }

    /**
     * Recycles and clears the tracker so it is never used after recycling; obtainVelocityTracker
     * creates a new one on demand.
     */
    open fun recycleVelocityTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    /**
     * Detaches the view, stops loading and blanks the page before destroy; any exception is logged
     * and the rest of the sequence is skipped.
     */
    open fun destroyWebView() {
        try {
            (parent as? ViewGroup)?.removeView(this)
            stopLoading()
            // Goes through the loadUrl override, so the core check applies and about:blank becomes
            // currentUrl when it passes.
            loadUrl("about:blank")
            clearHistory()
            removeAllViews()
            destroy()
        } catch (e: Exception) {
            Logger.f(WEB_VIEW_TAG, "reset, error", e)
        }
    }

    /**
     * Starting or stopping the non-touch nested scroll is paired with resetting lastScrollY, so
     * the first computeScroll frame measures from the current position.
     */
    open fun setScrollingState(scrolling: Boolean) {
        if (scrolling) {
            startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH)
        } else {
            stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
        }
        lastScrollY = scrollY
        ViewCompat.postInvalidateOnAnimation(this)
    }
}
