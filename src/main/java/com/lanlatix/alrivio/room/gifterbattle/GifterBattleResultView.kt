/*
 * Shows a full-size overlay that plays a one-pass effect video with a winner's avatar and name
 * mixed into it, then reports when it ends. playWithAvatar fetches the avatar through imageService
 * and always ends in playAnimation, with the fetched bitmap on success or with none on failure or
 * cancel, so the effect plays even without the image. playAnimation sets up the player in binding,
 * fills the effect's slots through an IFetchResource, and calls completeAction at most once per
 * call, on completion or on failure.
 */
package com.lanlatix.alrivio.room.gifterbattle

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import app.room.binding.GifterBattleResultBinding
import app.view.ResourceUtils
import com.lanlatix.frame.image.imageService
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.frame.util.runOnMainThread
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.alrivio.profile.data.UserInfo
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.util.ScaleType
import listener.ImageLoadCallback
import java.io.File

class GifterBattleResultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as parent puts the layout's views straight into this ConstraintLayout,
     * so binding holds views that are already attached.
     */
    val binding: GifterBattleResultBinding = GifterBattleResultBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundColor(ResourceUtils.getColor(R.color.color_99000000))
    }

    /**
     * Entry point for a finished battle; effectPath is a file path, because playAnimation opens it
     * with File.
     */
    fun playWithAvatar(effectPath: String, userInfo: UserInfo, completeAction: () -> Unit) {
        imageService().fetchImage(userInfo.url, object : ImageLoadCallback {
            override fun onSuccess(bitmap: Bitmap) {
                // Each callback does nothing once isAlive is false, so no playback is started for
                // a view that is no longer usable.
                if (!isAlive) return
                runOnMainThread { playAnimation(effectPath, userInfo.name, completeAction, bitmap) }
            }

            override fun onFailure() {
                if (!isAlive) return
                // Failure and cancel both leave bitmap out, so playAnimation falls back to the
                // default avatar.
                runOnMainThread { playAnimation(effectPath, userInfo.name, completeAction) }
            }

            override fun onCancel() {
                if (!isAlive) return
                runOnMainThread { playAnimation(effectPath, userInfo.name, completeAction) }
            }
        })
    }

    fun playAnimation(path: String, userName: String, completeAction: () -> Unit, bitmap: Bitmap?= null) {
        // The default avatar drawable is the fallback; the !! throws if that resource can't be
        // loaded.
        val avatarBitmap = bitmap ?: ResourceUtils.getDrawable(R.drawable.commonui_default_avatar_ic)!!.toBitmap()
        val animView = binding.vapGifterBattleWinner
        animView.setScaleType(ScaleType.FIT_CENTER)
        // One pass only, which is why completion can drive the next step.
        animView.setLoop(1)
        // Supplies the avatar and the user name to the effect's "avatar" and "name" slots.
        animView.setFetchResource(object : IFetchResource {
            override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
                if (resource.tag == "avatar") {
                    // The radius is half the width, so a 120 px wide avatar gets a 60 px radius
                    // and comes out as a circle if it is square.
                    val roundBitmap = BitmapUtil.roundBitmap(avatarBitmap, avatarBitmap.width / 2f)
                    // If rounding yields null, the unrounded avatar is used instead.
                    result(roundBitmap ?: avatarBitmap)
                } else {
                    // Image slots with any other tag get null.
                    result(null)
                }
            }

            override fun fetchText(resource: Resource, result: (String?) -> Unit) {
                if (resource.tag == "name") {
                    result(userName)
                } else {
                    result(null)
                }
            }

            override fun releaseResource(resources: List<Resource>) {
                resources.forEach {
                    // Bitmaps the player holds for its slots are recycled when it releases them.
                    it.bitmap?.recycle()
                }
            }
        })
        // A failed play may also report completion, so the next winner is started only once.
        var completed = false
        animView.setAnimListener(object : IAnimListener {
            override fun onVideoStart() {
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
            }

            override fun onVideoComplete() {
                runOnMainThread {
                    // This check runs inside the posted block, so a view that was torn down before
                    // the block runs does not fire completeAction.
                    if (!animView.isAlive || completed) return@runOnMainThread
                    completed = true
                    completeAction()
                }
            }

            override fun onVideoDestroy() {
            }

            override fun onFailed(errorType: Int, errorMsg: String?) {
                runOnMainThread {
                    if (!animView.isAlive || completed) return@runOnMainThread
                    completed = true
                    completeAction()
                }
            }
        })
        // Playback reads the effect from the file system, not from assets.
        animView.startPlay(File(path))
    }
}
