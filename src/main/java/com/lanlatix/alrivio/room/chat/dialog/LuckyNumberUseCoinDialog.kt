/*
 * Shows a centered confirm dialog whose message states the user's coin amount, with a coin icon
 * placed before the number and the number tinted. newInstance stores the amount in the arguments
 * under "room_lucky_number_user_coin" and keeps the confirm callback on the instance. onCreate
 * calls Router.bind. initViews then builds the text from userCoin, wires confirm (callback, then
 * dismiss) and cancel, and mirrors the checkbox into
 * RoomShowLuckyNumberLocalService.hadShowDialog. userCoin must be set before initViews runs, since
 * the message is built only once there.
 */
package com.lanlatix.alrivio.room.chat.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import com.lanlatix.frame.ext.setSpanSafely
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chat.data.local.RoomShowLuckyNumberLocalService
import com.lanlatix.alrivio.room.databinding.LayoutLuckyNumberUseCoinTipDialogBinding
import app.view.ResourceUtils
import unitconvert.scaleIntToInt

class LuckyNumberUseCoinDialog : BaseDialogFragment(R.layout.layout_lucky_number_use_coin_tip_dialog) {

    private val binding: LayoutLuckyNumberUseCoinTipDialogBinding by viewBinding(LayoutLuckyNumberUseCoinTipDialogBinding::bind)
    private var onGoClick:(() -> Unit) ? = null
    /**
     * Read only when initViews builds the message; null is shown as 0.
     */
    var userCoin :Int?= null

    /**
     * Formats the string resource with the amount, puts an icon before the first occurrence of the
     * amount, then colors the amount. Example: if the formatted text were "Balance 50", "50"
     * starts at 8; a space inserted there carries the coin ImageSpan over [8,9), and highLightText
     * colors [9,11), the shifted digits.
     */
    private fun getMesText(): SpannableStringBuilder {
        val msSufStr = userCoin?.toString() ?: 0.toString()
        val msPreStr = ResourceUtils.getString(
            R.string.chat_message_user_coin_mes,
            msSufStr
        )
        val msSb = SpannableStringBuilder(msPreStr)
        // If the amount is not found in the formatted text, no icon is added.
        val msgIndex = msPreStr.indexOf(msSufStr)
        if (msgIndex >= 0) {
            val drawable =
                ResourceUtils.getDrawable(com.lanlatix.alrivio.R.drawable.common_coin_24_ic)!!
            // The bounds are set explicitly because ImageSpan sizes and places the drawable from
            // its bounds.
            drawable.setBounds(
                0,
                (-2).scaleIntToInt(),
                16.scaleIntToInt(),
                16.scaleIntToInt()
            )
            val span = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
            // Inserting the space shifts the amount one character right; highLightText adds the
            // same one to its start.
            msSb.insert(msgIndex, " ")
            // The span covers only the inserted space, so the icon is drawn in place of that
            // space.
            msSb.setSpanSafely(span, msgIndex, msgIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // The string passed is the text from before the insertion, so the search runs on the
        // unshifted string and the added one reaches the digits in the builder.
        highLightText(msSb,msPreStr,msSufStr,ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFE983B))
        return msSb
    }
    /**
     * @param str source text
     * @param highLightStr which part of text to highlight
     */
    private fun highLightText(
        builder: SpannableStringBuilder,
        str: String,
        highLightStr: String,
        @ColorInt highStrColor: Int
    ) {
        // An empty highlight string leaves the builder unchanged.
        if (highLightStr.isNotEmpty()) {
            // shifted by one for the space inserted before the coin icon
            val start = str.indexOf(highLightStr) + 1
            if (start != -1) {
                builder.setSpanSafely(
                    ForegroundColorSpan(highStrColor),
                    start,
                    start + highLightStr.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /**
     * The message is built once here; later changes to userCoin do not update the shown text.
     */
    override fun initViews() {
        super.initViews()
        binding.confirmButton.setOnClickListener {
            onGoClick?.invoke()
            dismiss()
        }
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.messageText.text = getMesText()
        // Every toggle writes the checked state to RoomShowLuckyNumberLocalService.hadShowDialog
        // and swaps the box's background between the checked and unchecked drawables.
        binding.choiceCheckBox.setOnCheckedChangeListener{ buttonView, isChecked ->
            if (isChecked) {
                buttonView.background =
                    ResourceUtils.getDrawable(com.lanlatix.alrivio.R.drawable.commonui_checked_ic)
                RoomShowLuckyNumberLocalService.hadShowDialog = true
            } else {
                buttonView.background =
                    ResourceUtils.getDrawable(com.lanlatix.alrivio.R.drawable.commonui_unchecked_ic)
                RoomShowLuckyNumberLocalService.hadShowDialog = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.bind(this)
    }

    /**
     * Sizes the window to its content and clears the window background so only the layout's own
     * background shows, then centers the window.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
        }
    }

    companion object {
        /**
         * userCoin goes into the arguments, while onGoClick is kept only in the field of this
         * instance.
         */
        fun newInstance(onGoClick:(() -> Unit),userCoin:Int): LuckyNumberUseCoinDialog {
            return LuckyNumberUseCoinDialog().apply {
                arguments = Bundle().apply {
                    putInt(
                        "room_lucky_number_user_coin",
                        userCoin
                    )
                }
                this.onGoClick = onGoClick
            }
        }
    }
}
