/*
 * Runs a step-by-step report flow against one user, swapping step fragments into a single
 * container. The router binding copies the target uid from the intent during onPreCreate, and
 * onPreSetup requests that user's info or closes the screen when the uid is zero. Observers
 * registered in onPostSetup react to view-model events by showing the reason, chat or evidence
 * step. A successful user-info result is stored on reportViewModel and opens the type step; any
 * other result shows the network error view instead.
 */
package com.lanlatix.alrivio.profile.report

import androidx.activity.viewModels
import androidx.core.os.bundleOf
import profile.binding.ReportBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel
import com.lanlatix.alrivio.profile.viewmodel.ReportViewModel
import com.lanlatix.alrivio.profile.viewmodel.UserProfileViewModelFactory
import com.lanlatix.frame.base.Resource
import statusbar.StatusBarUtil

class ReportActivity : BaseActivity() {

    /**
     * Zero means no target. The router binding overwrites it from the "extra_uid" extra, which may
     * be a long or a numeric string.
     */
    var targetUid: Long = 0L

    private val binding: ReportBinding by lazy(LazyThreadSafetyMode.NONE) {
        ReportBinding.inflate(layoutInflater)
    }
    /**
     * Holds the chosen report type, its items and the loaded user info, which reasonArguments
     * reads when the reason step is first created.
     */
    private val reportViewModel: ReportViewModel by viewModels { UserProfileViewModelFactory() }
    private val profileViewModel: ProfileViewModel by viewModels { UserProfileViewModelFactory() }

    override fun onPreSetup() {
        super.onPreSetup()
        // Without a target uid there is nothing to report
        if (targetUid != 0L) {
            profileViewModel.getUidUserInfo(targetUid, false)
        } else {
            finish()
        }
    }

    override fun onPostSetup() {
        super.onPostSetup()

        // Both the type-selected event and the reason-dialog event open the reason step; null or
        // false values are ignored.
        reportViewModel.typeSelectedEvent.observe(this) {
            if (it == true) {
                showReasonFragment()
            }
        }
        reportViewModel.reasonDialogEvent.observe(this) {
            if (it == true) {
                showReasonFragment()
            }
        }
        reportViewModel.chatDialogEvent.observe(this) {
            if (it == true) {
                showChatFragment()
            }
        }
        reportViewModel.evidenceDialogEvent.observe(this) {
            if (it == true) {
                showPhotoFragment()
            }
        }

        // Every Resource other than Success, not just a failure, replaces the flow with the error
        // view.
        profileViewModel.myUserInfo.observe(this) {
            if (it is Resource.Success) {
                reportViewModel.userInfo = it.data
                showTypeFragment()
            } else {
                showNetError()
            }
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // This must run before onPreSetup reads targetUid, or the activity finishes at once.
        Router.bind(this)
    }

    private fun showChatFragment() {
        val tag = "select_report_chat"
        // Looking the fragment up by tag reuses an existing instance; a new one with the uid
        // argument is built only when none is found.
        val fragment = supportFragmentManager.findFragmentByTag(tag) as? SelectReportChatFragment
        // An existing but detached fragment is left alone
        if (fragment != null && fragment.isDetached) {
            return
        }
        supportFragmentManager.beginTransaction()
            .replace(com.lanlatix.alrivio.profile.R.id.fl_content, fragment ?: SelectReportChatFragment.create().apply { arguments = bundleOf("extra_uid" to targetUid) }, tag)
            .addToBackStack(tag)
            .commit()
    }

    private fun showPhotoFragment() {
        val tag = "select_report_photo"
        val fragment = supportFragmentManager.findFragmentByTag(tag) as? SelectReportPhotoFragment
        if (fragment != null && fragment.isDetached) {
            return
        }
        supportFragmentManager.beginTransaction()
            .replace(com.lanlatix.alrivio.profile.R.id.fl_content, fragment ?: SelectReportPhotoFragment.create(), tag)
            .addToBackStack(tag)
            .commit()
    }

    private fun showReasonFragment() {
        val tag = "select_report_reason"
        val fragment = supportFragmentManager.findFragmentByTag(tag) as? SelectReportReasonFragment
        if (fragment != null && fragment.isDetached) {
            return
        }
        supportFragmentManager.beginTransaction()
            .replace(com.lanlatix.alrivio.profile.R.id.fl_content, fragment ?: SelectReportReasonFragment.create().apply { arguments = reasonArguments() }, tag)
            .addToBackStack(tag)
            .commit()
    }

    // The reason step reports what the earlier steps chose: this user, the type and its items.
    private fun reasonArguments() = bundleOf(
        "extra_uid" to targetUid,
        "extra_report_type" to reportViewModel.reportType,
        "extra_report_items" to reportViewModel.reportItems?.let { ArrayList(it) },
    )

    private fun showTypeFragment() {
        val tag = "select_report_type"
        val fragment = supportFragmentManager.findFragmentByTag(tag) as? SelectReportTypeFragment
        if (fragment != null && fragment.isDetached) {
            return
        }
        supportFragmentManager.beginTransaction()
            .replace(com.lanlatix.alrivio.profile.R.id.fl_content, fragment ?: SelectReportTypeFragment.newInstance(), tag)
            .commit()
    }

    private fun showNetError() {
        binding.viewError.show(
            R.drawable.commonui_net_error_ic,
            R.string.common_net_error,
        )
    }

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.initStatusBar(this)
        setContentView(binding.root)
        // Routing the top bar through onBackPressed pops pushed steps before closing the screen.
        binding.topBar.backCallback = { onBackPressed() }
    }
}
