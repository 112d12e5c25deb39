/*
 * Shows one user's moments: the target uid from the launch intent is used to fetch that user's
 * profile for the title bar and is passed to a MomentListFragment hosted in the content container.
 * Router.bind is called early because targetUid must be populated before anything reads it.
 */
package com.lanlatix.alrivio.moment.usermoment.personal

import androidx.activity.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.moment.R
import com.lanlatix.alrivio.moment.usermoment.square.MomentListFragment
import com.lanlatix.alrivio.moment.viewmodel.MomentListViewModel
import com.lanlatix.alrivio.moment.viewmodel.MomentViewModelFactory
import com.lanlatix.frame.base.Resource
import app.moment.databinding.ActivityMomentPersonalBinding
import spantext.TextTruncationUtils
import statusbar.StatusBarUtil

class MomentPersonalActivity : BaseActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMomentPersonalBinding.inflate(layoutInflater)
    }
    private val momentListViewModel by viewModels<MomentListViewModel> { MomentViewModelFactory() }
    
    /**
     * Null falls back to 0 wherever the uid is used.
     */
    var targetUid: Long? = 0L

    override fun onPreCreate() {
        super.onPreCreate()
        Router.bind(this)
    }

    override fun onPreSetup() {
        super.onPreSetup()
        momentListViewModel.fetchPersonInfo(targetUid ?: 0)
    }

    override fun onPostSetup() {
        super.onPostSetup()
        momentListViewModel.userInfo.observe(this){
            if (it is Resource.Success) {
                val user = it.data
                // The name is truncated before becoming the title; failures leave the title
                // unchanged.
                binding.topBar.setTitle(TextTruncationUtils.truncateName(user.name))
            }
        }
    }

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.setup(this)
        setContentView(binding.root)

        val tag = "MomentList"
        // Looking the fragment up by tag avoids stacking a second list on one the fragment manager
        // already holds, e.g. after recreation.
        val momentListFragment = supportFragmentManager.findFragmentByTag(tag) as? MomentListFragment
        val isInstanceValid = (momentListFragment != null) && momentListFragment.isAdded
        if (!isInstanceValid) {
            // A tagged fragment that exists but is not added is reused instead of building a new
            // one from 3 and the target uid.
            val r = momentListFragment ?: MomentListFragment.newInstance(3, targetUid ?: 0)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fcv_content, r, tag)
                .commitAllowingStateLoss()
        }
    }
}
