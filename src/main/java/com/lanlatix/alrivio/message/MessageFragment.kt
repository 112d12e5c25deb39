/*
 * Shows the message tab's session list. It observes sessions, common-message counts, the family
 * online count and activity reward info from the view models, caches each in a field, and rebuilds
 * one combined list through getUpdatedSessionList whenever any of them changes. initViews must
 * register a binder for every row type before data arrives, loadData starts the refreshes, and
 * onResume rechecks the notification permission and unread rewards. Session rows call back into
 * the fragment to confirm hiding or deleting and to ask whether a user is online or is customer
 * service.
 */
package com.lanlatix.alrivio.message

import activitymessage.MessageDiffItem
import activitymessage.SessionListActivityMessage
import activitymessage.SessionListCommonMessage
import activitymessage.SessionListErrorEmptyData
import activitymessage.SessionListFamilyNew
import activitymessage.SessionListItemData
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.MainActivity
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.message.datasource.local.MessageLocalService
import com.lanlatix.alrivio.message.sessionlist.ActivityMessageViewBinder
import com.lanlatix.alrivio.message.sessionlist.FamilyNewsViewBinder
import com.lanlatix.alrivio.message.sessionlist.SessionItemViewBinder
import com.lanlatix.alrivio.message.sessionlist.SessionListEmptyErrorBinder
import com.lanlatix.alrivio.message.sessionlist.SessionNoticeViewBinder
import com.lanlatix.alrivio.message.viewmodel.MessageViewModel
import com.lanlatix.alrivio.message.viewmodel.MessageViewModelFactory
import com.lanlatix.alrivio.module.family.FamilyModule
import com.lanlatix.alrivio.module.message.data.CommonMessageType
import com.lanlatix.alrivio.message.sessionlist.SessionListErrorEmptyType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.skin.SkinModule
import com.lanlatix.alrivio.module.skin.data.SkinResourceType
import com.lanlatix.alrivio.permission.PermissionUtils
import message.binding.ChatListNotificationBinding
import diff.DiffCallback
import diff.ListItemFactory
import app.view.ResourceUtils.getString as getResourceString
import java.util.EnumMap

/**
 * Acts as the online-status listener for session rows, answering each query asynchronously through
 * the given callback.
 */
class MessageFragment : BaseFragment(R.layout.fragment_message), SessionItemViewBinder.OnlineStatusListener {

    override fun isLazyInit(): Boolean = true

    override fun isLazyLoad(): Boolean = true

    private val binding by viewBinding(ChatListNotificationBinding::bind)

    private val messageViewModel by viewModels<MessageViewModel> {
        MessageViewModelFactory()
    }

    private val profileViewModel by lazy {
        ProfileModule.getProfileViewModel(this)
    }

    private val skinViewModel by lazy {
        SkinModule.getSkinViewModel(requireActivity())
    }

    private val listAdapter by lazy {
        MultiTypeListAdapter<DiffCallback>(ListItemFactory())
    }

    /**
     * Holds the latest sessions from the view model; while it is empty, a rebuild yields only the
     * fixed rows.
     */
    private var sessionList = emptyList<SessionListItemData>()
    /**
     * Starts with one GiftNotice row at count 0; the shown code only changes the counts of these
     * items in place, and every rebuild adds these rows.
     */
    private var commonMessageItemList: List<SessionListCommonMessage> =
        mutableListOf(SessionListCommonMessage(CommonMessageType.GiftNotice, 0))
    private val familyInfoViewModel by lazy {
        FamilyModule.getFamilyObserver(this)
    }
    /**
     * Stays null when the reward info has nothing to show, so no activity row is added.
     */
    private var activityMessage: SessionListActivityMessage? = null
    /**
     * Set from the family online count; until then getSessionListFamilyNew may supply a zero-count
     * row for family owners.
     */
    private var familyNew: SessionListFamilyNew? = null

    /**
     * Copies the cached sessions so that removing the group session leaves the field untouched.
     * Only the first group session is moved. For example, sessions [A, G, B] with G a group
     * session, an activity message present and no family row give [G, activity, GiftNotice, A, B].
     */
    private fun addSessionList(list: ArrayList<MessageDiffItem>, sessionList: List<SessionListItemData>) {
        val newSessionList = ArrayList(sessionList)
        // 把group session和活动消息排到前面去
        val groupSessionIndex = newSessionList.indexOfFirst { it.isGroupSession() }
        val groupSession = if (groupSessionIndex != -1) {
            newSessionList.removeAt(groupSessionIndex)
        } else {
            null
        }
        groupSession?.let { list.add(groupSession) }
        activityMessage?.let { list.add(it) }
        getSessionListFamilyNew()?.let { list.add(it) }
        list.addAll(commonMessageItemList)
        list.addAll(newSessionList)
    }

    /**
     * Runs on every resume, so the banner updates after the user returns from the system settings.
     */
    private fun checkNotificationOpen() {
        val isPushEnable = NotificationManagerCompat.from(requireActivity()).areNotificationsEnabled()
        if (!isPushEnable) {
            binding.clNotification.visibility = View.VISIBLE
        } else {
            binding.clNotification.visibility = View.GONE
        }
        binding.btnOpen.setOnClickListener {
            PermissionUtils.openNotificationSettings(requireActivity())
        }
    }

    /**
     * The session is deleted only on the positive button; the dialog is shown through
     * childFragmentManager.
     */
    private fun deleteSession(item: SessionListItemData) {
        val dialog = CommonDialog.CommonDialogBuilder()
            .setMessage(getResourceString(R.string.message_delete_tips))
            .setOnPositiveClick { messageViewModel.deleteSession(item) }
            .setShowNegative(true)
            .build()
        dialog.show(childFragmentManager)
    }

    /**
     * A cached familyNew always wins. Otherwise a family owner gets a placeholder with count 0,
     * and a user who has no self info or does not own a family gets null, so no family row is
     * shown.
     */
    private fun getSessionListFamilyNew(): SessionListFamilyNew? {
        if (familyNew != null) {
            return familyNew
        }
        val userInfo = ProfileModule.getSelfUserInfo() ?: return null
        val familyInfo = userInfo.familyInfo
        return if (familyInfo != null && familyInfo.isOwner()) {
            SessionListFamilyNew(0)
        } else {
            null
        }
    }

    private fun getUpdatedSessionList(): List<MessageDiffItem> {
        val list = arrayListOf<MessageDiffItem>()
        addSessionList(list, sessionList)
        return list
    }

    /**
     * The tips flag is cleared before the dialog shows, so the tip appears at most once. That
     * first hide happens only if the user confirms, and every later hide happens straight away.
     */
    private fun hideSession(item: SessionListItemData) {
        if (MessageLocalService.showHideSessionTips) {
            MessageLocalService.showHideSessionTips = false
            val dialog = CommonDialog.CommonDialogBuilder()
                .setMessage(getResourceString(R.string.message_hidden_tips))
                .setOnPositiveClick { messageViewModel.hideSession(item) }
                .setShowNegative(true)
                .build()
            dialog.show(childFragmentManager)
        } else {
            messageViewModel.hideSession(item)
        }
    }

    /**
     * Replaces the whole adapter content with a single placeholder row.
     */
    private fun showEmpty() {
        val tmpList = arrayListOf<DiffCallback>()
        tmpList.add(SessionListErrorEmptyData(SessionListErrorEmptyType.ListEmpty))
        listAdapter.updateData(tmpList)
    }

    private fun showError() {
        val tmpList = arrayListOf<DiffCallback>()
        tmpList.add(SessionListErrorEmptyData(SessionListErrorEmptyType.NetError))
        listAdapter.updateData(tmpList)
    }

    /**
     * Only the message-tab top background key is read; a null map or path leaves the current image
     * unchanged.
     */
    private fun updateTopSkin(pathMap: EnumMap<SkinResourceType, String?>?) {
        pathMap?.get(SkinResourceType.AppTabMessageTopBg)?.let { path ->
            binding.ivTopBg.setSkinFilePath(path)
        }
    }

    /**
     * Returns early if the fragment has no activity. A binder is registered for each row class
     * before the adapter is attached, so that every item type built in this file can be bound.
     */
    override fun initViews() {
        val activity = activity ?: return
        binding.topBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = ScreenUtils.getStatusBarHeight(activity)
        }
        listAdapter.register(
            SessionListItemData::class.java,
            SessionItemViewBinder(
                requireActivity(),
                { hideSession(it) },
                { deleteSession(it) },
            ).setOnlineStatusListener(this)
        )
        listAdapter.register(SessionListErrorEmptyData::class.java, SessionListEmptyErrorBinder())
        listAdapter.register(SessionListCommonMessage::class.java, SessionNoticeViewBinder())
        listAdapter.register(SessionListActivityMessage::class.java, ActivityMessageViewBinder())
        listAdapter.register(SessionListFamilyNew::class.java, FamilyNewsViewBinder())
        // Drops item animations so that the frequent whole-list replacements apply without them.
        binding.rvChatList.itemAnimator = null
        binding.rvChatList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvChatList.adapter = listAdapter
        // The back button is hidden when the fragment is hosted as a tab in MainActivity and shown
        // in any other host.
        if (requireActivity() is MainActivity) {
            binding.topBar.binding.backBtn.gone()
        } else {
            binding.topBar.binding.backBtn.visible()
        }
    }

    /**
     * Each call observes a new LiveData with the view lifecycle. If the result map lacks the user,
     * the callback gets false.
     */
    override fun isCustomerService(userId: Long, callback: (Long, Boolean) -> Unit) {
        messageViewModel.checkCustomerService(listOf(userId), true).observe(viewLifecycleOwner) {
            callback(userId, it[userId] ?: false)
        }
    }

    /**
     * If profileViewModel is null, the callback is never invoked; a null online value is reported
     * as false.
     */
    override fun isUserOnline(userId: Long, callback: (Long, Boolean) -> Unit) {
        profileViewModel?.isOnline(userId)?.observe(viewLifecycleOwner) {
            callback(userId, it == true)
        }
    }

    /**
     * Clears the cached messages before asking for fresh sessions, unread counts and family info.
     */
    override fun loadData() {
        messageViewModel.clearMessageCache()
        messageViewModel.refreshSessionList()
        messageViewModel.refreshAllUnReadCommonMsgCount()
        familyInfoViewModel?.refresh()
        skinViewModel?.getSkinResourceMap(setOf(SkinResourceType.AppTabMessageTopBg))?.observe(viewLifecycleOwner) {
            updateTopSkin(it)
        }
    }

    override fun observeViewModel() {
        // Each emission replaces the cached sessions and rebuilds the combined list, including the
        // activity, family and common-message rows.
        messageViewModel.getSessionList().observe(viewLifecycleOwner) {
            sessionList = it
            val tmpList = getUpdatedSessionList()
            listAdapter.updateData(tmpList)
            if (tmpList.isEmpty()) {
                showEmpty()
            }
        }
        messageViewModel.getCommonMessageList().observe(viewLifecycleOwner) {
            // Matches each row to an entry by its type code; a row with no matching entry is reset
            // to 0.
            for (item in commonMessageItemList) {
                item.count = it.firstOrNull {
                    it.messageType == item.messageType.type
                }?.num ?: 0
            }
            listAdapter.updateData(getUpdatedSessionList(), true)
        }
        familyInfoViewModel?.onlineCount?.observe(viewLifecycleOwner) {
            // Null counts are ignored, so the previous family row stays in place.
            if (it!=null) {
                familyNew = SessionListFamilyNew(it)
                listAdapter.updateData(getUpdatedSessionList(), true)
            }
        }
        messageViewModel.getActivityRewardInfo().observe(viewLifecycleOwner) {
            // Reward info with zero unread and no last reward time removes the activity row; any
            // other info shows it.
            activityMessage = if (it.unreadCount == 0 && it.lastRewardTime == null) {
                null
            } else {
                SessionListActivityMessage(it)
            }
            listAdapter.updateData(getUpdatedSessionList(), true)
        }
    }

    override fun onResume() {
        super.onResume()
        checkNotificationOpen()
        // Refreshed on every resume so that the activity row's unread state stays current.
        messageViewModel.refreshUnreadActivityRewardInfo()
    }

}
