/*
 * Handles the outcome of unlocking a friend position before an invite. On success it asks the
 * manager to send a Friend invite and show the unlock-and-invite success tip. On failure it opens
 * the coin exchange dialog if currency was insufficient. Any other failure is toasted.
 */
package com.lanlatix.alrivio.couple.manager

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.module.couple.data.CoupleType
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import app.toast2.toastResult
import app.view.ResourceUtils

internal suspend fun handleUnlockInviteResult(
    unlockRlt: Resource<ApiResponse<Any>>,
    manager: CoupleManager,
    inviteUid: Long
) {
    when(unlockRlt) {
        is Resource.Success -> {
            manager.innerSendInviteAndTip(
                inviteUid, CoupleType.Friend,
                ResourceUtils.getString(R.string.couple_unlock_and_invite_friend_success)
            )
        }
        is Resource.Failure -> {
            // Insufficient currency is recognized by the error's type, not by a code or message.
            if (unlockRlt.error is CurrencyNotSufficientError) {
                // Without a current FragmentActivity the exchange dialog is skipped and no toast
                // is shown either.
                val activity = AppUtil.currentActivity as? FragmentActivity ?: return
                WalletModule.showExchangeDialog(
                    activity.supportFragmentManager,
                    CommonThemeColor.RED,
                    Currency.Coin,
                    null
                )
            } else{
                toastResult(unlockRlt)
            }
        }
    }
}
