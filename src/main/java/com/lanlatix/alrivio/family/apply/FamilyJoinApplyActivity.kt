/*
 * Shows a paged list of applications to join a family and lets the viewer agree to or reject each
 * one. Each load asks the manage view model for records, appends them to a shared list that backs
 * the adapter, and ends the refresh layout's load-more state. The first load starts in onPreSetup,
 * and later loads come from pulling up the list. Agree and reject send a review request, and on
 * success they change the record's status in place and redraw its row. The activity also resolves
 * user info by uid through the profile service.
 */
package com.lanlatix.alrivio.family.apply

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.family.apply.adapter.FamilyJoinApplyItemViewBinder
import com.lanlatix.alrivio.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.alrivio.module.family.data.FamilyApplyStatus
import com.lanlatix.alrivio.module.family.data.FamilyMedal
import com.lanlatix.alrivio.module.family.data.FamilyReviewOp
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.unsafeLazy
import family.binding.ActivityFamilyJoinApplyBinding
import app.family2.FamilyViewModelFactory
import app.family.FamilyClickListener
import friend.family.FamilyApplyRecord
import friend.family.FamilyMember
import operate.OperateItem
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import statusbar.StatusBarUtil
import app.toast2.toastIfFailed
import userinfo.UserInfoProvider
import user.profile.UserProfileService
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * The activity itself is passed to the item binder as both the user info provider and the click
 * listener, so row actions come back to the overrides below.
 */
class FamilyJoinApplyActivity : BaseActivity(), UserInfoProvider, FamilyClickListener {

    /**
     * Lazy, so the same binding instance is shared by setContentView and the load callbacks that
     * touch refreshLayout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityFamilyJoinApplyBinding.inflate(layoutInflater)
    }

    private val manageViewModel: FamilyManageViewModel by viewModels {
        FamilyViewModelFactory()
    }

    /**
     * May be null; getUserInfo then does nothing and its callback is never invoked.
     */
    private val profileViewModel: UserProfileService? by unsafeLazy {
        ProfileModule.getProfileViewModel(this)
    }

    private val adapter: MultiTypeAdapter by unsafeLazy {
        MultiTypeAdapter()
    }

    // Every loaded application is kept here; the adapter shows this list.
    private val records = mutableListOf<FamilyApplyRecord>()

    /**
     * The callback runs only for Success emissions; loading and failure states are ignored.
     * Because the observer stays tied to this activity, every later Success on the same LiveData
     * calls the callback again.
     */
    override fun getUserInfo(uid: Long, callback: (UserInfo) -> Unit) {
        val liveData = profileViewModel?.getUidUserInfo(uid)
        liveData?.observe(this) {
            when (it) {
                is Resource.Success -> callback.invoke(it.data)
                else -> Unit
            }
        }
    }

    override fun isSelfCustomerService(callback: (Boolean) -> Unit) {
        super.isSelfCustomerService(callback)
    }

    override fun onPreSetup() {
        super.onPreSetup()
        loadJoinApplyRecords()
    }

    /**
     * Each emission is appended, not swapped in. For example, 20 records followed by 10 more gives
     * 30 rows. The adapter is handed the same list each time. An empty emission marks no more
     * data, which stops further load-more.
     */
    private fun loadJoinApplyRecords() {
        val joinRecords = manageViewModel.getApplyJoinFamilyRecords()
        joinRecords.observe(this) {
            records.addAll(it)
            adapter.items = records
            adapter.notifyDataSetChanged()
            if (it.isEmpty()) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
        }
    }

    /**
     * Once the review succeeds, the clicked record is set to PASSED. Every adapter row with the
     * same id is then redrawn, so the binder shows the new status. A failure shows a toast, and
     * any other state is ignored.
     */
    override fun onAgreeFamilyJoinApplyClick(familyApplyRecord: FamilyApplyRecord) {
        super.onAgreeFamilyJoinApplyClick(familyApplyRecord)
        val requestReviewJoinFamilyResource =
            manageViewModel.review(familyApplyRecord.id, FamilyReviewOp.AGREE)
        requestReviewJoinFamilyResource.observe(this) {
            when (it) {
                is Resource.Success -> {
                    familyApplyRecord.status = FamilyApplyStatus.PASSED.status
                    adapter.items.forEachIndexed { index, item ->
                        if (item is FamilyApplyRecord && item.id == familyApplyRecord.id) {
                            adapter.notifyItemChanged(index)
                        }
                    }
                }

                is Resource.Failure -> toastIfFailed(it)
            }
        }
    }

    override fun onFamilyClick(uid: Long) {
        super.onFamilyClick(uid)
    }

    override fun onFamilyMedalClick(medal: FamilyMedal) {
        super.onFamilyMedalClick(medal)
    }

    override fun onMemberMoreClick(member: FamilyMember) {
        super.onMemberMoreClick(member)
    }

    override fun onOperateItemClick(item: OperateItem) {
        super.onOperateItemClick(item)
    }

    /**
     * Works like the agree path, but a successful review sets the status to REJECTED.
     */
    override fun onRejectFamilyJoinApplyClick(familyApplyRecord: FamilyApplyRecord) {
        super.onRejectFamilyJoinApplyClick(familyApplyRecord)
        val requestReviewJoinFamilyResource =
            manageViewModel.review(familyApplyRecord.id, FamilyReviewOp.REJECT)
        requestReviewJoinFamilyResource.observe(this) {
            when (it) {
                is Resource.Success -> {
                    familyApplyRecord.status = FamilyApplyStatus.REJECTED.status
                    adapter.items.forEachIndexed { index, item ->
                        if (item is FamilyApplyRecord && item.id == familyApplyRecord.id) {
                            adapter.notifyItemChanged(index)
                        }
                    }
                }

                is Resource.Failure -> toastIfFailed(it)
            }
        }
    }

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)

        // Pull-to-refresh is off, so the empty onRefresh never runs. Only load-more fetches more
        // records.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadJoinApplyRecords()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
            }
        })

        binding.list.layoutManager = LinearLayoutManager(this)
        // The binder is registered before the adapter is attached, so FamilyApplyRecord items
        // already have a view type when the list first binds.
        adapter.register(FamilyApplyRecord::class.java, FamilyJoinApplyItemViewBinder(this, this))
        binding.list.adapter = adapter
    }
}
