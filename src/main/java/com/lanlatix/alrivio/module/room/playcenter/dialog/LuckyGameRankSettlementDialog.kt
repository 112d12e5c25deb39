/*
 * Shows a lucky game's settlement leaderboard dialog and picks a RankUiStyle from the game channel
 * in the notify data. onCreate binds data through Router and then picks the style. layoutId,
 * initViews and resetWindowAttributes all read that lateinit style, so they rely on onCreate
 * running first. The style builds the content and calls back into updateTop and routeToProfile.
 * The dialog reapplies edge-to-edge insets whenever its window regains focus.
 */
package com.lanlatix.alrivio.module.room.playcenter.dialog

import android.os.Bundle
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.level.badge.VipUtils
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.applyEdgeInsets as applyEdgeToEdge
import com.lanlatix.frame.util.setOnDebounceClickListener as setDebounceClick
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.playcenter.data.LuckyGameRankNotifyData
import com.lanlatix.alrivio.module.room.playcenter.data.LuckyGameUserRankData
import com.lanlatix.alrivio.module.room.playcenter.dialog.uistyle.CommonRankUiStyle
import com.lanlatix.alrivio.module.room.playcenter.dialog.uistyle.RankUiStyle
import com.lanlatix.alrivio.module.room.playcenter.dialog.uistyle.ZeusGridSlotRankUiStyle
import java.util.Locale

/**
 * 结算排行榜
 */
class LuckyGameRankSettlementDialog() : BaseDialogFragment(0) {

    /**
     * Assigned only in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var uiStyle: RankUiStyle
    var data: LuckyGameRankNotifyData? = null

    override val layoutId: Int
        get() = uiStyle.getLayoutId()

    override fun initViews() {
        super.initViews()
        view?.apply {
            uiStyle.bindContent(this, this@LuckyGameRankSettlementDialog)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding comes before the channel lookup below, which reads data.gameChannel.
        Router.bind(this)
        val game = LuckyGameType.fromChannel(data?.gameChannel)

        // Only ZEUS_GRID_SLOT gets its own style; any other result, including one derived from
        // null data, falls back to the common style.
        uiStyle = if (game == LuckyGameType.ZEUS_GRID_SLOT) {
            ZeusGridSlotRankUiStyle()
        } else {
            CommonRankUiStyle()
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // 先尝试，恢复默认的边到边
        runCatching {
            applyEdgeToEdge(context, dialog, view)
            view?.apply {
                // 监听窗口焦点变化，再应用全面屏沉浸式适配高度
                viewTreeObserver?.removeOnWindowFocusChangeListener(windowFocusChangeListener)
                viewTreeObserver?.addOnWindowFocusChangeListener(windowFocusChangeListener)
            }
        }

        uiStyle.applyWindowStyle(window)
    }

    /**
     * Reapplies the insets each time the window gains focus; losing focus does nothing.
     */
    private val windowFocusChangeListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
        if (hasFocus) {
            runCatching {
                applyEdgeToEdge(context, dialog, view)
            }
        }
    }

    /**
     * 打开用户信息
     */
    fun routeToProfile(userInfo: UserInfo) {
        // No navigation happens once the dialog is detached from its activity.
        val activity = activity ?: return
        Router.build(activity, "/userProfile")
            .withParam("extra_uid", userInfo.uid)
            .start()
    }

    fun updateTop(
        avatarView: NetworkImageView,
        userNameTextView: AppCompatTextView,
        tvCoin: TextView,
        icCoin: ImageView,
        data: LuckyGameUserRankData?
    ) {
        if (data != null) {
            // The US locale fixes the grouping separator, so 1234567 becomes "1,234,567".
            val value = String.format(Locale.US, "%,d", data.coinReward)
            tvCoin.text = value
            // Without user info only the coin text is set, and the avatar and name keep whatever
            // they showed before.
            val userInfo = data.userInfo ?: return
            avatarView.setImageUrl(userInfo.url)
            avatarView.setDefaultImageResId(R.drawable.common_default_avatar_ic)
            avatarView.setDebounceClick {
                routeToProfile(userInfo)
            }

            userNameTextView.text = userInfo.name
            VipUtils.bindVipNameStyle(userInfo.vipLevel, userNameTextView)
        } else {
            // Null rank data shows placeholders and hides the coin icon.
            userNameTextView.text = "--"
            tvCoin.text = "-"
            icCoin.hide()
        }
    }
}
