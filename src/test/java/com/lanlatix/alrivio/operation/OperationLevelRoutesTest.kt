/*
 * Opens operation, anchor, level and medal screens by their route paths through the JobRoutes
 * helpers add, show and open. show takes the path, the class expected back, optional arguments and
 * an idle flag, and returns the dialog so the tests can check fields read from the arguments.
 * Dialogs shown with idle set to false are dismissed with dismissNow in the same test. Payloads
 * are parsed from JSON with Gson, the way server data would arrive.
 */
package com.lanlatix.alrivio.operation

import android.os.Bundle
import com.google.gson.Gson
import com.lanlatix.alrivio.JobRoutes.add
import com.lanlatix.alrivio.JobRoutes.open
import com.lanlatix.alrivio.JobRoutes.show
import com.lanlatix.alrivio.anchor.dialog.AnchorQuickChatDialog
import com.lanlatix.alrivio.level.HighLevelUpgradeDialog
import com.lanlatix.alrivio.level.SVIPDailyRewardDialog
import com.lanlatix.alrivio.level.SVIPLevelUpgradeDialog
import com.lanlatix.alrivio.level.WealthLevelUpgradeDialog
import com.lanlatix.alrivio.level.dialog.LevelDetailRewardPreviewDialog
import com.lanlatix.alrivio.medal.MedalAchieveDialog
import com.lanlatix.alrivio.module.level.data.CommonLevelChangeNotify
import com.lanlatix.alrivio.module.level.data.SVIPLevelChangeNotify
import com.lanlatix.alrivio.module.operation.banner.data.BannerInfo
import com.lanlatix.alrivio.module.operation.bigrmysterypackage.data.BigRMysteryPackageInfo
import com.lanlatix.alrivio.operation.banner.BannerDialog
import com.lanlatix.alrivio.operation.bigrmysterypackage.BigRMysteryPackageDialogFragment
import com.lanlatix.alrivio.operation.guild.GuildRecommendActivity
import com.lanlatix.alrivio.operation.newcomerpackage.dialog.NewComerPackageDialog
import com.lanlatix.alrivio.operation.signinreward.fragment.SignInEntryFragment
import com.lanlatix.alrivio.operation.supersupporter.BecomeSuperSupporterDialog
import com.lanlatix.alrivio.operation.supersupporter.SupporterWhatsAppDialog
import com.lanlatix.alrivio.operation.treasurechest.fragment.TreasureChestDialog
import com.lanlatix.alrivio.operation.userreturn.dialog.UserReturnRewardDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Operation, anchor, level and medal pop-ups and pages, opened by route as their callers (home, pushes, adapters) do. */
@RunWith(RobolectricTestRunner::class)
class OperationLevelRoutesTest {
    /**
     * One Gson instance turns the JSON literals below into the Parcelable payloads passed as
     * extras.
     */
    private val gson = Gson()

    @Test
    fun `the room list holds the sign-in entry`() {
        add("/operation/sign_in_reward_entry", SignInEntryFragment::class.java)
    }

    @Test
    fun `home shows the operation banners`() {
        // A banner with id 4 and both time bounds at zero; only its round trip through the extras
        // is checked.
        val banner = gson.fromJson("""{"id":4,"icon":"https://cdn.example/b.png","url":"https://example.com/e","startTime":0,"endTime":0}""", BannerInfo::class.java)
        val dialog = show("/operation/bannerDialog", BannerDialog::class.java, Bundle().apply { putParcelableArrayList("extra_banners", arrayListOf(banner)) })
        // The list passed as extra_banners must come back unchanged in the dialog's banners,
        // compared with equals.
        assertEquals(listOf(banner), dialog.banners)
    }

    @Test
    fun `home shows the returning-user reward`() {
        show("/operation/user_return_reward_dialog", UserReturnRewardDialog::class.java)
    }

    @Test
    fun `the treasure chest opens`() {
        // With idle set to false, dismissNow removes the dialog at once, before the test ends.
        show("/operation/treasure_chest", TreasureChestDialog::class.java, idle = false).dismissNow()
    }

    @Test
    fun `the newcomer package opens`() {
        show("/operation/new_comer_package", NewComerPackageDialog::class.java)
    }

    @Test
    fun `a big-R mystery package message opens its package`() {
        // The package info carries only its url field; extra_message_id goes along with it.
        val info = gson.fromJson("""{"url":"https://example.com/p"}""", BigRMysteryPackageInfo::class.java)
        show("/operation/big_r_mystery_package", BigRMysteryPackageDialogFragment::class.java, Bundle().apply {
            putParcelable("extra_package_info", info)
            putLong("extra_message_id", 12L)
        })
    }

    @Test
    fun `a super supporter message opens the become-supporter dialog`() {
        val dialog = show("/operation/become_super_supporter_dialog", BecomeSuperSupporterDialog::class.java,
            Bundle().apply { putLong("extra_message_id", 12L) })
        // extra_message_id is read into the dialog's msgId.
        assertEquals(12L, dialog.msgId)
    }

    @Test
    fun `a supporter message opens the whatsapp contact dialog`() {
        val dialog = show("/operation/supporter_whatsapp_dialog", SupporterWhatsAppDialog::class.java, Bundle().apply {
            putString("extra_source_text", "Write to us")
            putString("extra_source_title", "Supporter")
        })
        // extra_source_title becomes the dialog's title, while extra_source_text is only passed
        // along.
        assertEquals("Supporter", dialog.dialogTitle)
    }

    @Test
    fun `the guild recommendation form opens`() {
        open("/operation/guild_recommend", GuildRecommendActivity::class.java)
    }

    @Test
    fun `the room's anchor entry opens the quick chat`() {
        show("/anchor_quick_chat", AnchorQuickChatDialog::class.java,
            Bundle().apply { putParcelableArrayList("extra_user_info_list", ArrayList<android.os.Parcelable>()) })
    }

    @Test
    fun `a level reward card opens its preview`() {
        show("/levelDetailRewardPreviewDialog", LevelDetailRewardPreviewDialog::class.java, Bundle().apply {
            // The preview takes the reward's name and image under the key_ names.
            putString("key_reward_name", "Frame")
            putString("key_reward_img", "https://cdn.example/f.svga")
        })
    }

    @Test
    fun `the anchor level upgrade pop-up opens`() {
        show("/anchor_level_upgrade", HighLevelUpgradeDialog::class.java)
    }

    @Test
    fun `a wealth level push opens the wealth upgrade pop-up`() {
        // A wealth level change with changeType 1 and next level 6, passed as extra_upgrade_data.
        val data = gson.fromJson("""{"changeType":1,"nextLevel":6,"medalUrl":""}""", CommonLevelChangeNotify::class.java)
        val dialog = show("/level/wealth_upgrade_dialog", WealthLevelUpgradeDialog::class.java,
            Bundle().apply { putParcelable("extra_upgrade_data", data) }, idle = false)
        // The dialog keeps the parsed change as upgradeData, which is compared with equals.
        assertEquals(data, dialog.upgradeData)
        dialog.dismissNow()
    }

    @Test
    fun `an svip push opens the svip change pop-up`() {
        // An SVIP change with type 1 and next level 2, under the same extra key as the wealth
        // pop-up.
        val data = gson.fromJson("""{"type":1,"svipMedalUrl":"","svipLabelUrl":"","nextLevel":2}""", SVIPLevelChangeNotify::class.java)
        val dialog = show("/level/sivp_upgrade_dialog", SVIPLevelUpgradeDialog::class.java,
            Bundle().apply { putParcelable("extra_upgrade_data", data) }, idle = false)
        assertEquals(data, dialog.upgradeData)
        dialog.dismissNow()
    }

    @Test
    fun `an svip daily reward push opens its pop-up`() {
        show("/level/sivp_daily_reward_dialog", SVIPDailyRewardDialog::class.java, Bundle().apply {
            // The daily reward pop-up takes its title and description under key_title and
            // key_desc.
            putString("key_title", "Daily reward")
            putString("key_desc", "Collected")
        })
    }

    @Test
    fun `a medal push on home opens the medal achieved pop-up`() {
        // The medal id and name go in as extras; the name is read back through medalName.
        val dialog = show("/medal_achieve", MedalAchieveDialog::class.java, Bundle().apply {
            putLong("extra_medal_id", 3L)
            putString("extra_medal_name", "Star")
        }, idle = false)
        assertEquals("Star", dialog.medalName)
        dialog.dismissNow()
    }
}
