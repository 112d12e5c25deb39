/*
 * Supplies a table of sixteen "/operation/..." path strings, each paired with a class, through the
 * routes property that IRouterInit declares. A reader finds a class here by its literal path,
 * because several keys do not echo their class names.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.module.room.playcenter.dialog.LuckyGameRankSettlementDialog
import com.lanlatix.alrivio.operation.banner.BannerDialog
import com.lanlatix.alrivio.operation.bigrmysterypackage.BigRMysteryPackageDialogFragment
import com.lanlatix.alrivio.operation.buynewuserreward.BuyNewUserRewardDialog
import com.lanlatix.alrivio.operation.brironix.BriroNixDialog
import com.lanlatix.alrivio.operation.guild.GuildRecommendActivity
import com.lanlatix.alrivio.operation.invitenewuserplaygame.dialog.NewUserInvitePlayGameDialog
import com.lanlatix.alrivio.operation.newcomerpackage.dialog.NewComerPackageDialog
import com.lanlatix.alrivio.operation.tortaro.TortaRoDialog
import com.lanlatix.alrivio.operation.rechargepackage.RechargePackageFragment
import com.lanlatix.alrivio.operation.signinreward.dialog.SignRewardDialog
import com.lanlatix.alrivio.operation.signinreward.fragment.SignInEntryFragment
import com.lanlatix.alrivio.operation.supersupporter.BecomeSuperSupporterDialog
import com.lanlatix.alrivio.operation.supersupporter.SupporterWhatsAppDialog
import com.lanlatix.alrivio.operation.treasurechest.fragment.TreasureChestDialog
import com.lanlatix.alrivio.operation.userreturn.dialog.UserReturnRewardDialog

class RouterInit_module_operation : IRouterInit {
    /**
     * routes is a stored property, so this HashMap is built and filled once per instance. HashMap
     * keeps no order, so the order of the lines below means nothing, and writing an existing key a
     * second time would silently replace its class.
     */
    override val routes: Map<String, Class<*>> = hashMapOf<String, Class<*>>().apply {
        this["/operation/guild_recommend"] = GuildRecommendActivity::class.java
        this["/operation/bannerDialog"] = BannerDialog::class.java
        this["/operation/buy_new_user_reward_dialog"] = BuyNewUserRewardDialog::class.java
        this["/operation/supporter_whatsapp_dialog"] = SupporterWhatsAppDialog::class.java
        this["/operation/sign_in_reward_dialog"] = SignRewardDialog::class.java
        this["/operation/treasure_chest"] = TreasureChestDialog::class.java
        this["/operation/sign_in_reward_entry"] = SignInEntryFragment::class.java
        this["/operation/user_return_reward_dialog"] = UserReturnRewardDialog::class.java
        this["/operation/new_comer_package"] = NewComerPackageDialog::class.java
        // The key and the class name differ here, so look this route up by the literal path, not
        // by TortaRoDialog.
        this["/operation/new_year_recharge_gift_dialog"] = TortaRoDialog::class.java
        // The same holds for "/operation/gift_wish" and BriroNixDialog.
        this["/operation/gift_wish"] = BriroNixDialog::class.java
        this["/operation/big_r_mystery_package"] = BigRMysteryPackageDialogFragment::class.java
        this["/operation/become_super_supporter_dialog"] = BecomeSuperSupporterDialog::class.java
        // The key says play_game, while the class is NewUserInvitePlayGameDialog.
        this["/operation/play_game"] = NewUserInvitePlayGameDialog::class.java
        this["/operation/recharge_package"] = RechargePackageFragment::class.java
        // This key sits under "/operation/" although the class is imported from the room
        // play-centre dialog package.
        this["/operation/lucky_game_rank_settlement_dialog"] = LuckyGameRankSettlementDialog::class.java
    }
}
