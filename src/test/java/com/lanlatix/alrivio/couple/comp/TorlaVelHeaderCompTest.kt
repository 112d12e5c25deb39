/*
 * Builds TorlaVelHeaderComp over an inflated top bar inside a plain FragmentActivity. The test
 * then posts a couple result into the activity's CoupleViewModel and checks the right-hand views
 * of the bar. Page decides whether the viewer is the owner and counts share clicks. The result is
 * posted only after attach().
 */
package com.lanlatix.alrivio.couple.comp

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.backpack.CoupleInfo
import app.profile.action.ProfileDetailCallback
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModel
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.alrivio.module.couple.data.TorlaVelType
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.base.Resource
import couple.binding.TopBarMidBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The love house's top bar: the owner gets the more menu and the dressing entry, a visitor the rules icon alone. */
@RunWith(RobolectricTestRunner::class)
class TorlaVelHeaderCompTest {

    /**
     * Answers isUserSelf with the fixed flag and answers fetchUserInfo with null at once. It
     * counts each onShareClick, and every other callback does nothing.
     */
    private class Page(private val self: Boolean) : ProfileDetailCallback {
        var shareClicks = 0
        override fun isUserSelf() = self
        override fun fetchUserInfo(callback: (UserInfo?) -> Unit) = callback(null)
        override fun onEditClick() {}
        override fun onShareClick() { shareClicks++ }
        override fun onFollow(uid: Long) {}
        override fun onAddCoupleClick() {}
        override fun onRelieveFriend(uid: Long, name: String) {}
        override fun showProposalGuide(callback: () -> Unit) {}
        override fun showConfirmDialog(callback: () -> Unit) {}
        override fun showAfterMarriedGuide(callback: () -> Unit) {}
    }

    private fun header(page: Page): TopBarMidBinding {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Inflated without a parent, so the bar's views are not attached to the activity's window.
        val binding = TopBarMidBinding.bind(LayoutInflater.from(activity).inflate(com.lanlatix.alrivio.R.layout.couple_top_bar_mid, null))
        TorlaVelHeaderComp(activity, binding, page).attach()
        // The same activity and factory give the activity-scoped CoupleViewModel. cpResult is cast
        // to MutableLiveData so the test can push a couple whose status is HasCouplePartner's.
        val viewModel = ViewModelProvider(activity, CoupleViewModelFactory())[CoupleViewModel::class.java]
        (viewModel.cpResult as MutableLiveData).value =
            Resource.Success(CoupleInfo(intimacyId = 7, cpUid = 42, status = TorlaVelType.HasCouplePartner.status))
        return binding
    }

    @Test
    fun ownerGetsMenuAndDressing() {
        val page = Page(self = true)
        val bar = header(page).topBar
        assertEquals(View.VISIBLE, bar.rightView.visibility)
        assertEquals(View.VISIBLE, bar.right1View.visibility)
        // Clicking the second right view reaches the page's onShareClick exactly once.
        bar.right1View.performClick()
        assertEquals(1, page.shareClicks)
    }

    @Test
    fun visitorGetsRulesOnly() {
        val bar = header(Page(self = false)).topBar
        assertEquals(View.VISIBLE, bar.rightView.visibility)
        // A visitor's second right view is gone, not just hidden.
        assertEquals(View.GONE, bar.right1View.visibility)
    }
}
