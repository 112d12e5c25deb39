/*
 * Styles the rank settlement dialog for the lucky games: it picks the layout and window look, then
 * fills the bound view with the host dialog's settlement data. The host calls getLayoutId,
 * applyWindowStyle and bindContent, and bindContent expects a root view inflated from that same
 * layout, since TopRankBinding binds to it. The game channel in the host's data selects one set of
 * three backgrounds. The first three board entries go to the host's updateTop, and the current
 * user's reward and profile are filled by updateMyRankInfo, which reads the same host data.
 */
package com.lanlatix.alrivio.module.room.playcenter.dialog.uistyle

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.ui.binding.TopRankBinding
import com.lanlatix.frame.util.setOnDebounceClickListener as setOnSingleClickListener
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterGameType
import com.lanlatix.alrivio.module.room.playcenter.dialog.LuckyGameRankSettlementDialog
import java.util.Locale

// 提供通用的排行榜UI风格逻辑
class CommonRankUiStyle : RankUiStyle {

    /**
     * Must match the layout that TopRankBinding is generated for, or bind in bindContent will fail
     * to find its views.
     */
    override fun getLayoutId(): Int {
        return R.layout.dialog_lucky_game_rank_settlement
    }

    override fun applyWindowStyle(window: Window) {
        window.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        // A transparent window background stops the default window frame from showing around the
        // layout's own rounded or image backgrounds.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The attributes are changed on the current object and assigned back, because the window
        // applies them only on that assignment.
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            // Sets the dim level for the content behind the dialog to half.
            dimAmount = 0.5f
        }
    }

    override fun bindContent(rootView: View, host: LuckyGameRankSettlementDialog) {
        val binding = TopRankBinding.bind(rootView)
        // data may be null; each read below uses safe calls, so a null payload leaves the
        // backgrounds cleared and the three top slots handed null.
        val data = host.data

        // 关闭事件
        binding.ivClose.setOnClickListener {
            host.dismiss()
        }

        // 主体内容背景
        val gameType = LuckyGameType.findByChannel(data?.gameChannel)
        val roomPlayCenterType = gameType?.roomPlayCenterType
        // Each triple is (content background, total-coins header background, background shared by
        // the three top-rank coin rows).
        val (contentBgRes, totalCoinsBgRes, topRankCoinBgRes) = when (roomPlayCenterType) {
            RoomPlayCenterGameType.LUCKY_FRUIT -> Triple(
                R.drawable.game_rank_settlement_bg_lucky_fruit,
                R.drawable.game_rank_settlement_title_bg_lucky_fruit,
                R.drawable.game_rank_settlement_desc_bg_lucky_fruit,
            )

            RoomPlayCenterGameType.UEFA -> Triple(
                R.drawable.game_rank_settlement_bg_uefa,
                R.drawable.game_rank_settlement_title_bg_uefa,
                R.drawable.game_rank_settlement_desc_bg_uefa,
            )

            RoomPlayCenterGameType.GREEDY_PERSONAL -> Triple(
                R.drawable.game_rank_settlement_bg_greedy_personal,
                R.drawable.game_rank_settlement_title_bg_greedy_personal,
                R.drawable.game_rank_settlement_desc_bg_greedy_personal,
            )

            RoomPlayCenterGameType.GREEDY_PRO -> Triple(
                R.drawable.game_rank_settlement_bg_greedy_pro,
                R.drawable.game_rank_settlement_title_bg_greedy_pro,
                R.drawable.game_rank_settlement_desc_bg_greedy_pro,
            )

            RoomPlayCenterGameType.TEEN_PATTI -> Triple(
                R.drawable.game_rank_settlement_bg_teen_patti,
                R.drawable.game_rank_settlement_title_bg_teen_patti,
                R.drawable.game_rank_settlement_desc_bg_teen_patti,
            )

            RoomPlayCenterGameType.GREEDY_BOX -> Triple(
                R.drawable.game_rank_settlement_bg_greedy_box,
                R.drawable.game_rank_settlement_title_bg_greedy_box,
                R.drawable.game_rank_settlement_desc_bg_greedy_box,
            )

            RoomPlayCenterGameType.NEW_GREEDY -> Triple(
                R.drawable.game_rank_settlement_bg_new_greedy,
                R.drawable.game_rank_settlement_title_bg_new_greedy,
                R.drawable.game_rank_settlement_desc_bg_new_greedy,
            )

            RoomPlayCenterGameType.SLOT -> Triple(
                R.drawable.game_rank_settlement_bg_slot,
                R.drawable.game_rank_settlement_title_bg_slot,
                R.drawable.game_rank_settlement_desc_bg_slot,
            )

            RoomPlayCenterGameType.RUSSIAN_ROULETTE -> Triple(
                R.drawable.game_rank_settlement_bg_russian_roulette,
                R.drawable.game_rank_settlement_title_bg_russian_roulette,
                R.drawable.game_rank_settlement_desc_bg_russian_roulette,
            )

            RoomPlayCenterGameType.TEXAS_COWBOY -> Triple(
                R.drawable.game_rank_settlement_bg_texas_cowboy,
                R.drawable.game_rank_settlement_title_bg_texas_cowboy,
                R.drawable.game_rank_settlement_desc_bg_texas_cowboy,
            )

            RoomPlayCenterGameType.JACKPOT_SLOT -> Triple(
                R.drawable.game_rank_settlement_bg_jackpot_slot,
                R.drawable.game_rank_settlement_title_bg_jackpot_slot,
                R.drawable.game_rank_settlement_desc_bg_jackpot_slot,
            )

            RoomPlayCenterGameType.DRAGON_TIGER_FIGHT -> Triple(
                R.drawable.game_rank_settlement_bg_dragon_tiger_fight,
                R.drawable.game_rank_settlement_title_bg_dragon_tiger_fight,
                R.drawable.game_rank_settlement_desc_bg_dragon_tiger_fight,
            )

            RoomPlayCenterGameType.ROCKET_CRUSH -> Triple(
                R.drawable.game_rank_settlement_bg_rocket_crush,
                R.drawable.game_rank_settlement_title_bg_rocket_crush,
                R.drawable.game_rank_settlement_desc_bg_rocket_crush,
            )

            else -> {
                // Resource id 0 makes setBackgroundResource remove any background, so unlisted
                // game types show the views without one.
                Triple(0, 0, 0)
            }
        }
        binding.clContent.setBackgroundResource(contentBgRes)
        binding.clTotalCoins.setBackgroundResource(totalCoinsBgRes)
        // The same coin-row drawable is reused for ranks 1 to 3.
        binding.llRank1Coin.setBackgroundResource(topRankCoinBgRes)
        binding.llRank2Coin.setBackgroundResource(topRankCoinBgRes)
        binding.llRank3Coin.setBackgroundResource(topRankCoinBgRes)

        // find returns the first entry with that rank, so a duplicate rank uses only the first
        // one; a missing rank or list passes null.
        host.updateTop(
            binding.topRank1Avatar,
            binding.topRank1Name,
            binding.tvRank1TotalCoins,
            binding.ivRank1TotalCoins,
            data?.boardRankInfos?.find { it.userRank == 1 },
        )
        host.updateTop(
            binding.topRank2Avatar,
            binding.topRank2Name,
            binding.tvRank2TotalCoins,
            binding.ivRank2TotalCoins,
            data?.boardRankInfos?.find { it.userRank == 2 },
        )
        host.updateTop(
            binding.topRank3Avatar,
            binding.topRank3Name,
            binding.tvRank3TotalCoins,
            binding.ivRank3TotalCoins,
            data?.boardRankInfos?.find { it.userRank == 3 },
        )

        // 更新当前用户信息
        updateMyRankInfo(binding, host)
    }

    /**
     * Can be called on its own with an already bound layout; it reads only the dialog's data and
     * routes profile clicks back through the dialog.
     */
    fun updateMyRankInfo(
        binding: TopRankBinding,
        dialog: LuckyGameRankSettlementDialog,
    ) {
        // Each early return leaves the remaining views as the layout or an earlier bind set them.
        val data = dialog.data ?: return
        val rankInfo = data.userRankInfo ?: return
        // Locale.US fixes comma grouping whatever the device locale, so 1234567 shows as
        // "1,234,567".
        binding.tvTotalCoins.text = String.format(Locale.US, "%,d", rankInfo.coinReward)
        // The coin total is set before this check, so a user without profile info still sees the
        // reward but no avatar or name.
        val userInfo = rankInfo.userInfo ?: return
        binding.rankMineAvatar.apply {
            setImageUrl(userInfo.url)
            // The debounced listener drops rapid repeat taps, so one tap opens the profile only
            // once.
            setOnSingleClickListener {
                dialog.routeToProfile(userInfo)
            }
        }
        binding.rankMineName.text = userInfo.name
    }
}
