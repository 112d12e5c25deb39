/*
 * Loads network images into a Fresco drawee, holding each request until the view's size is known
 * so a URL sized for that view can be fetched. setImageUrl and setImageUrlWithResizeOpt lead to
 * loadImageUri, which passes a ResizeListener to setViewListener. That callback runs at once when
 * a size is already known; otherwise it is parked in resizeListener and fired by the pre-draw
 * listener after the first nonzero measure. When it fires, it asks ImageUrlResizer for a URL
 * matching the resolved size, skips that URL if it has already loaded, and builds a controller
 * whose listener sets loaded and notifies LoadListener.
 */
package com.lanlatix.frame.commonui.fresco

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver

import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder

import app.view.ResourceUtils as ColorUtils
import app.frame.base.image.url.ImageUrlResizer
import app.log.Logger
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.ImageInfo

/**
 *
 * 目前拉的URL尺寸基于如下的view宽高 imgurl加只要进行一次view的measure，就有长宽了，
 *
 */
open class NetworkImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): SimpleDraweeView(context, attrs, defStyleAttr) {

    /**
     * Set only through setImageUrl(url, listener) and kept for every later load; notified by
     * controllerListener.
     */
    private var loadListener: LoadListener? = null
    /**
     * Pending size callback: non-null only while a load waits for the pre-draw pass, and cleared
     * when it fires, on detach, or on an empty URL.
     */
    private var resizeListener: ResizeListener? = null

    /**
     * Last sizes computed by resolveWidth and resolveHeight; once both are positive, hasKnownSize
     * lets later loads skip waiting for a layout pass.
     */
    private var viewWidth = 0
    private var viewHeight = 0

    /**
     * URL of the current request, which is the resized one for loads through loadImageUri;
     * isUrlLoaded compares against it, together with loaded, to avoid reloading the same image.
     */
    private var imageUrl: String? = null
    private var loaded = false
    private var forceStaticImage = false
    private var disableMemoryCache = false

    /**
     * Attached only to controllers built in loadImageUri, so only those loads set loaded and reach
     * LoadListener.
     */
    private val controllerListener: BaseControllerListener<ImageInfo> = object : BaseControllerListener<ImageInfo>() {
        override fun onFailure(id: String?, throwable: Throwable?) {
            loadListener?.onError()
            Logger.e(TAG, "controllerListener, url:$imageUrl, load failed, throwable:$throwable")
        }

        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            loaded = true
            loadListener?.onSuccess()
        }
    }

    /**
     * Waits for a pass where measuredWidth and measuredHeight are both nonzero, then unregisters
     * itself and fires the parked resize callback once; it always returns true so drawing is never
     * cancelled.
     */
    private val preDrawListener: ViewTreeObserver.OnPreDrawListener = object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            if (resizeListener == null) {
                Logger.e("NetworkImageView", "OnPreDrawListener, url:$imageUrl, listener is null")
                return true
            }

            if (measuredWidth == 0 || measuredHeight == 0) {
                return true
            }

            val vto = viewTreeObserver
            if (vto.isAlive) {
                viewTreeObserver.removeOnPreDrawListener(this)
            }
            resizeListener?.onReady()
            resizeListener = null
            return true
        }
    }

    /**
     * Any exception, such as one from an unknown resource id, is swallowed and leaves the previous
     * placeholder in place.
     */
    open fun setDefaultImageResId(resId: Int) {
        try {
            hierarchy.setPlaceholderImage(ColorUtils.getDrawable(resId), ScalingUtils.ScaleType.FIT_CENTER)
        } catch (_: Exception) {
        }
    }

    open fun setFailureImage(resId: Int) {
        try {
            hierarchy.setFailureImage(ColorUtils.getDrawable(resId), ScalingUtils.ScaleType.FIT_CENTER)
        } catch (_: Exception) {
        }
    }

    /**
     * Passed to the image decode options of later requests.
     */
    open fun setForceStaticImage(forceStatiImgType: Boolean) {
        forceStaticImage = forceStatiImgType
    }

    /** Later requests keep their decoded images out of Fresco's memory cache (large animated images). */
    open fun setDisableMemoryCache(disable: Boolean) {
        disableMemoryCache = disable
    }

    /**
     * Drops a pending size wait, so a load still waiting for its first measure is abandoned if the
     * view leaves the window first.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val vto = viewTreeObserver
        if (vto.isAlive) {
            viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        }
        resizeListener = null
    }

    /**
     * Plain URI load with no resizing, decode options or controllerListener, so loads made this
     * way never change loaded or call LoadListener.
     */
    override fun setImageURI(uri: Uri?, callerContext: Any?) {
        imageUrl = uri.toString()
        val frescoController = Fresco.newDraweeControllerBuilder()
            .setUri(uri)
            .setOldController(getController())
            .setAutoPlayAnimations(true)
            .build()
        controller = frescoController
    }

    open fun setImageUrl(url: String?) {
        setImageUrlWithResizeOpt(url, null)
    }

    open fun setImageUrlWithResizeOpt(url: String?, resizeOptions: ResizeOptions?) {
        loadImageUri(if (url != null) Uri.parse(url) else null, resizeOptions)
    }

    /**
     * With no existing rounding params and false, nothing changes; existing params are edited in
     * place so their other rounding settings carry over.
     */
    open fun setIsAsCircle(isAsCircle: Boolean) {
        // init style.
        if (hierarchy != null) {
            val roundingParams = hierarchy.getRoundingParams()
            if (roundingParams == null) {
                if (isAsCircle) {
                    val newParams = RoundingParams()
                    newParams.setRoundAsCircle(true)
                    hierarchy.setRoundingParams(newParams)
                }
            } else {
                roundingParams.setRoundAsCircle(isAsCircle)
                hierarchy.setRoundingParams(roundingParams)
            }
        }
    }

    open fun setProgressBarImage(resId: Int) {
        try {
            val drawable = ColorUtils.getDrawable(resId)
            setProgressBarImage(drawable)
        } catch (_: Exception) {
        }
    }

    open fun setProgressBarImage(drawable: Drawable?) {
        try {
            hierarchy.setProgressBarImage(drawable, ScalingUtils.ScaleType.FIT_CENTER)
        } catch (_: Exception) {
        }
    }
    open val bitmap: Bitmap
        get() {
            val drawable = hierarchy.getTopLevelDrawable()
            val current: Drawable = drawable.getCurrent()
            // Renders whatever the top-level drawable currently shows, at the view's laid-out
            // size.
            return drawableToBitmap(current, getWidth(), getHeight())
        }
    /**
     * A BitmapDrawable's own bitmap is returned as is; any other drawable is drawn into a new
     * ARGB_8888 bitmap of the given size, or of its intrinsic size when either given dimension is
     * not positive, and Bitmap.createBitmap needs the size it gets to be positive.
     */
    open fun drawableToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
        if (drawable is BitmapDrawable) {
            val bmp = drawable.getBitmap()
            if (bmp != null) {
                return bmp
            }
        }
        val bitmap: Bitmap
        if (width > 0 && height > 0) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        } else {
            bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
            )
        }
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Falls back to the parent's height when this view's is not positive, and stores the result in
     * viewHeight for hasKnownSize.
     */
    open fun resolveHeight(): Int {
        var height = getViewHeight(this)
        if (height <= 0) {
            val parent = getParent()
            if (parent is View) {
                val v = parent as View
                height = getViewHeight(v)
            }
        }

        viewHeight = height
        return height
    }

    /**
     * Same fallback as resolveHeight for width, stored in viewWidth.
     */
    open fun resolveWidth(): Int {
        var width = getViewWidth(this)
        if (width <= 0) {
            val parent = getParent()
            if (parent is View) {
                val v = parent as View
                width = getViewWidth(v)
            }
        }

        viewWidth = width
        return width
    }

    /**
     * Tries laid-out height, then measured height, then layoutParams.height; the last may be
     * negative (MATCH_PARENT is -1, WRAP_CONTENT is -2), so an unmeasured wrap_content view yields
     * -2, which resolveHeight treats as unknown.
     */
    open fun getViewHeight(v: View): Int {
        var height = v.getHeight()
        if (height <= 0) {
            height = v.getMeasuredHeight()
            if (height <= 0) {
                height = if (v.layoutParams != null) v.layoutParams.height else 0
            }
        }
        return height
    }

    open fun getViewWidth(v: View): Int {
        var width = v.getWidth()
        if (width <= 0) {
            width = v.getMeasuredWidth()
            if (width <= 0) {
                width = if (v.layoutParams != null) v.layoutParams.width else 0
            }
        }
        return width
    }

    /**
     * True when a usable size exists without waiting for layout: cached sizes, a laid-out width
     * plus a cached height, or fixed layout params; params of 200x100 px qualify, while
     * MATCH_PARENT (-1) does not.
     */
    private fun hasKnownSize(): Boolean {
        return viewWidth > 0 && viewHeight > 0
                || getWidth() > 0 && viewHeight > 0
                || layoutParams != null && layoutParams.width > 0 && layoutParams.height > 0
    }

    /**
     * Only a request that reached onFinalImageSet counts, so a failed or still pending request for
     * the same URL is issued again.
     */
    private fun isUrlLoaded(url: String?): Boolean {
        return loaded && url.equals(imageUrl)
    }

    private fun loadImageUri(uri: Uri?, resizeOptions: ResizeOptions?) {
        Logger.d("NetworkImageView", "setImageURIWithResizeOpt,uri:$uri,options:$resizeOptions")
        // A null or empty URI cancels any parked size wait and clears the image instead of making
        // a request.
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            resizeListener = null
            setImageURI("")
            return
        }

        val url = uri.toString()
        setViewListener(url, object : ResizeListener {
            public override fun onReady() {
                // resolveWidth and resolveHeight run here, once the size is known, and also fill
                // the cache that hasKnownSize checks.
                val optUrl: String? = ImageUrlResizer.getResizeImgUrl(url, resolveWidth(), resolveHeight())
                if (optUrl == null || optUrl.isEmpty()) {
                    Logger.e(TAG, "getResizeImgUrl, url:$url, optUrl is null")
                    return
                }

                if (isUrlLoaded(optUrl)) {
                    Logger.d(TAG, "getResizeImgUrl, optUrl:$optUrl, has loaded")
                    return
                }

                Logger.d(TAG, "getResizeImgUrl, url:$url, optUrl:$optUrl")
                // Recorded before the request finishes; loaded is reset so isUrlLoaded matches
                // only after this request's final image arrives.
                imageUrl = optUrl
                loaded = false

                val imageUri = UriUtil.parseUriOrNull(optUrl)
                val builder = ImageRequestBuilder.newBuilderWithSource(imageUri)
                // Resize options from the caller win; otherwise the decode is downsampled to the
                // measured size on API 21 and up when both sides are positive.
                if (resizeOptions != null) {
                    builder.setResizeOptions(resizeOptions)
                } else {
                    val width = measuredWidth
                    val height = measuredHeight
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && width > 0 && height > 0) {
                        val options = ResizeOptions(width, height)
                        builder.setResizeOptions(options)
                    }
                }
                // The flags are read at this moment, so a change made after the request is built
                // applies only to the next load.
                val imageDecodeOptions = ImageDecodeOptions.newBuilder().setForceStaticImage(forceStaticImage).build()
                builder.setImageDecodeOptions(imageDecodeOptions)
                if (disableMemoryCache) builder.disableMemoryCache()
                val controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(builder.build())
                    .setOldController(getController())
                    .setControllerListener(controllerListener)
                    .setAutoPlayAnimations(true)
                setController(controller.build())
            }
        })
    }

    open fun setViewListener(url: String?, listener: ResizeListener?) {
        if (listener == null) {
            Logger.e(TAG, "setViewListener, url:$url, listener is null")
            return
        }

        // Runs the callback synchronously when the URL is empty or a size is known; otherwise
        // parks it for the pre-draw listener.
        if (TextUtils.isEmpty(url) || hasKnownSize()) {
            listener.onReady()
            return
        }

        resizeListener = listener
        val vto = viewTreeObserver
        // With a dead observer the callback stays parked but nothing is registered to fire it, so
        // no load happens until another call.
        if (!vto.isAlive) {
            return
        }
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    /**
     * The listener is stored before loading so this request's callbacks reach it.
     */
    open fun setImageUrl(url: String?, listener: LoadListener) {
        loadListener = listener
        setImageUrl(url)
    }

    interface ResizeListener {
        fun onReady()
    }

    interface LoadListener {
        fun onError()
        fun onSuccess()
    }

    companion object {
        private const val TAG = "NetworkImageView"
    }
}
