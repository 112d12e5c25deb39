/*
 * Opens each level dialog through the router by its path, passing arguments in a Bundle under the
 * keys the dialog reads. The dialog is shown on a BaseActivity and the main looper is idled so the
 * transaction commits and the view is created. The view is then checked through its generated
 * binding.
 */
package com.lanlatix.alrivio.level

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import app.level.binding.LevelGiftPackBinding
import app.level.binding.LevelRewardItemBinding
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.level.data.GiftItemData
import com.lanlatix.alrivio.level.data.LevelUpgradeNotify
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LevelUpgradeDialogTest {

    @Test
    fun `the level-up route shows the new level, and a rewarded level-up offers the way to the rewards`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // The router returns the fragment registered for this path; the test needs only its
        // DialogFragment type.
        val dialog = Router.getFragment("/levelUpgradeDialog") as DialogFragment
        dialog.arguments = Bundle().apply {
            // Uid 1001 rises from level 4 to 5 with a reward issued and no user info.
            putParcelable("upgrade_notify", LevelUpgradeNotify(1001L, 4, 5, issueReward = true, userInfo = null))
        }
        dialog.show(activity.supportFragmentManager, "level_upgrade")
        // Commits the show transaction so requireView below has a view.
        shadowOf(Looper.getMainLooper()).idle()

        val binding = LevelRewardItemBinding.bind(dialog.requireView())
        // The title is formatted with the new level as the text "5".
        assertEquals(app.getString(R.string.level_upgrade_dialog_title, "5"), binding.tvTitle.text.toString())
        assertEquals(View.VISIBLE, binding.vLevelView.visibility)
        assertEquals(View.VISIBLE, binding.tvIssueReward.visibility)
        // With issueReward set, the action button offers the way to check the rewards.
        assertEquals(app.getString(R.string.level_upgrade_go_and_check), binding.tvGo.text.toString())
    }

    @Test
    fun `the level reward route shows the level's gift pack`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val dialog = Router.getFragment("/levelUpgradeRewardDialog") as DialogFragment
        dialog.arguments = Bundle().apply {
            // Level 10, which the header below shows through level_level_num_2.
            putInt("level_reward_type", 10)
            putParcelableArrayList("level_reward", arrayListOf(GiftItemData(7L, "", "", "Rose", 2L, "x2", 0L, 0)))
        }
        dialog.show(activity.supportFragmentManager, "level_reward")
        shadowOf(Looper.getMainLooper()).idle()

        val binding = LevelGiftPackBinding.bind(dialog.requireView())
        assertEquals(app.getString(R.string.level_level_num_2, 10), binding.tvUserLevel.text.toString())
        // One gift was passed in, so the adapter holds one item.
        assertEquals(1, binding.rvGifts.adapter!!.itemCount)
    }
}
