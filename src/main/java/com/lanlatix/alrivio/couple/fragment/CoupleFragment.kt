/*
 * Shows a user's relationship page as a three-column grid. Each resume asks the activity-scoped
 * CoupleViewModel for the page info of userUid, and the cpFragmentInfo observer rebuilds the whole
 * item list and submits it to a multi-type adapter. Item binders registered in initViews call back
 * into this fragment through ProfileCallback and SupporterCallback, which opens confirmation
 * dialogs and runs ViewModel actions. Adding a partner or friend first stores the relation in
 * searchType, then launches a user search; the first uid found leads to an invite dialog. Level or
 * status change events and a successful slot unlock each trigger a fresh fetch.
 */
package com.lanlatix.alrivio.couple.fragment

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyFast
import app.couple.style.coupleTypeLabel
import app.torlavel.CoupleData
import app.torlavel.CoupleShowcaseAddData
import app.torlavel.CoupleShowcaseFooterData
import app.torlavel.CoupleSupportListData
import app.torlavel.CoupleTitleData
import app.torlavel.FriendData
import app.torlavel.TorlaVelDividerItemData
import app.profile.action.ProfileCallback
import app.profile.action.SupporterCallback
import app.searchusers.SearchUsersObserver
import app.toast2.toastIfFailed
import app.toast2.toastResult
import app.view.ResourceUtils
import app.webconfig.WebUrlConfig
import com.lanlatix.frame.locale.country.Region
import com.lanlatix.frame.mvvm.view.viewBindings
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R as AppR
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.adapter.AddFriendItemViewBinder
import com.lanlatix.alrivio.couple.adapter.CoupleItemViewBinder
import com.lanlatix.alrivio.couple.adapter.FriendAdapter
import com.lanlatix.alrivio.couple.adapter.GridSpacingItemDecoration
import com.lanlatix.alrivio.couple.adapter.GuardCpAdapter
import com.lanlatix.alrivio.couple.adapter.MineSupportersItemViewHolder
import com.lanlatix.alrivio.couple.adapter.StoreEntryAdapter
import com.lanlatix.alrivio.couple.adapter.UnlockAdapter
import couple.binding.CoupleNoticeDialogBinding
import com.lanlatix.alrivio.couple.databinding.FragmentCoupleBinding
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModel
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.couple.data.CoupleType
import com.lanlatix.alrivio.module.couple.data.ItemType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import diff.ListItemFactory
import diff.DiffCallback as ListItem

class CoupleFragment : BaseFragment(R.layout.fragment_couple), ProfileCallback,
    SupporterCallback {
    private val binding by viewBindings(FragmentCoupleBinding::bind)
    /**
     * Created once per fragment instance; the binder for each item class is registered in
     * initViews, and the span lookup reads its currentList.
     */
    private val listAdapter by lazyFast { MultiTypeListAdapter<ListItem>(ListItemFactory()) }
    /**
     * Assigned only in initViews. Its span lookup depends on listAdapter, so it must not be used
     * before that call.
     */
    private lateinit var gridLayoutManager: GridLayoutManager

    /**
     * Built lazily with the activity's result registry, so the first access needs an attached
     * activity. initViews adds it as a view lifecycle observer, and found uids go to
     * onSearchUserResult.
     */
    private val searchUsersObserver by lazyFast {
        object : SearchUsersObserver(requireActivity().activityResultRegistry) {
            override fun onUsersFound(uidList: List<Long>) {
                onSearchUserResult(uidList)
            }
        }
    }

    /**
     * Uid of the page owner. It defaults to 0 and is compared with the signed-in id to decide
     * self-only features. GuardCpAdapter receives its value when initViews runs, so later changes
     * do not reach that binder.
     */
    var userUid: Long = 0L

    /**
     * Carries the chosen relation from the add click to the asynchronous search result, so the
     * most recent click decides the relation.
     */
    private var searchType: CoupleType = CoupleType.Couple
    /**
     * Scoped to the activity, so this instance is shared with any other user of the same owner,
     * including its cpFragmentInfo stream.
     */
    private val coupleViewModel: CoupleViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { CoupleViewModelFactory() }
    )
    /**
     * May be null. Every use goes through ?., so profile lookups silently do nothing in that case.
     */
    private val profileViewModel by lazyFast {
        ProfileModule.getProfileViewModel(requireActivity())
    }

    companion object {
        /**
         * Mutable and shared by all instances. Every successful load sets it to 6 when the
         * supporter section is shown and to 4 otherwise.
         */
        var friendPreItemCount = 6
        /**
         * The add-slot item is offered only while the server's slot count stays below this value.
         */
        const val MAX_FRIEND_NUM = 50
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    /**
     * Has no return value; the result arrives later through the cpFragmentInfo observer in
     * observeViewModel.
     */
    private fun getFragmentInfo() {
        coupleViewModel.getCPFragmentInfo(userUid)
    }

    private fun isSelf(): Boolean = userUid == ProfileModule.getSelfUserId()

    /**
     * Only the first uid is used. An empty list, or the viewer's own uid, ends the flow without
     * any dialog.
     */
    private fun onSearchUserResult(list: List<Long>) {
        val uid = list.firstOrNull() ?: return
        if (uid == ProfileModule.getSelfUserId()) return
        // Each search result attaches a new observer to the LiveData returned for this lookup,
        // bound to the view lifecycle.
        profileViewModel?.getUidUserInfo(uid)?.observe(
            viewLifecycleOwner
        ) {
            when (it) {
                is Resource.Success -> {
                    val data = it.data
                    // The label is read from searchType when the dialog is built, but the invite
                    // below reads searchType again at click time.
                    val couple = coupleTypeLabel(searchType)
                    CommonDialog.CommonDialogBuilder()
                        .setThemeColor(CommonThemeColor.RED.value)
                        .setTopIcon(AppR.drawable.couple_become_dialog_top_ic)
                        .setTitle(ResourceUtils.getString(R.string.couple_form, couple))
                        .setTitleColor(AppR.color.color_FFEC395A)
                        .setMessage(ResourceUtils.getString(R.string.couple_invite_message, couple)).setCustomView(CoupleNoticeDialogBinding.inflate(
                            LayoutInflater.from(context)
                        ).apply {
                            ivAvatar.setImageUrl(data.url)
                            tvShortId.text = ResourceUtils.getString(AppR.string.common_short_id, data.goodIdOrSid)
                            tvName.text = data.name
                        }.root)
                        .setPositiveText(ResourceUtils.getString(AppR.string.common_invite))
                        .setOnPositiveClick {
                            // On success the sent tip is shown, on failure a toast appears, and
                            // loading states are ignored.
                            coupleViewModel.inviteIntimacy(uid, searchType)
                                .observe(
                                    viewLifecycleOwner
                                ) { result ->
                                    when (result) {
                                        is Resource.Success -> {
                                            showInvitationSendTip()
                                        }
                                        is Resource.Failure -> {
                                            result.toastIfFailed()
                                        }
                                        else -> {
                                        }
                                    }
                                }
                        }
                        .setShowNegative(false)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .build()
                        .show(childFragmentManager)
                }
                is Resource.Failure -> {
                    // A failed profile lookup reports through toastResult, unlike the invite,
                    // which uses toastIfFailed.
                    it.toastResult()
                }
                else -> {
                }
            }
        }
    }

    private fun showInvitationSendTip() {
        CommonDialog.CommonDialogBuilder()
            .setThemeColor(CommonThemeColor.RED.value)
            .setMessage(ResourceUtils.getString(R.string.couple_invited_sent))
            .setShowNegative(false)
            .build()
            .show(childFragmentManager)
    }


    /**
     * Shown after a successful dissolve; only the message text depends on the relation type.
     */
    private fun showRelievedTip(type: CoupleType) {
        val couple = coupleTypeLabel(type)
        CommonDialog.CommonDialogBuilder()
            .setThemeColor(CommonThemeColor.RED.value)
            .setMessage(ResourceUtils.getString(R.string.couple_release_tip, couple))
            .setShowNegative(false)
            .build()
            .show(childFragmentManager)
    }

    /**
     * Reads the follower count of uid. The callback fires only for a successful, non-zero count,
     * so zero, failure or loading never reach the caller.
     */
    fun getUserInRoomStatus(uid: Long, callback: (Long) -> Unit) {
        profileViewModel?.getFollowerCount(uid)?.observe(
            viewLifecycleOwner
        ) {
            when (it) {
                is Resource.Success -> {
                    val data = it.data
                    if (data != 0L) {
                        callback.invoke(data)
                    }
                }
                is Resource.Failure -> {
                }
                else -> {
                }
            }
        }
    }

    /**
     * The callback fires only on success. Failures and loading are swallowed, so a caller waiting
     * on it gets no signal.
     */
    override fun getUserInfo(uid: Long, callback: (UserInfo) -> Unit) {
        profileViewModel?.getUidUserInfo(uid)?.observe(
            viewLifecycleOwner
        ) {
            when (it) {
                is Resource.Success -> {
                    val data = it.data
                    callback.invoke(data)
                }
                is Resource.Failure -> {
                }
                else -> {
                }
            }
        }
    }

    /**
     * Each data class maps to one binder. This fragment is handed over as the click callback, so
     * binder clicks land in the override methods below.
     */
    override fun initViews() {
        super.initViews()
        listAdapter.register(CoupleTitleData::class.java, GuardCpAdapter(userUid))
        listAdapter.register(
            CoupleData::class.java,
            CoupleItemViewBinder(this@CoupleFragment, this)
        )
        listAdapter.register(
            TorlaVelDividerItemData::class.java,
            AddFriendItemViewBinder(this@CoupleFragment)
        )
        listAdapter.register(
            FriendData::class.java,
            FriendAdapter(this@CoupleFragment)
        )
        listAdapter.register(
            CoupleShowcaseAddData::class.java,
            UnlockAdapter(this@CoupleFragment)
        )
        listAdapter.register(
            CoupleShowcaseFooterData::class.java,
            StoreEntryAdapter()
        )
        listAdapter.register(
            CoupleSupportListData::class.java,
            MineSupportersItemViewHolder(this)
        )
        // Three columns. Friends, empty slots and the add slot take one cell each, and all other
        // items span a full row. For example, two friends, one empty slot and an add slot give
        // rows of 3 and 1 cells.
        gridLayoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // getOrNull makes an out-of-range position fall back to a full-row span instead of
                // throwing.
                return when (listAdapter.currentList.getOrNull(position)) {
                    is TorlaVelDividerItemData, is CoupleShowcaseAddData, is FriendData -> 1
                    else -> 3
                }
            }
        }
        with(binding.recyclerView) {
            layoutManager = gridLayoutManager
            adapter = listAdapter
            addItemDecoration(GridSpacingItemDecoration())
            itemAnimator = null
        }
        // Ties the search launcher to the view lifecycle; this is also where the lazy observer is
        // first created.
        viewLifecycleOwner.lifecycle.addObserver(searchUsersObserver)
    }

    override fun isUserSelf(): Boolean = isSelf()

    /**
     * Registered against viewLifecycleOwner, so each new view gets fresh observers and old ones
     * stop with the old view.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        coupleViewModel.cpFragmentInfo.observe(
            viewLifecycleOwner
        ) {
            // A success replaces the whole list in a fixed order: footer, partner title and slot,
            // optional supporter block, friend title, friends, empty slots, then the add slot. A
            // failure keeps the previous list.
            when (it) {
                is Resource.Success -> {
                    val data = it.data
                    val list = arrayListOf<ListItem>()
                    list.add(CoupleShowcaseFooterData)

                    list.add(
                        CoupleTitleData(
                            ResourceUtils.getString(R.string.couple_couple),
                            WebUrlConfig.coupleRulesUrl,
                            ItemType.CpPage
                        )
                    )
                    // The partner row is always added, with the first cp entry or null when there
                    // is none.
                    list.add(
                        CoupleData(userUid, data.cpFriendshipListInfo?.cpList?.getOrNull(0))
                    )
                    // The supporter block appears for supporters or when the signed-in account
                    // owns the page. Its title is added even if supporterListInfo is null.
                    val isSupporter = data.isSupporter || userUid == AccountModule.getUid()
                    friendPreItemCount = if (isSupporter) 6 else 4
                    if (isSupporter) {
                        list.add(
                            CoupleTitleData(
                                ResourceUtils.getString(R.string.couple_supporter),
                                WebUrlConfig.coupleRuleUrl,
                                ItemType.GuardActivity,
                            )
                        )
                        data.supporterListInfo?.let { list.add(CoupleSupportListData(it)) }
                    }

                    val friendList = data.cpFriendshipListInfo?.intimacyList ?: emptyList()
                    list.add(CoupleTitleData(ResourceUtils.getString(R.string.couple_friend)))
                    list.addAll(friendList.map { friendInfo ->
                        FriendData(uid = userUid, coupleUserInfo = friendInfo)
                    })
                    //空位添加
                    val friendCount = friendList.size
                    // Fills unused unlocked slots. For example, friendshipCount 5 with 3 friends
                    // adds 2 empty slots; if the list is longer than the count, none are added.
                    val totalCount = data.cpFriendshipListInfo?.friendshipCount ?: 0
                    if (friendCount < totalCount) {
                        repeat(totalCount - friendCount) {
                            list.add(TorlaVelDividerItemData)
                        }
                    }
                    //加好友位
                    if (totalCount < MAX_FRIEND_NUM && isUserSelf()) {
                        list.add(CoupleShowcaseAddData)
                    }
                    listAdapter.submitItems(list)
                }
                is Resource.Failure -> {
                }
                else -> {}
            }
        }
        // Both events ignore their payload and only refetch the page.
        coupleViewModel.uidLevelChange.observe(
            viewLifecycleOwner
        ) {
            getFragmentInfo()
        }
        coupleViewModel.uidStatusChange.observe(
            viewLifecycleOwner
        ) {
            getFragmentInfo()
        }
    }

    override fun onAddCoupleClick() {
        // Set before launching, so onSearchUserResult knows which relation to invite for.
        searchType = CoupleType.Couple
        searchUsersObserver.launchSearch(1, "")
    }


    override fun onAddFriendClick() {
        searchType = CoupleType.Friend
        searchUsersObserver.launchSearch(1, "")
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every return to the foreground, which also covers the first display.
        getFragmentInfo()
    }

    override fun onUnlockFriendPositionClick() {
        // Picks a region-specific price string from the region of the local uid. It is only
        // formatted into the dialog text and is not passed to the unlock call.
        val unlockSocialSlotPrice = when {
            Region.fromCode(ProfileModule.getLocalUid()) == Region.TH -> {
                "12000"
            }
            Region.fromCode(ProfileModule.getLocalUid()) == Region.IN -> {
                "40000"
            }
            else -> {
                "2000"
            }
        }

        CommonDialog.CommonDialogBuilder()
            .setThemeColor(CommonThemeColor.RED.value)
            .setTopIcon(R.drawable.couple_unlock_dialog_top_ic)
            .setTitle(ResourceUtils.getString(R.string.couple_unlock_position))
            .setTitleColor(AppR.color.color_FFEC395A)
            .setMessage(ResourceUtils.getString(R.string.couple_unlock_tip, unlockSocialSlotPrice))
            .setOnPositiveClick {
                // Every emitted result goes to toastResult, and only a success reloads the page to
                // show the new slot.
                coupleViewModel.unlockedFriendPosition().observe(
                    viewLifecycleOwner
                ) { result ->
                    result.toastResult()
                    if (result is Resource.Success) {
                        getFragmentInfo()
                    }
                }
            }
            .setShowNegative(true)
            .build()
            .show(childFragmentManager)
    }

    /**
     * Buttons are swapped: the positive button reads as cancel, and the negative button runs the
     * dissolve. It always uses the Friend type, and no reload is triggered here.
     */
    override fun onRelieveFriendClick(uid: Long, intimacyId: String) {
        CommonDialog.CommonDialogBuilder()
            .setThemeColor(CommonThemeColor.RED.value)
            .setMessage(ResourceUtils.getString(R.string.couple_release_relationship, coupleTypeLabel(CoupleType.Friend)))
            .setShowNegative(true)
            .setPositiveText(ResourceUtils.getString(AppR.string.commonui_cancel))
            .setNegativeText(ResourceUtils.getString(AppR.string.common_relieve))
            .setOnNegativeClick {
                coupleViewModel.dissolveIntimacy(
                    uid,
                    intimacyId,
                    CoupleType.Friend
                ).observe(
                    viewLifecycleOwner
                ) {
                    when (it) {
                        is Resource.Success -> {
                            showRelievedTip(CoupleType.Friend)
                        }
                        is Resource.Failure -> {
                            // Failures toast through toastIfFailed; loading states are ignored.
                            it.toastIfFailed()
                        }
                        else -> {
                        }
                    }
                }
            }
            .build()
            .show(childFragmentManager)
    }

    /**
     * Opens the profile route for the tapped supporter and passes the uid under the extra_uid key.
     */
    override fun onClickSupportersAvatar(uid: Long) {
        Router.build(requireActivity(), "/userProfile")
            .withLong("extra_uid", uid)
            .start()
    }
}
