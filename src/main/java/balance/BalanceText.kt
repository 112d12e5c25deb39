/*
 * Formats a "from → to" style balance text for wallet currencies and appends a 10dp currency icon
 * at its end. The coin, diamond, game-coin and lucky-coin helpers differ only in their string and
 * drawable resources. They pass through setBalanceValues, which turns numbers into strings, or go
 * straight to setBalanceStrings, which builds the spannable.
 */
package balance

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import app.view.ResourceUtils
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.widget.DrawableSpan
import com.lanlatix.alrivio.wallet.R

fun AppCompatTextView.setWalletCoinBalance(fromBalance: Long, toBalance: Long) {
    setBalanceValues(this, R.string.wallet_coin_balance, R.drawable.wallet_coin_ic, fromBalance, toBalance)
}

fun AppCompatTextView.setDiamondBalance(fromBalance: String, toBalance: String) {
    setBalanceStrings(this, R.string.wallet_diamond_balance, R.drawable.wallet_diamond_ic, fromBalance, toBalance)
}

/**
 * Unlike the other helpers this is a plain function taking the view, and its icon comes from the
 * common resources rather than the wallet module.
 */
fun setGameCoinBalance(textView: AppCompatTextView, fromBalance: Long, toBalance: Long) {
    setBalanceValues(textView, R.string.wallet_game_coins_balance, com.lanlatix.alrivio.R.drawable.common_game_coin_64_ic, fromBalance, toBalance)
}

fun AppCompatTextView.setLuckyCoinBalance(fromBalance: Long, toBalance: Long) {
    setBalanceValues(this, R.string.wallet_lucky_coins_balance, R.drawable.wallet_lucky_coin_ic, fromBalance, toBalance)
}

fun setBalanceValues(textView: AppCompatTextView, @StringRes stringRes: Int, @DrawableRes drawableRes: Int, fromBalance: Long, toBalance: Long) {
    setBalanceStrings(textView, stringRes, drawableRes, fromBalance.toString(), toBalance.toString())
}

fun setBalanceStrings(textView: AppCompatTextView, @StringRes stringRes: Int, @DrawableRes drawableRes: Int, fromBalance: String, toBalance: String) {
    // An empty from or to balance hides the view instead of showing a partial text; numeric
    // callers never reach this because Long.toString is never empty.
    if (fromBalance.isEmpty() || toBalance.isEmpty()) {
        textView.visibility = View.GONE
        return
    }

    textView.visibility = View.VISIBLE
    // The string resource is formatted with the from balance as the first argument and the to
    // balance as the second.
    val tempStr = ResourceUtils.getString(stringRes, fromBalance, toBalance)
    val ssb = SpannableStringBuilder(tempStr)
    // The "[icon]" placeholder is replaced by the balance icon span
    ssb.append("[icon]")
    val position = ssb.indexOf("[icon]")
    // The icon is sized to a 10dp square in pixels; if the drawable cannot be loaded the method
    // returns after making the view visible but before changing its text.
    val drawable = ResourceUtils.getDrawable(drawableRes)?.apply {
        this.setBounds(0, 0, ScreenUtils.dp2px(10f), ScreenUtils.dp2px(10f))
    } ?: return
    // The span runs from the placeholder start to the end of the builder, so it covers exactly the
    // appended placeholder text.
    SpannableExt.setSpan(ssb, DrawableSpan(drawable), position, ssb.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    textView.text = ssb
}
