/*
 * Shows a report action dialog when the entrance view is tapped and tracks whether the user with
 * this uid is blocked. Updates from the follow view model set isBlock, and each click passes
 * isBlock to the dialog. The dialog's two callbacks run follow view model calls and toast their
 * results. onCreate must run first, because it attaches both the click listener and the observer.
 */
package com.lanlatix.alrivio.profile.report

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.module.profile.dialog.showReportUserActionDialog
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import app.follow.api2.FollowViewApi
import app.toast2.toastResult

class ReportUserComp(
    lifecycleOwner: LifecycleOwner,
    private val entranceView: View,
    private val uid: Long,
    private val reportType: ReportType,
    private val reportFrom: ReportFrom
) : ViewComponent(lifecycleOwner) {

    /**
     * This is null when the follow module supplies no view model; every use goes through safe
     * calls, so the dialog still opens but its actions and the state sync then do nothing.
     */
    private val followViewModel: FollowViewApi? by createLazy {
        FollowModule.getFollowViewModel(getViewModelStoreOwner())
    }

    /**
     * This starts false and changes only when an update for this uid arrives; the click listener
     * reads it at click time rather than capturing it at setup.
     */
    private var isBlock = false

    override fun onCreate() {
        super.onCreate()
        initViews()
        observeViewModels()
    }

    private fun initViews() {
        entranceView.setOnClickListener {
            // 显示举报用户的操作
            showReportUserActionDialog(
                getFragmentManager(),
                uid,
                isBlock,
                { addToBlackList() },
                { deleteBlackList() },
                reportType,
                reportFrom
            )
        }
    }

    private fun observeViewModels() {
        followViewModel?.getFollowUpdates()?.observe(getLifecycleOwner()) { result ->
            if (result is Resource.Success<Pair<Long, Boolean>>) {
                val (id, blocked) = result.data
                // Updates for other users come through the same stream, so only a pair whose id
                // equals uid changes isBlock.
                if (id == uid) {
                    isBlock = blocked
                }
            }
        }
    }

    private fun addToBlackList() {
        // 添加至黑名单
        followViewModel?.removeFollowing(uid)?.observe(getLifecycleOwner()) {
            it.toastResult()
        }
    }

    private fun deleteBlackList() {
        // 移除黑名单
        followViewModel?.unfollowUser(uid)?.observe(getLifecycleOwner()) {
            it.toastResult()
        }
    }

    override fun onResume() {
        super.onResume()
        followViewModel?.let {
            it.setFollowState(uid, false)
        }
    }
}
