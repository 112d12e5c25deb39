/*
 * Shows one gifter-battle participant as a coin count plus a looping SVGA car with the user's
 * avatar drawn in. setRaceInfo stores the info and sets the coins, then fetches the avatar.
 * Whether the fetch succeeds, fails or is cancelled, it ends in loadCarSvga, and only success
 * passes the bitmap along. bindUserPkInfo refreshes only the stored info and the coins and leaves
 * the car alone.
 */
package com.lanlatix.alrivio.room.jaldevik.gifterbattle

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import app.room.binding.GifterBattleItemBinding
import app.view.ResourceUtils
import com.lanlatix.frame.image.getImageService
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.pk.data.CarColor
import com.lanlatix.alrivio.module.pk.data.RaceMode
import com.opensource.svgaplayer.SVGADynamicEntity
import pkdata.GifterBattleUserPkInfo
import listener.ImageLoadCallback

class GifterBattleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Attached to this layout at inflation, so the inflated views become its children.
     */
    private val binding = GifterBattleItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 是否为新添加的数据
     */
    var isNewAdded: Boolean = true

    /**
     * 当前绑定的用户信息。
     */
    var currentUserPkInfo: GifterBattleUserPkInfo? = null
        private set

    /**
     * 绑定用户PK数据
     */
    fun bindUserPkInfo(gifterBattleUserPkInfo: GifterBattleUserPkInfo) {
        currentUserPkInfo = gifterBattleUserPkInfo
        binding.coinTv.text = gifterBattleUserPkInfo.coin.toString()
    }

    fun setRaceInfo(raceMode: RaceMode, gifterBattleUserPkInfo: GifterBattleUserPkInfo) {
        currentUserPkInfo = gifterBattleUserPkInfo
        binding.coinTv.text = gifterBattleUserPkInfo.coin.toString()

        // When fromValue yields null, the car falls back to red.
        val carColor = CarColor.fromValue(gifterBattleUserPkInfo.color) ?: CarColor.RED
        getImageService().fetchImage(gifterBattleUserPkInfo.userInfo.url, object : ImageLoadCallback {
            override fun onFailure() {
                super.onFailure()
                loadCarSvga(raceMode, carColor)
            }

            override fun onSuccess(bmp: Bitmap) {
                super.onSuccess(bmp)
                loadCarSvga(raceMode, carColor, bmp)
            }

            override fun onCancel() {
                super.onCancel()
                loadCarSvga(raceMode, carColor)
            }

            // Progress and start only call super; the car loads when the fetch finishes.
            override fun onProgress(progress: Float) {
                super.onProgress(progress)
            }

            override fun onStart() {
                super.onStart()
            }
        })
    }

    private fun loadCarSvga(
        raceMode: RaceMode,
        carColor: CarColor,
        avatarBitmap: Bitmap? = null
    ) {
        binding.svgaCar.apply {
            loops = -1
            // The file name combines color and mode, so colorStr x with modeStr y loads
            // /big_img/room/gifter_battle_x_y.svga. The lambda supplies the dynamic entity that
            // carries the avatar.
            setUrl(
                getOssService().getUrl("/big_img/room/gifter_battle_${carColor.colorStr}_${raceMode.modeStr}.svga"),
                { buildAvatarSvgItem(avatarBitmap) }
            )
        }
    }

    /**
     * A radius of half the width turns a square avatar into a circle. The "avatar" key must match
     * the image key inside the SVGA file.
     */
    private fun buildAvatarSvgItem(avatarBitmap: Bitmap?): SVGADynamicEntity {
        // With no fetched avatar the default avatar drawable is used; !! throws if that drawable
        // cannot be loaded.
        val bmp =
            avatarBitmap ?: ResourceUtils.getDrawable(R.drawable.commonui_default_avatar_ic)!!.toBitmap()
        return SVGADynamicEntity().apply {
            // For a 120-pixel-wide bitmap the radius is 60f.
            val circleBmp = BitmapUtil.roundBitmap(bmp, bmp.width / 2f)
            // If rounding returns null, the unrounded bitmap is injected instead.
            setDynamicImage(circleBmp ?: bmp, "avatar")
        }
    }
}
