/*
 * Previews an effect URL inside this FrameLayout, either as an animation in a WeAnimView or as a
 * static picture in a MedalImageView, and creates whichever child it needs on demand by view id.
 * setURL, or setMedal, which first stores the medal id and level, records every argument, clears
 * the children and then picks a branch. The stored state lets onAttachedToWindow replay the last
 * preview through reloadPreview, while onDetachedFromWindow stops playback and releases the image.
 * Clicks open the store preview only if an intent and a fragment manager were both set when the
 * child was built.
 */
package com.lanlatix.alrivio.effect

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.effect.view.AnimListener
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.isMp4
import com.lanlatix.alrivio.commonui.ext.isSvga
import com.lanlatix.alrivio.commonui.ext.isTcmp4
import com.lanlatix.alrivio.commonui.ext.releaseView
import com.lanlatix.alrivio.module.medal.view.MedalImageView
import com.lanlatix.alrivio.module.store.StoreModule
import effectconfig.DynamicImage
import effectconfig.DynamicProvider
import effectconfig.DynamicText
import effectconfig.EffectConfig
import medalnumber.resolveDrawableId

class EffectPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), EffectView2 {

    private var lastUrl: String? = null
    /**
     * Starts empty, so a reload before any setURL only records state and stops at the empty check.
     */
    private var previewUrl: String = ""
    private var animType: EffectAnimType? = null
    private var fragmentManager: FragmentManager? = null
    private var intent: Intent? = null
    private var medalId: Int = 0
    private var medalLevel: Int = 0
    private var animConfig: EffectConfig? = null
    private var playCallback: AnimListener? = null
    private var dynamicProvider: DynamicProvider? = null

    /**
     * Handed to WeAnimView; playCallback is read when each event fires, so a later setURL
     * redirects start events to the new listener, and end events never reach playCallback.
     */
    private val playListener = object : AnimListener {
        override fun onPlayStart() {
            super.onPlayStart()
            playCallback?.onPlayStart()
        }

        override fun onPlayEnd() {
            super.onPlayEnd()
            getMedalViewConfig()
        }
    }

    private fun getMedalViewConfig(): EffectView2.EffectOptions? = null

    /**
     * Returns null when resolveDrawableId gives 0; otherwise the provider answers with one image
     * under the key "number", decoded each time the image is requested, and with no texts.
     */
    private fun getMedalAnimDynamicProvider(): DynamicProvider? {
        val drawableId = medalId.resolveDrawableId(medalLevel)
        if (drawableId == 0) return null
        return object : DynamicProvider {
            override fun provideImages(callback: (Map<String, DynamicImage>) -> Unit) {
                callback.invoke(
                    mapOf(
                        "number" to DynamicImage {
                            BitmapFactory.decodeResource(resources,
                                drawableId,
                                BitmapFactory.Options().apply {
                                    // Turning off scaling keeps the bitmap at the resource's pixel
                                    // size instead of adjusting it for screen density.
                                    inScaled = false
                                }
                            )
                        }
                    )
                )
            }

            override fun provideTexts(callback: (Map<String, DynamicText>) -> Unit) {
                callback.invoke(emptyMap())
            }
        }
    }

    private fun setImageView(url: String) {
        getMedalImageView().setMedal(url, medalId, medalLevel, false)
    }

    /**
     * Reuses the child that has this id if one exists; otherwise it builds one that fills the
     * frame and is centred, so the view and its click binding are created only once per child.
     */
    fun getMedalImageView(): MedalImageView {
        val id: Int = R.id.effect_view_image
        val presentView: MedalImageView? = findViewById(id)
        if (presentView != null) {
            return presentView
        }

        val view = MedalImageView(context)
        view.id = id
        addView(view)
        // addView without params gives the child default FrameLayout params; they are edited,
        // assigned back so the layout is requested again, and the chain then yields the view
        // itself.
        return (view.layoutParams as LayoutParams).apply {
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
        }.apply {
            view.layoutParams = this
        }.let { view }
            .apply {
                bindClickListener(this)
            }
    }

    /**
     * Same lookup-or-create pattern as getMedalImageView, for the animation child.
     */
    fun getWeAnimView(): WeAnimView {
        val id: Int = R.id.effect_view_we_anim_view
        val presentView: WeAnimView? = findViewById(id)
        if (presentView != null) {
            return presentView
        }

        val view = WeAnimView(context)
        view.id = id
        addView(view)
        return (view.layoutParams as LayoutParams).apply {
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
        }.apply {
            view.layoutParams = this
        }.let { view }
            .apply {
                bindClickListener(this)
            }
    }

    /**
     * Needs both values; if either is null, no listener is set, and an existing one is not
     * cleared.
     */
    fun bindClickListener(view: View) {
        if (fragmentManager != null && intent != null) {
            view.setOnClickListener { onPreviewClick(view) }
        }
    }

    fun playWeAnim(url: String, config: EffectConfig, dynamicProvider: DynamicProvider?) {
        with(getWeAnimView()) {
            setConfig(config)
            setListener(playListener)
            play(url, dynamicProvider)
        }
    }

    private fun onPreviewClick(view: View) {
        // Uses the field values at click time, not the values present when the listener was bound.
        StoreModule.showGoodsPreview(intent!!, fragmentManager!!)
    }

    fun reloadPreview() {
        // This is called on attach to replay after a detach. The provider from the last setURL
        // call is reused. A default EffectConfig is used if setURL has not run yet.
        setURL(previewUrl, animType, intent, fragmentManager, animConfig ?: EffectConfig(), dynamicProvider, playCallback)
    }

    fun releaseViews() {
        // Children stay attached after release, and the next non-empty setURL removes them anyway.
        findViewById<WeAnimView>(R.id.effect_view_we_anim_view)?.stopPlayback()
        findViewById<View>(R.id.effect_view_image)?.releaseView()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        reloadPreview()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseViews()
    }

    override fun setMedal(
        previewUrl: String,
        type: EffectAnimType?,
        intent: Intent?,
        fragmentManager: FragmentManager?,
        autoPlay: Boolean,
        id: Int,
        level: Int,
        listener: AnimListener?
    ) {
        // The id and level must be stored before getMedalAnimDynamicProvider and setImageView read
        // them.
        this.medalId = id
        this.medalLevel = level
        setURL(
            previewUrl,
            type,
            intent,
            fragmentManager,
            EffectConfig(
                loopCount = -1,
                autoPlay = autoPlay
            ),
            getMedalAnimDynamicProvider(),
            listener
        )
    }

    override fun setURL(
        previewUrl: String,
        type: EffectAnimType?,
        intent: Intent?,
        fragmentManager: FragmentManager?,
        animExtraConfig: EffectConfig,
        dynamicProvider: DynamicProvider?,
        listener: AnimListener?
    ) {
        this.previewUrl = previewUrl
        animType = type
        lastUrl = null
        this.fragmentManager = fragmentManager
        this.intent = intent
        animConfig = animExtraConfig
        playCallback = listener
        this.dynamicProvider = dynamicProvider
        // An empty URL keeps the stored state but leaves the current children untouched.
        if (previewUrl.isEmpty()) return
        // A given type decides alone: IMAGE shows a picture and any other type animates, even for
        // a picture URL. Only a null type falls back to the URL checks, where any of the three
        // checks returning true selects animation.
        val anim: Boolean = type?.let { it != EffectAnimType.IMAGE } ?: if (previewUrl.isSvga() || previewUrl.isMp4() || previewUrl.isTcmp4()) {
            true
        } else {
            false
        }
        // Because every non-empty setURL clears the children, new children are built and their
        // click binding reflects the intent and fragment manager just stored.
        removeAllViews()
        if (anim) {
            playWeAnim(previewUrl, animExtraConfig, dynamicProvider)
        } else {
            setImageView(previewUrl)
        }
    }

    fun setMedalViewConfig(medalViewConfig: EffectView2.EffectOptions) {
    }
}
