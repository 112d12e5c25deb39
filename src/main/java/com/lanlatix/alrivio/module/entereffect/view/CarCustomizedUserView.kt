/*
 * Binds a car entry-effect user card from a CarCustomizedConfig and a DecorateItem. It may resize
 * the avatar frame and shows the frame as SVGA or as a static image, chosen by the file suffix. It
 * then sets the avatar, the nickname background, and the nickname's text, colour and horizontal
 * position.
 */
package com.lanlatix.alrivio.module.entereffect.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.data.json.gson
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.module.profile.decorate.data.AvatarFrameData
import com.lanlatix.alrivio.module.profile.decorate.data.CarCustomizedConfig
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.google.gson.reflect.TypeToken
import app.ui.binding.CarCustomizedUserBinding
import app.view.ResourceUtils
import roomenter.DecorateItem
import app.AppHolder
import com.lanlatix.frame.base.LazyFactory

class CarCustomizedUserView @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding = CarCustomizedUserBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Default avatar frame size, read from resources on first use; the ratio in bindCarConfig
     * scales it.
     */
    private val avatarDefaultSize by LazyFactory.create {
        ResourceUtils.getDimen(R.dimen.car_customized_user_avatar_size)
    }

    /**
     * Any exception from parsing, such as for null or malformed text, falls back to the fixed
     * default colour.
     */
    fun parseColorOrDefault(hex: String?): Int {
        val default = "#FFE2B7"
        return try {
            Color.parseColor(hex)
        } catch (e: Exception) {
            Color.parseColor(default)
        }
    }

    fun bindCarConfig(config: CarCustomizedConfig, userEnterAttr: DecorateItem) {
        // A null ratio counts as 1, and only a positive ratio other than 1 resizes: ratio 1.5 with
        // a 100 px default gives a 150 x 150 frame, while 0 or a negative value leaves the layout
        // as it is.
        val ratio = config.avatarBgRatio ?: 1f
        if (ratio > 0 && ratio != 1f) { //大小变化,只调整大小，占比不变
            binding.avatarFrameLayout.apply {
                val param = layoutParams as LayoutParams
                param.width = (avatarDefaultSize * ratio).toInt()
                param.height = (avatarDefaultSize * ratio).toInt()
                layoutParams = param
            }
        }
        //背景框
        if (config.avatarBg.endsWith("svga")) {
            binding.avatarFrameIv.gone()
            binding.avatarFrameSvga.visible()
            // The user's avatar-frame config is read as JSON; a parse failure is logged and yields
            // null, so the SVGA then plays without a dynamic supplier.
            val avatarBg = userEnterAttr.roomUserInfo?.configInfo?.get(DecorType.AVATAR_FRAME.value)
            val froJsonErrorNull: AvatarFrameData? = try {
                gson.fromJson<AvatarFrameData>(avatarBg, object : TypeToken<AvatarFrameData>() {}.type)
            } catch (e: Exception) {
                AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
            val decorId = config.avatarBg
            binding.avatarFrameSvga.setUrl(
                decorId,
                froJsonErrorNull?.extraConfig?.createSVGADynamicSupplier()?.let { supplier -> { supplier.get() } }
            )
        } else {
            binding.avatarFrameIv.visible()
            binding.avatarFrameSvga.gone()
            binding.avatarFrameIv.setImageUrl(config.avatarBg)
        }

        //头像
        binding.avatarIv.setImageUrl(
            userEnterAttr.roomUserInfo?.userInfo?.url ?: userEnterAttr.userImgUrl
        )

        //昵称背景
        binding.nameBgIv.setImageUrl(
            config.nickBg
        )

        //昵称
        binding.nameTv.text = userEnterAttr.userNick
        binding.nameTv.setTextColor(parseColorOrDefault(config.nickColor))

        //昵称偏移
        binding.nameTv.apply {
            val params = layoutParams as LayoutParams
            // A missing bias centres the nickname at 0.5; the layout params are reassigned so the
            // change is applied.
            params.horizontalBias = userEnterAttr.extraConfig?.carCustomizedConfig?.horizontalBias ?: 0.5f
            layoutParams = params
        }
    }
}
