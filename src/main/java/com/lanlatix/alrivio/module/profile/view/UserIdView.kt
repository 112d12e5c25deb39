/*
 * Displays a user's ID in one of three styles and opens UserIdCopyDialog when tapped. XML
 * attributes, read once at construction, decide the copy icon, the background padding and the
 * plain text color. setUserInfo chooses between a string good ID drawn as an SVGA effect, a
 * numeric good ID drawn as an orange label below level 40 or as an SVGA effect from level 40, and
 * the plain short ID. copyIdEnable controls both the copy icon and the tap action.
 */
package com.lanlatix.alrivio.module.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updatePaddingRelative
import com.lanlatix.frame.util.NetworkUtil
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.frame.util.click
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.commonui.ext.setVisible
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.profile.util.CustomIdSvgaHelper
import app.ui.binding.UserIdViewBinding
import app.view.ResourceUtils
import unitconvert.UnitConverter

/**
 * 用户ID控件
 */
class UserIdView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val binding: UserIdViewBinding = UserIdViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 是否显示复制按钮
     */
    private var showCopyBtn: Boolean = false

    /**
     * 是否显示文字背景
     */
    private var showBg: Boolean = false

    /**
     * 文字颜色
     */
    private var normalTextColor: Int = ResourceUtils.getColor(R.color.white)

    /**
     * 是否可复制
     */
    var copyIdEnable: Boolean = true
        set(value) {
            // Setting this to false hides the copy icon and makes taps do nothing. The icon's
            // initial visibility comes from showCopyBtn, not from this default.
            field = value
            binding.copyIcon.setVisible(value)
        }

    init {
        applyAttributes(context, attrs)
    }

    /**
     * 解析属性
     */
    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // Without XML attributes the field defaults stay in place: white text and no copy button.
        // The TypedArray is recycled once it has been read.
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.UserIdView).apply {
                showCopyBtn = getBoolean(R.styleable.UserIdView_show_copy_btn, false)
                showBg = getBoolean(R.styleable.UserIdView_show_bg, false)
                normalTextColor = getColor(R.styleable.UserIdView_id_text_color, ResourceUtils.getColor(R.color.white))
                recycle()
            }
        }
        binding.copyIcon.setVisible(showCopyBtn)
        binding.idText.setTextColor(normalTextColor)
    }

    /**
     * The stored color is reused by the short ID branch of setUserInfo. The numeric good ID label
     * below level 40 overrides it with orange.
     */
    fun setNormalTextColor(color: Int) {
        normalTextColor = color
        binding.idText.setTextColor(color)
    }

    fun setUserInfo(userInfo: UserInfo, copyClickStat: (() -> Unit)? = null) {
        val strGoodIdInfo = userInfo.strGoodIdInfo
        val goodIdInfo = userInfo.goodIdInfo

        binding.idText.apply {
            // A non-empty string good ID takes priority over everything else. The text view is
            // hidden and its text is left as it was.
            if (strGoodIdInfo != null && strGoodIdInfo.strGoodId.isNotEmpty()) {
                invisible(this)

                // The first lambda reports whether the network is available. The trailing callback
                // restores the copy icon according to showCopyBtn.
                CustomIdSvgaHelper.bindSidEffect(
                    binding.svgaEffect,
                    strGoodIdInfo.strGoodId,
                    { !NetworkUtil.isUnavailable(this@UserIdView.context) }
                ) {
                    binding.copyIcon.setVisible(showCopyBtn)
                }
            } else if (goodIdInfo != null && goodIdInfo.goodId != 0) {
                text = goodIdInfo.goodId.toString()

                // For example, good ID 12345 at level 39 gives the orange text label with the good
                // ID icon and a 24dp start padding. At level 40 the same ID is drawn by
                // bindCustomIdSvga in a 76dp-wide effect view.
                if (userInfo.level < 40) {
                    show(this)
                    gone(binding.svgaEffect)
                    show(binding.goodIdIcon)
                    setTextColor(ResourceUtils.getColor(R.color.color_FFFF4B00))
                    setBackgroundResource(R.drawable.label_good_id_bg)
                    setCopyIcon(userInfo, copyClickStat)
                    updatePaddingRelative(start = ScreenUtils.dpToPx(24f))
                } else {
                    invisible(this)
                    binding.svgaEffect.apply {
                        show(this)
                        val layoutParams = binding.svgaEffect.layoutParams
                        layoutParams.width = UnitConverter.dpToPx(76)
                        binding.svgaEffect.layoutParams = layoutParams
                        CustomIdSvgaHelper.bindCustomIdSvga(
                            this,
                            userInfo.level,
                            goodIdInfo.goodId.toString(),
                            R.color.white,
                            R.color.color_FFFFE34E,
                            R.color.color_7D000000,
                            { !NetworkUtil.isUnavailable(this@UserIdView.context) }
                        ) {
                            binding.copyIcon.setVisible(showCopyBtn)
                        }
                    }
                }
            } else {
                // This is the fallback when there is no usable good ID, including a numeric good
                // ID of 0. It shows plain short ID text in normalTextColor, with 6dp start padding
                // only when showBg is set.
                show(this)
                gone(binding.svgaEffect)
                binding.goodIdIcon.visibility = View.GONE
                setTextColor(normalTextColor)
                setBackgroundResource(R.drawable.profile_sid_bg)
                setCopyIcon(userInfo)
                if (showBg) {
                    updatePaddingRelative(start = UnitConverter.dpToPx(6))
                } else {
                    updatePaddingRelative(start = 0)
                }
                text = ResourceUtils.getString(R.string.profile_short_id, userInfo.shortId)
            }
        }

        // A tap anywhere on the view goes through copyId with the same userInfo and stat callback
        // passed to this call.
        binding.root.click {
            copyId(userInfo, copyClickStat)
        }
    }

    /**
     * Adds an end drawable only when showCopyBtn is set. It uses the good ID copy icon when
     * goodIdInfo exists and the level is below 40, no icon from level 40, and the plain copy icon
     * when goodIdInfo is null.
     */
    private fun setCopyIcon(userInfo: UserInfo, onCopy: (() -> Unit)? = null) {
        if (showCopyBtn) {
            val copyIconId = if (userInfo.goodIdInfo != null) {
                if (userInfo.level < 40) R.drawable.profile_good_id_copy_ic else null
            } else {
                R.drawable.profile_copy_ic
            }
            copyIconId?.let { StringUtils.setEndDrawable(binding.idText, it) }
        }
    }

    /**
     * 复制ID
     */
    private fun copyId(userInfo: UserInfo, onCopy: (() -> Unit)?) {
        // The stat callback runs before the dialog opens. An empty string good ID is passed as
        // null, so the dialog skips it just as setUserInfo does.
        if (!copyIdEnable) return
        onCopy?.invoke()
        val goodIdInfo = userInfo.goodIdInfo
        val shortId = userInfo.shortId.toString()
        val strGoodIdInfo = userInfo.strGoodIdInfo?.takeIf { it.strGoodId.isNotEmpty() }
        // findActivity is tried first because showDialog only shows the dialog for a
        // FragmentActivity context.
        UserIdCopyDialog.showDialog(findActivity() ?: context, strGoodIdInfo, goodIdInfo, shortId)
    }
}
