/*
 * Shows a dialog with a prompt that names the app and an email address, with the address coloured.
 * The address is found in the formatted text and spanned. A left-to-right mark is added before
 * each "@" first, and the dialog is built with cancelable(false).
 */
package com.lanlatix.alrivio.account.login.email.dialog

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.FragmentManager
import app.AppHolder
import com.lanlatix.frame.ext.applySpan
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.widget.CommonDialog
import app.view.ResourceUtils.getColor as getResColor
import app.view.ResourceUtils.getString as getResString

/**
 * 展示发送验证码对话框
 * @param email 邮箱地址，在文本中整体高亮
 */
fun showSendCodeDialog(email: String, supportFragmentManager: FragmentManager) {
    val colorSpan = ForegroundColorSpan(getResColor(R.color.color_FF00C0C0))
    //构建消息文本（不设置样式）
    var content =
        getResString(
            com.lanlatix.alrivio.account.R.string.account_login_send_code_dialog_prompt,
            AppHolder.appName(),
            email
        )
    // Every "@" in the whole text gets a left-to-right mark, including any "@" in the app name.
    // Applying the same change to the email keeps the indexOf search matching.
    content = content.replace("@", "\u200E@")
    val shownEmail = email.replace("@", "\u200E@")

    val spannableContent = SpannableStringBuilder(content)
    // Only the first place where the marked email appears is coloured.
    val start = content.indexOf(shownEmail)
    // With inclusive bounds, text inserted at either edge of the email takes on the colour as
    // well.
    spannableContent.applySpan(colorSpan, start, start + shownEmail.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

    CommonDialog.Builder()
        .message(spannableContent)
        .cancelable(false)
        .build()
        .show(supportFragmentManager)
}
