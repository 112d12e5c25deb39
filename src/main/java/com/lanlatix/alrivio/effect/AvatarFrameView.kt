/*
 * Shows a user's avatar-frame decoration as an animation on a WeAnimView. showAvatarFrame gets the
 * view model from ProfileModule.getFollowViewModel using the view tree's owners and observes the
 * user's AVATAR_FRAME decoration. Each successful AvatarFrameDecor is passed to applyDecor, and a
 * failure stops playback and hides the view. If the view is not attached yet, the same lookup runs
 * once from an attach listener. applyDecor turns the decoration into an effect resource and plays
 * it only for SVGA or TC animation types; any other type hides the view.
 */
package com.lanlatix.alrivio.effect

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import effectconfig.EffectConfig
import app.download.types.ProfileEffectResType
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.frame.base.Resource

class AvatarFrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : WeAnimView(context, attrs) {

    companion object {}

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun showAvatarFrame(userId: Long, refresh: Boolean) {
        if (isAttachedToWindow) {
            // If either owner is missing, the observer has no scope, so the request is dropped
            // with no visible change.
            val vmStoreOwner = findViewTreeViewModelStoreOwner() ?: return
            val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
            val decorService = ProfileModule.getFollowViewModel(vmStoreOwner)
            // The observer is tied to the view tree's lifecycle owner; results that arrive after
            // the view has left the window are ignored, so a late response cannot change a
            // detached view.
            decorService?.getDecoration(userId, DecorType.AVATAR_FRAME, refresh)?.observe(lifecycleOwner) { result ->
                if (!isAttachedToWindow) {
                    return@observe
                }
                if (result is Resource.Success) {
                    // A Success whose data is null or not an AvatarFrameDecor changes nothing, so
                    // the view keeps its current visibility and animation.
                    val decor = result.data as? AvatarFrameDecor
                    if (decor != null) {
                        visible()
                        applyDecor(decor)
                    }
                } else if (result is Resource.Failure) {
                    // On failure, the animation stops before the view hides, so nothing keeps
                    // playing while the view is gone.
                    stopPlayback()
                    gone()
                }
            }
        } else {
            // The view tree owners are only available once the view is attached.
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself first, so the lookup runs only on the first
                    // attach and not again after a later detach and reattach.
                    removeOnAttachStateChangeListener(this)
                    val vmStoreOwner = this@AvatarFrameView.findViewTreeViewModelStoreOwner() ?: return
                    val lifecycleOwner = this@AvatarFrameView.findViewTreeLifecycleOwner() ?: return
                    val decorService = ProfileModule.getFollowViewModel(vmStoreOwner)
                    decorService?.getDecoration(userId, DecorType.AVATAR_FRAME, refresh)?.observe(lifecycleOwner) { result ->
                        if (!isAttachedToWindow) {
                            return@observe
                        }
                        if (result is Resource.Success) {
                            val decor = result.data as? AvatarFrameDecor
                            if (decor != null) {
                                visible()
                                applyDecor(decor)
                            }
                        } else if (result is Resource.Failure) {
                            stopPlayback()
                            gone()
                        }
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }
    }

    /**
     * A null decoration takes the same path as an unsupported one: playback stops and the view is
     * hidden.
     */
    fun applyDecor(decor: AvatarFrameDecor?) {
        if (decor == null) {
            stopPlayback()
            gone()
            return
        }
        val effectRes = decor.toEffect()
        val animType = EffectAnimType.fromValue(effectRes.animType)
        // Only SVGA and TC resources are played; for every other animation type the view is
        // cleared and hidden.
        if (animType != EffectAnimType.SVGA && animType != EffectAnimType.TC) {
            stopPlayback()
            gone()
            return
        }

        visible()
        // The decoration's ratio goes into the config, which is set before the URL.
        setConfig(EffectConfig(-1, decor.ratio))
        setUrl(
            effectRes.resourceUrl,
            decor.extraConfig?.createAnimDynamicProvider(),
            ProfileEffectResType()
        )
    }
}
