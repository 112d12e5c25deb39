/*
 * Shows a refreshable list of candidate partners and lets the user send an intimacy invitation,
 * either to a listed user or to one picked through a user search. Pull-to-refresh calls loadData,
 * which asks the TorlaVel view model for the list keyed by userUid, and observeViewModel turns
 * each emitted Resource into user rows, an end marker or a single empty/error row. The search
 * launcher is attached to the view lifecycle in initViews and hands found uids back to
 * onSearchUserResult, which looks up the first uid's profile and opens a confirmation dialog. Both
 * invite paths send the request through the activity-scoped CoupleViewModel with the current
 * searchType, then show a sent tip or a failure toast.
 */
package com.lanlatix.alrivio.couple.fragment

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.LazyFactory.create
import app.profile.action.CoupleCallback
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R as AppR
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.frame.commonui.widget.CommonDialog as ChatRoomGameDialog
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.adapter.CoupleTextAdapter
import com.lanlatix.alrivio.couple.adapter.CpInviteAdapter
import com.lanlatix.alrivio.couple.adapter.EmptyErrorItemViewBinder
import couple.binding.CoupleNoticeDialogBinding
import com.lanlatix.alrivio.couple.databinding.FragmentTorlaVelAddCoupleBinding
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModel
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.alrivio.couple.viewmodel.TorlaVelViewModel
import com.lanlatix.alrivio.module.couple.data.CoupleType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import app.couple.style.coupleTypeLabel
import decoration.SpacingItemDecoration2
import diff.DiffCallback
import diff.ListItemFactory
import app.torlavel.ErrorEmptyItem
import app.torlavel.TorlaVelUserListItemData
import app.torlavel.NoMoreItem
import app.view.ResourceUtils
import app.toast2.toastResult as toast
import app.toast2.toastIfFailed

class TorlaVelNoCoupleFragment : BaseFragment(R.layout.fragment_love_house_add_couple), CoupleCallback {

    /**
     * Passed to getSearchUserList on every load; it starts at 0 until something assigns it.
     */
    var userUid: Long = 0

    private val binding by viewBinding(FragmentTorlaVelAddCoupleBinding::bind)

    private val torlaVelViewModel by viewModels<TorlaVelViewModel> { CoupleViewModelFactory() }

    // 与Activity共享的ViewModel
    private val coupleViewModel by viewModels<CoupleViewModel>(
        { requireActivity() }
    ) { CoupleViewModelFactory() }

    /**
     * Created lazily on first use; it renders only the row classes registered in initViews, so
     * every item submitted to it must be one of those three types.
     */
    private val listAdapter by lazy { MultiTypeListAdapter<DiffCallback>(ListItemFactory()) }

    /**
     * May be null, in which case onSearchUserResult stops before looking up any profile.
     */
    private val profileViewModel by create { ProfileModule.getProfileViewModel(requireActivity()) }

    private var isSearching = false

    // 邀请的关系类型
    private var searchType: CoupleType = CoupleType.Couple

    // 搜索用户结果
    private val searchUsersObserver by create { SearchUsersLauncher(this, requireActivity().activityResultRegistry) }

    /**
     * Uses only the first uid, so [42, 7] looks up 42 alone. An empty list, the current user's own
     * uid or a missing profile view model ends the call without showing a dialog.
     */
    fun onSearchUserResult(userUids: List<Long>) {
        if (userUids.isEmpty()) return

        val uid = userUids[0]
        if (uid == ProfileModule.selfUserId) {
            // 搜索对象是本人
            return
        }

        val selfViewModel = profileViewModel ?: return

        (selfViewModel.getUidUserInfo(uid))?.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> {
                    val userInfo = result.data
                    // The same label fills both the dialog title and the message, so each one
                    // names the relation type that will be sent.
                    val typeName = coupleTypeLabel(searchType)
                    val contentView = CoupleNoticeDialogBinding.inflate(LayoutInflater.from(context)).apply {
                        ivAvatar.setImageUrl(userInfo.url)
                        tvShortId.text = ResourceUtils.getString(AppR.string.common_short_id, userInfo.goodIdOrSid)
                        tvName.text = userInfo.name
                    }

                    // The invite button is the only button because showCancel is false. The dialog
                    // can still be dismissed by back or by an outside tap without sending
                    // anything.
                    val dialog = CommonDialog.CommonDialogBuilder()
                        .themeColor(CommonThemeColor.RED.value)
                        .topImage(AppR.drawable.couple_become_dialog_top_ic)
                        .title(ResourceUtils.getString(R.string.couple_form, typeName))
                        .titleColor(AppR.color.color_FFEC395A)
                        .message(ResourceUtils.getString(R.string.couple_invite_message, typeName))
                        .contentView(contentView.root)
                        .positiveText(ResourceUtils.getString(AppR.string.common_invite))
                        .onPositive {
                            // Each tap starts a new request and a new observation tied to the view
                            // lifecycle, so the result callback stops once the view is destroyed.
                            coupleViewModel.inviteIntimacy(uid, searchType).observe(viewLifecycleOwner) { res ->
                                if (res is Resource.Success) {
                                    showInvitationSendTip()
                                } else if (res is Resource.Failure) {
                                    res.toastIfFailed()
                                }
                            }
                        }
                        .showCancel(false)
                        .cancelable(true)
                        .dismissOnTouchOutside(true)
                        .build()
                    dialog.show(childFragmentManager)
                }

                is Resource.Failure -> {
                    // If the profile lookup fails, only a toast is shown and no invite dialog
                    // opens.
                    result.toast()
                }
            }
        }
    }

    /**
     * A message-only confirmation with no cancel button, shown after the server accepts the
     * invitation.
     */
    private fun showInvitationSendTip() {
        val dialog = CommonDialog.CommonDialogBuilder()
            .themeColor(CommonThemeColor.RED.value)
            .message(ResourceUtils.getString(R.string.couple_invited_sent))
            .showCancel(false)
            .build()
        dialog.show(childFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs router injection on this fragment before any view setup happens.
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Maps each row class to its binder: user entries, the empty/error placeholder and the
        // end-of-list text.
        listAdapter.register(TorlaVelUserListItemData::class.java, CpInviteAdapter(this))
        listAdapter.register(ErrorEmptyItem::class.java, EmptyErrorItemViewBinder())
        listAdapter.register(NoMoreItem::class.java, CoupleTextAdapter())

        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.run {
            setLayoutManager(layoutManager)
            adapter = listAdapter
            addItemDecoration(SpacingItemDecoration2(ScreenUtils.dp(8F)))
        }
        binding.refreshLayout.run {
            // Only starts the request; the spinner is stopped in the inviteCpListLiveData observer
            // when the result arrives.
            setOnRefreshListener {
                loadData()
            }
            // The whole list comes from one request, so paging is disabled.
            setEnableLoadMore(false)
        }
        binding.addCouple.setOnClickListener {
            // Unlike onAddCoupleClick, this keeps whatever searchType is currently set.
            searchUsersObserver.launchSearch(1, "")
        }
        // Gives the launcher the view's lifecycle events, which its activity result registration
        // depends on.
        viewLifecycleOwner.lifecycle.addObserver(searchUsersObserver)
    }

    fun onAddCoupleClick() {
        // Resets the relation type to Couple before searching, so the later dialog and invite use
        // that type.
        searchType = CoupleType.Couple
        searchUsersObserver.launchSearch(1, "")
    }

    override fun loadData() {
        super.loadData()
        // Returns nothing here; the result arrives through inviteCpListLiveData.
        torlaVelViewModel.getSearchUserList(userUid)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every emission, success or failure, ends the refresh animation.
        torlaVelViewModel.inviteCpListLiveData.observe(viewLifecycleOwner) { res ->
            binding.refreshLayout.finishRefresh()
            isSearching = false
            if (res is Resource.Success) {
                val lis = res.data
                if (lis.isNotEmpty()) {
                    val lis1 = mutableListOf<DiffCallback>()
                    val has = lis.map { info ->
                        TorlaVelUserListItemData(info)
                    }
                    lis1.addAll(has)
                    // Appends the end marker only for one to three users. For example, 3 users
                    // give 4 rows, while 5 users give 5 rows and no marker.
                    if (lis.count() <= 3) {
                        lis1.add(NoMoreItem(ResourceUtils.getString(AppR.string.common_no_more)))
                    }
                    listAdapter.submitList(lis1, expectClear = true)
                } else {
                    // An empty success and a failure both show the same single placeholder row.
                    listAdapter.submitList(listOf(ErrorEmptyItem()))
                }
            } else {
                listAdapter.submitList(listOf(ErrorEmptyItem()))
            }
        }
    }

    /**
     * Asks for confirmation before navigating to the "/guard" route with the uid as extra_cp_uid.
     * If no activity can be found from the root view, confirming does nothing.
     */
    override fun guardUser(uid: Long) {
        ChatRoomGameDialog.Builder()
            .title(ResourceUtils.getString(R.string.couple_cp))
            .message(ResourceUtils.getString(R.string.couple_guard_warn))
            .confirmText(ResourceUtils.getString(R.string.couple_protect))
            .onConfirm {
                binding.root.findActivity()?.let {
                    Router.build(it, "/guard")
                        .withLong("extra_cp_uid", uid)
                        .navigate()
                }
            }
            .build()
            .show(childFragmentManager)
    }

    /**
     * Opens the same invite dialog as the search path but skips the profile lookup and hides the
     * avatar, short id and name views. The invitation uses the current searchType.
     */
    override fun inviteFriendToCP(uid: Long, name: String) {
        val typeName = coupleTypeLabel(searchType)

        val contentView = CoupleNoticeDialogBinding.inflate(LayoutInflater.from(context)).apply {
            ivAvatar.isVisible = false
            tvShortId.isVisible = false
            tvName.isVisible = false
        }

        val dialog = CommonDialog.CommonDialogBuilder()
            .themeColor(CommonThemeColor.RED.value)
            .topImage(AppR.drawable.couple_become_dialog_top_ic)
            .title(ResourceUtils.getString(R.string.couple_form, typeName))
            .titleColor(AppR.color.color_FFEC395A)
            .message(ResourceUtils.getString(R.string.couple_invite_message, typeName))
            .contentView(contentView.root)
            .positiveText(ResourceUtils.getString(AppR.string.common_invite))
            .onPositive {
                // Same request and result handling as the search path: a sent tip on success, and
                // a toast on failure.
                coupleViewModel.inviteIntimacy(uid, searchType).observe(viewLifecycleOwner) { res ->
                    if (res is Resource.Success) {
                        showInvitationSendTip()
                    } else if (res is Resource.Failure) {
                        res.toastIfFailed()
                    }
                }
            }
            .showCancel(false)
            .cancelable(true)
            .dismissOnTouchOutside(true)
            .build()
        dialog.show(childFragmentManager)
    }

    fun getUserAvatarFrame(uid: Long, callback: (Resource<DecorItem>) -> Unit) {

    }
}
