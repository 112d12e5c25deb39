// Stand-in for the maker's SVGA view around SVGAPlayer-Android (not served by any registry): loads a movie
// from a url, an asset or a file, fills its dynamic keys, and plays it at once; the latest call wins.
package com.opensource.svgaplayer

import android.content.Context
import android.util.AttributeSet
import android.util.LruCache
import app.svga.SvgaInfo
import com.opensource.svgaplayer.control.SearchActiveChangeListener
import com.opensource.svgaplayer.control.SvgaContainer
import java.io.File
import java.io.IOException
import java.net.URL

open class WenextSvgaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SVGAImageView(context, attrs, defStyleAttr), SvgaContainer {

    private var loading: String? = null

    /** Whether a loaded movie starts at once (the default), or waits for startAnimation(). */
    private var autoPlay = true

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    fun setUrl(url: String?, dynamicProvider: (() -> SVGADynamicEntity?)? = null, listener: SearchActiveChangeListener? = null) {
        load(url, dynamicProvider, listener) { parser, done ->
            if (url!!.startsWith("http://") || url.startsWith("https://")) {
                parser.decodeFromURL(URL(url), done)
            } else {
                parser.decodeFromFile(File(url.removePrefix("file://")), done)
            }
        }
    }

    fun setAsset(name: String?, dynamicProvider: (() -> SVGADynamicEntity?)? = null, listener: SearchActiveChangeListener? = null) {
        load(name, dynamicProvider, listener) { parser, done -> parser.decodeFromAssets(name!!, done) }
    }

    fun setFile(file: File?, dynamicProvider: (() -> SVGADynamicEntity?)? = null, listener: SearchActiveChangeListener? = null) {
        load(file?.path, dynamicProvider, listener) { parser, done -> parser.decodeFromFile(file!!, done) }
    }

    private fun load(
        key: String?,
        dynamicProvider: (() -> SVGADynamicEntity?)?,
        listener: SearchActiveChangeListener?,
        decode: (SVGAParser, SVGAParser.ParseCompletion) -> Unit
    ) {
        loading = key
        if (key.isNullOrEmpty()) {
            clear()
            return
        }
        listener?.onSubmit(key)
        val done = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                cache.put(key, videoItem)
                // A later setUrl/setAsset/setFile replaced this one: its movie is not shown.
                if (loading != key) return
                show(key, videoItem, dynamicProvider, listener)
            }

            override fun onError() {
                if (loading == key) listener?.onFailure(key, IOException("cannot load SVGA $key"))
            }
        }
        val cached = cache.get(key)
        if (cached != null) {
            show(key, cached, dynamicProvider, listener)
        } else {
            decode(SVGAParser.shareParser().apply { init(context) }, done)
        }
    }

    private fun show(key: String, entity: SVGAVideoEntity, dynamicProvider: (() -> SVGADynamicEntity?)?, listener: SearchActiveChangeListener?) {
        val info = SvgaInfo(entity.videoSize.width, entity.videoSize.height, entity.frames, entity.FPS)
        listener?.onWillSetDrawable(key, info)
        setVideoItem(entity, dynamicProvider?.invoke())
        if (autoPlay) startAnimation()
        listener?.onDidSetDrawable(key, info)
    }

    override fun setSvgaDrawable(drawable: SVGADrawable?) = setImageDrawable(drawable)

    companion object {
        /** Parsed movies by url, asset name or path. */
        private val cache = LruCache<String, SVGAVideoEntity>(32)
    }
}
