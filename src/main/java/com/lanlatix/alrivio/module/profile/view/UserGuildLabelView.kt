/*
 * Renders a user's guild label from a JSON decoration stored in the user's config map. setData
 * drives the flow: parseDecor looks up, parses and validates the decoration, then bindDecor sets
 * the text and picks the background and text color from the salary level. Missing, malformed or
 * invalid data puts the view into the shared error state instead. Levels are clamped to 1..5.
 * Levels 4 and 5 get a vertical white-to-yellow gradient that is applied after layout, and a
 * generation counter keeps a stale pending gradient from overriding a later color choice.
 */
package com.lanlatix.alrivio.module.profile.view

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.GuildLabelViewBinding
import app.view.ResourceUtils
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.clearErrorState
import com.lanlatix.alrivio.commonui.ext.showErrorState
import com.lanlatix.alrivio.module.profile.data.UnionLevel
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.profile.decorate.data.UnionInfoDecor
import com.google.gson.reflect.TypeToken
import app.AppHolder

class UserGuildLabelView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    val binding = GuildLabelViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Bumped each time a gradient is requested or plain white is chosen. A posted gradient is
     * applied only if the counter still equals the value it captured, so switching to a low level
     * cancels any pending gradient.
     */
    private var gradientGeneration = 0

    private fun setBackgroundByLevel(currSalaryLevel: Int) {
        // Out-of-range levels are clamped first, e.g. 0 shows the level-one background and 7 shows
        // the level-five one.
        val level = currSalaryLevel.coerceIn(1, 5)
        val unionLevel = UnionLevel.fromLevel(level)
        binding.layout.setBackgroundResource(
            when (unionLevel) {
                UnionLevel.ONE -> R.drawable.ic_guild_label_lv1
                UnionLevel.TWO -> R.drawable.ic_guild_label_lv2
                UnionLevel.THREE -> R.drawable.ic_guild_label_lv3
                UnionLevel.FOUR -> R.drawable.ic_guild_label_lv4
                UnionLevel.FIVE -> R.drawable.ic_guild_label_lv5
            }
        )
    }

    private fun setTextColorByLevel(level: Int) {
        val clampedLevel = level.coerceIn(1, 5)
        val unionLevel = UnionLevel.fromLevel(clampedLevel)
        // Levels 1 to 3 use plain white. The shader is also cleared, because a shader left on the
        // paint would override the text color.
        if (unionLevel.level < 4) {
            binding.tvUnionLabel.setTextColor(ResourceUtils.getColor(R.color.white))
            gradientGeneration++
            binding.tvUnionLabel.paint.shader = null
        } else {
            setGradientTextColor()
        }
    }

    fun setGradientTextColor() {
        val generation = ++gradientGeneration
        // Posting defers the work until after layout, when the label's height is known. A height
        // of 0 skips the gradient.
        binding.tvUnionLabel.post {
            val paint = binding.tvUnionLabel
            if (paint.height > 0 && generation == gradientGeneration) {
                // The gradient runs from white at the top to yellow at the bottom across the
                // label's full height, and is clamped beyond it.
                val gradient = LinearGradient(
                    0f, 0f, 0f, paint.height.toFloat(),
                    intArrayOf(
                        ResourceUtils.getColor(R.color.white),
                        ResourceUtils.getColor(R.color.color_FFE801)
                    ),
                    null, Shader.TileMode.CLAMP
                )
                paint.paint.shader = gradient
                paint.invalidate()
            }
        }
    }

    fun bindDecor(decor: UnionInfoDecor) {
        // Removes any error state left by an earlier failed bind before showing the new
        // decoration.
        clearErrorState(this)
        binding.tvUnionLabel.text = decor.tag
        // On API 28 and above, this stops fallback fonts from enlarging the label's line height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.tvUnionLabel.setFallbackLineSpacing(false)
        }
        setBackgroundByLevel(decor.currSalaryLevel)
        setTextColorByLevel(decor.currSalaryLevel)
    }

    fun parseDecor(info: UserInfo): UnionInfoDecor? {
        // A null or empty config map means there is no decoration.
        val configList = info.configType2ConfigInfoMap ?: return null
        if (configList.isEmpty()) return null

        // The map is keyed by the numeric guild-tag decor type rendered as a string.
        val configInfo = configList[DecorType.GUILD_TAG.value.toString()] ?: return null
        val configValue = configInfo.configValue ?: return null
        // Any parse exception is logged and treated as no decoration.
        val decor: UnionInfoDecor? = try {
                getGson().fromJson(
                    configValue,
                    object : TypeToken<UnionInfoDecor>() {}.type
                )
            } catch (e: Exception) {
                AppHolder.logger.error("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
        if (decor == null) return null
        return if (isValidDecor(decor)) decor else null
    }


    fun showError(message: String) {
        showErrorState(this)
    }

    fun isValidDecor(decor: UnionInfoDecor): Boolean {
        // Both fields must be set: for example, a tag "A" with level 0 is rejected.
        return decor.tag.isNotEmpty() && decor.currSalaryLevel > 0
    }


    // 主要方法：设置用户信息
    fun setData(userInfo: UserInfo) {
        // Any exception thrown while parsing or binding ends in the error state instead of
        // propagating to the caller.
        try {
            val decor = parseDecor(userInfo)
            if (decor == null) {
                showError("用户工会配置无效")
                return
            }
            bindDecor(decor)
        } catch (e: Exception) {
            showError("设置工会信息时发生异常: ${e.message}")
        }
    }

    companion object
}
