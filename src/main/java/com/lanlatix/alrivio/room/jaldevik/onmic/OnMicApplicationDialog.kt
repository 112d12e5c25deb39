/*
 * Bottom sheet for requests to go on the mic, whose content depends on the viewer's role. loadData
 * asks the activity-scoped seat view model to fetch the application list, and the observer set up
 * in observeViewModel redraws the title, the list and the buttons on each emission. Audience
 * members see their own rank in the queue and can apply or withdraw; each success reloads the
 * list. Owners and admins see actionable rows whose callbacks agree to or reject a request. They
 * then patch the list in place instead of reloading it.
 */
package com.lanlatix.alrivio.room.jaldevik.onmic

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.ext.applySpan
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.alrivio.commonui.ext.hideView
import com.lanlatix.alrivio.commonui.ext.showView
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.data.ApplyOnMicStatus
import com.lanlatix.alrivio.module.room.data.ApplyOnMicUser
import com.lanlatix.alrivio.module.room.data.OpApplyOnMicUser
import com.lanlatix.alrivio.room.R
import app.room.binding.ApplyListBinding as DialogOnMicApplicationBinding
import com.lanlatix.alrivio.room.member.RoomMemberInfoFragment
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.simpleLazy
import decoration.SpacingItemDecoration2
import app.view.ResourceUtils
import app.toast2.toastIfFailed
import app.toast2.toastResource

class OnMicApplicationDialog : BottomDialogFragment(R.layout.dialog_on_mic_application), OnMicListener {

    private val binding by viewBinding(DialogOnMicApplicationBinding::bind)
    /**
     * Scoped to the activity, so the dialog shares application state with whatever else in the
     * room uses this view model.
     */
    private val roomSeatViewModel by viewModels<RoomSeatViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { ViewModelFactory() }
    )
    private val memberViewModel by viewModels<RoomMemberViewModel> { ViewModelFactory() }
    private val listAdapter by simpleLazy { MultiTypeListAdapter<Any>() }
    private val cancelBtnBg by simpleLazy {
        DrawableBuilder()
            .rectangle()
            .cornerRadius(ScreenUtils.dp(24f))
            .strokeColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_app_main))
            .strokeWidth(ScreenUtils.dp(0.5f))
            .build()
    }

    override fun initViews() {
        super.initViews()
        binding.cancelBtn.background = cancelBtnBg
        // Each class is a separate row type: ranked rows for the audience view and actionable rows
        // for operators. Both rows report back through this dialog as OnMicListener.
        listAdapter.register(ApplyOnMicUser::class.java, OnMicRankAdapter(this))
        listAdapter.register(OpApplyOnMicUser::class.java, OnMicApplyAdapter(this))
        val userRv = binding.userRv
        userRv.layoutManager = LinearLayoutManager(userRv.context, LinearLayoutManager.VERTICAL, false)
        userRv.adapter = listAdapter
        userRv.addItemDecoration(SpacingItemDecoration2(0, ScreenUtils.dp(44f)))
        binding.applyBtn.setOnClickListener {
            // While the level UI is showing, a tap on apply does nothing.
            if (LevelModule.instance.isLevelShowing()) return@setOnClickListener
            // Each tap observes a newly returned result. A failure only shows a toast, while a
            // success swaps the buttons and refetches the list.
            roomSeatViewModel.applyOnMic().observe(viewLifecycleOwner) {
                toastIfFailed(it)
                when (it) {
                    is Resource.Success -> {
                        binding.applyBtn.hideView()
                        binding.cancelBtn.showView()
                        loadData()
                    }
                    is Resource.Failure -> {}
                }
            }
        }
        binding.cancelBtn.setOnClickListener {
            roomSeatViewModel.cancelOnMicApply().observe(viewLifecycleOwner) {
                toastIfFailed(it)
                when (it) {
                    is Resource.Success -> {
                        binding.applyBtn.showView()
                        binding.cancelBtn.hideView()
                        loadData()
                    }
                    is Resource.Failure -> {}
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        roomSeatViewModel.loadOnMicApplicationList()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // If the user is neither audience nor owner/admin, the emission is ignored and the
        // previous content stays on screen.
        roomSeatViewModel.onMicApplications.observe(viewLifecycleOwner) { applications ->
            if (memberViewModel.isSelfAudience()) {
                // 观众/普通成员模式: 显示申请排名
                val index = applications.indexOfFirst { it.uid == ProfileModule.instance.getSelfUserId() }
                // The user is not in the queue here, so the title falls back to the total count of
                // applicants.
                if (index != -1) {
                    // The rank is one-based, so the first applicant (index 0) shows as "1".
                    val rank = "${index + 1}"
                    val text = ResourceUtils.getString(R.string.room_application_current_rank, rank)
                    // This finds the first place the rank digits occur in the formatted title and
                    // colours that range. For rank "3" in a title ending "rank 3", only that "3"
                    // gets the app colour. If the digits are not found, the plain text is used.
                    val targetTextIndex = text.indexOf(rank)
                    if (targetTextIndex == -1) {
                        binding.titleTv.text = text
                    } else {
                        val spannbleString = SpannableStringBuilder(text)
                        spannbleString.applySpan(
                            ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_app_main)),
                            targetTextIndex,
                            targetTextIndex + rank.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                        )
                        binding.titleTv.text = spannbleString
                    }
                } else {
                    binding.titleTv.text = ResourceUtils.getString(R.string.room_application_user, applications.size)
                }
                listAdapter.submitItems(applications.map { ApplyOnMicUser(it) })

                // Button visibility follows the status held by the seat view model, not this
                // emission. Applied shows cancel, Handled or NotApplied show apply, and any other
                // status hides both.
                when (roomSeatViewModel.getApplyOnMicStatus()) {
                    ApplyOnMicStatus.Applied -> {
                        binding.cancelBtn.showView()
                        binding.applyBtn.hideView()
                    }
                    ApplyOnMicStatus.Handled, ApplyOnMicStatus.NotApplied -> {
                        binding.cancelBtn.hideView()
                        binding.applyBtn.showView()
                    }
                    else -> {
                        binding.cancelBtn.hideView()
                        binding.applyBtn.hideView()
                    }
                }
            } else if (memberViewModel.isSelfOwnerOrAdmin()) {
                // 房主或者管理员模式: 显示申请列表
                binding.titleTv.text = ResourceUtils.getString(R.string.room_application_user, applications.size)
                // Operators get no apply/cancel buttons; their actions come through onOpApply from
                // each row.
                listAdapter.submitItems(applications.map { OpApplyOnMicUser(it) })
                binding.cancelBtn.hideView()
                binding.applyBtn.hideView()
            }
        }
    }

    override fun onAvatarClick(uid: Long) {
        // If the dialog is no longer attached to an activity, nothing happens and the dialog stays
        // open.
        activity?.supportFragmentManager?.let {
            val args = Bundle().apply {
                putLong("extra_uid", uid)
            }
            RoomMemberInfoFragment().apply { arguments = args }.show(it)
            // The dialog is dismissed only after the member info fragment has been handed to the
            // activity's fragment manager.
            dismiss()
        }
    }

    override fun onOpApply(uid: Long, apply: Boolean) {
        if (apply) {
            roomSeatViewModel.agreeOnMicApply(uid).observe(viewLifecycleOwner) {
                toastIfFailed(it)
                if (it is Resource.Success) {
                    toastResource(R.string.room_apply_on_mic_success_tip)
                    // An agreed row stays in the list but is marked approved. The flag is set on
                    // the existing item object, so each matching position is notified to rebind
                    // the row.
                    val updateIndices = mutableListOf<Int>()
                    listAdapter.currentList.forEachIndexed { index, item ->
                        if (item is OpApplyOnMicUser && item.userInfo.uid == uid) {
                            item.approved = true
                            updateIndices.add(index)
                        }
                    }
                    updateIndices.forEach {
                        listAdapter.notifyItemChanged(it)
                    }
                }
            }
        } else {
            roomSeatViewModel.rejectOnMicApply(uid)
                .observe(viewLifecycleOwner) { result ->
                    toastIfFailed(result)
                    if (result is Resource.Success) {
                        // A rejected applicant is removed locally instead of refetching the list.
                        // If the uid is no longer in the list, nothing changes.
                        val position = listAdapter.currentList.indexOfFirst { it is OpApplyOnMicUser && it.userInfo.uid == uid }
                        if (position != -1) {
                            // The new total is taken before the removal. With 3 rows, rejecting
                            // one sets the title to 2.
                            val count = listAdapter.itemCount - 1
                            listAdapter.removeRange(position, 1)
                            binding.titleTv.text = ResourceUtils.getString(R.string.room_application_user, count)
                        }
                    }
                }
        }
    }
}
