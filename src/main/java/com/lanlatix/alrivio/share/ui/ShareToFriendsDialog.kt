/*
 * Shows a bottom-sheet dialog that shares content either to in-app contacts or to external share
 * channels. A two-page pager holds a recent-contacts page and a follow page. The dialog observes
 * the activity-scoped ShareViewModel's friendList and selectedItems to track what is selected on
 * each page, and it receives search-state callbacks from the pages. Those inputs decide whether
 * the bottom area shows that page's send button or the channel grid. Sending to contacts either
 * posts one activity IM for all users or sends one room card per user, then summarises the results
 * in toasts before dismissing. Tapping a channel first fetches a share link when none is cached,
 * then passes text or an image to the share manager.
 */
package com.lanlatix.alrivio.share.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import chat.content.CardContent
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.ShareCallback
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.share.getShareManager
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.frame.util.applyEdgeInsets
import com.lanlatix.frame.util.setOnDebounceClickListener
import com.lanlatix.alrivio.R as AppR
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BaseFragmentPagerAdapter
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.widget.CommonButton
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.message.MessageModule
import com.lanlatix.alrivio.module.message.data.MessageType
import com.lanlatix.alrivio.module.message.datasource.ShareActivityLanguageContent
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.share.ShareModule
import com.lanlatix.alrivio.share.data.ShareLinkSource
import com.lanlatix.alrivio.share.R
import share.viewbinding.BottomShareBinding
import com.lanlatix.alrivio.share.viewmodel.ShareViewModel
import com.lanlatix.alrivio.share.viewmodel.ShareViewModelFactory
import app.share.ShareImages
import keyboard.KeyboardHelper
import app.view.res2String as getResString
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import messageviewmodel.MessageRepository
import share.ShareItemData
import app.toast2.toastResourceFor
import app.toast2.toastText
import app.share.friends.ShareUserItemData
import java.util.concurrent.atomic.AtomicInteger

/**
 * The dialog is its own click listener for the channel grid and its own search listener for both
 * pages. Callers set the public vars before sharing; onItemClick returns early while deeplink or
 * source is null.
 */
class ShareToFriendsDialog :
    BaseDialogFragment(R.layout.dialog_share_to_friend),
    ShareChannelAdapter.ShareItemClickListener,
    FollowSearchListener,
    RecentContactsSearchListener {

    private val binding: BottomShareBinding by viewBinding(BottomShareBinding::bind)
    /**
     * These flags store the last value each page listener passed. The visibility helpers work from
     * the arguments they are given, not from these fields.
     */
    private var isRecentContactsSearchActive = false
    private var isFollowSearchActive = false
    private var isRecentContactsShowSearchBtn = false
    private var isFollowShowSearchBtn = false
    /**
     * The view model observers set these, and the page change callback reads them. That way,
     * switching tabs brings back the send button that matches the new page's selection.
     */
    private var isRecentContactsItemSelected = false
    private var isFollowItemSelected = false

    var shareImageUrl: String? = null
    /**
     * This holds the cached share link. Once it is non-empty, onItemClick shares it directly and
     * skips the loginThirdParty request.
     */
    var shareLink: String? = null
    var shareText: String? = null
    var shareSuffixText: String? = null
    /**
     * When type is above zero and shareActivityContent is non-null, sendShareMessage sends an
     * activity IM instead of a room card.
     */
    var type: Int = 0
    var shareActivityContent: ShareActivityLanguageContent? = null
    private var shareRoomContent: CardContent? = null
    /**
     * onItemClick passes this to loginThirdParty as the link. While it is null, channel taps do
     * nothing.
     */
    var deeplink: String? = null
    /**
     * This is compared with ShareLinkSource values to choose the room id, name and icon for the
     * card, and onItemClick needs it to be non-null.
     */
    var source: String? = null
    /**
     * This becomes the last CardContent field of the room card sent to each user.
     */
    var roomType: Int = 0
    /**
     * The view model is scoped to the activity, so it outlives this dialog and is shared with
     * other fragments of the activity that request it the same way.
     */
    private val shareViewModel: ShareViewModel by activityViewModels { ShareViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the BottomDialog theme
        // without a title takes effect.
        setStyle(STYLE_NO_TITLE, AppR.style.BottomDialog)
        Router.register(this)
    }

    private val listAdapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter()
    }

    /**
     * initViews fills this list in a fixed order: Facebook, WhatsApp, copy link, system. The
     * copy-link entry has a null channel and isCopyLink set to true.
     */
    private val shareItemList = mutableListOf<ShareItemData>()
    private fun addItem(channel: ShareChannel?, isCopyLink:Boolean = false) {
        shareItemList.add(ShareItemData(channel, isCopyLink))
    }
    /**
     * This repository sends one SHARE_ROOM message per selected user. When it is null, the safe
     * call sends nothing.
     */
    private val sessionDetailViewModel: MessageRepository? by LazyFactory.create { MessageModule.getMessageRepository(requireActivity()) }
    /**
     * The otherRoom fields replace the current room's info only when source is the activity-share
     * source.
     */
    var otherRoomId: Long? = null
    var otherRoomImgUrl: String? = null
    var otherRoomName: String? = null
    /**
     * This supplies the current room's id, name and cover for non-activity room cards.
     */
    private val attrViewModel: RoomAttrViewModel? by LazyFactory.create { RoomModule.getBannerViewModel(requireActivity()) }
    private val relationPageAdapter: RelationPageAdapter by LazyFactory.create { RelationPageAdapter() }
    /**
     * The selected maps are keyed by uid and hold only items whose isSelected was true when last
     * seen. The all maps keep the latest copy of every item received from the view model.
     */
    private val selectedUserRecentContactsMap = mutableMapOf<Long, ShareUserItemData>()
    private val selectedUserFollowMap = mutableMapOf<Long, ShareUserItemData>()
    private val allUserRecentContactsMap = mutableMapOf<Long, ShareUserItemData>()
    private val allFollowUserMap = mutableMapOf<Long, ShareUserItemData>()

    override fun initViews() {
        // A debounced tap anywhere on the root hides the soft keyboard.
        binding.root.setOnDebounceClickListener {
            KeyboardHelper.hide(it)
        }
        binding.tabLayout.setSelectedTabTextWeight(0)
        // This recomputes the bottom area on every tab change. Page 0 follows the recent-contacts
        // flag and page 1 the follow flag. When that page has a selection, only its send button
        // shows; otherwise only the channel grid shows.
        binding.contentPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == 0) {
                    if (isRecentContactsItemSelected) {
                        binding.followButton.gone()
                        binding.recentContactsButton.visible()
                        binding.channelList.gone()
                    } else {
                        binding.followButton.gone()
                        binding.recentContactsButton.gone()
                        binding.channelList.visible()
                    }
                } else if (position == 1) {
                    if (isFollowItemSelected) {
                        binding.followButton.visible()
                        binding.recentContactsButton.gone()
                        binding.channelList.gone()
                    } else {
                        binding.followButton.gone()
                        binding.recentContactsButton.gone()
                        binding.channelList.visible()
                    }
                }
            }
        })
        binding.contentPager.setAdapter(relationPageAdapter)
        // A limit of 2 keeps both pages alive while the other tab is shown, so their lists and
        // search callbacks persist.
        binding.contentPager.setOffscreenPageLimit(2)
        binding.tabLayout.bindViewPager(
            binding.contentPager,
            relationPageAdapter,
            0
        )
        
        // Closing empties both selection maps before dismissing the dialog.
        binding.closeButton.setOnClickListener {
            selectedUserRecentContactsMap.clear()
            selectedUserFollowMap.clear()
            dismiss()
        }
        // Each send button sends only its own page's selection map.
        binding.followButton.setOnClickListener {
            sendShareMessage(selectedUserFollowMap)
        }
        binding.recentContactsButton.setOnClickListener {
            sendShareMessage(selectedUserRecentContactsMap)
        }

        activity?.let {
            // The channels are laid out in a four-column vertical grid. This setup is skipped when
            // no activity is attached.
            val gridLayoutManager = GridLayoutManager(it, 4, RecyclerView.VERTICAL, false)
            binding.channelList.layoutManager = gridLayoutManager
            binding.channelList.adapter = listAdapter
        }
        addItem(ShareChannel.FB)
        addItem(ShareChannel.WHATSAPP)
        addItem(null, true)
        addItem(ShareChannel.SYSTEM)
        // The ShareItemData binder is registered before items are assigned, so the adapter can
        // resolve a binder for every entry.
        listAdapter.register(ShareItemData::class.java, ShareChannelAdapter(this))
        listAdapter.items = shareItemList
        listAdapter.notifyDataSetChanged()
    }


    /**
     * Returns at once on an empty map. With activity content and a positive type, it sends one
     * activity IM carrying every uid as a string and dismisses immediately. Otherwise it builds a
     * room card and sends it to each user separately, and the results arrive per user through
     * LiveData.
     */
    private fun sendShareMessage(userMap: MutableMap<Long, ShareUserItemData>) {
        if (userMap.isEmpty()) return
        val customActivityContent = shareActivityContent
        val activityUserList = userMap.values.toList()

        if (customActivityContent != null && type > 0) {
            shareViewModel.sendActivityImMessage(
                activityUserList.map { it.uid.toString() },
                type,
                customActivityContent.toJson2().toString()
            )
            dismiss()
        } else {
            val roomInfo = attrViewModel?.getRoomInfo()
            // For an activity share, the room fields come from the otherRoom values. Otherwise
            // they come from the current room info, where a missing or zero id becomes 0L and a
            // missing name becomes an empty string.
            val rId = if (source == ShareLinkSource.ActivityShare.source) {
                otherRoomId ?: 0L
            } else {
                roomInfo?.roomId?.takeIf { it != 0.toLong() } ?: 0L
            }
            val rName = if (source == ShareLinkSource.ActivityShare.source) {
                otherRoomName ?: ""
            } else {
                roomInfo?.roomName ?: ""
            }
            // Game-room and EldeVia shares use fixed ShareImages paths, and activity shares use
            // otherRoomImgUrl. Any other source uses the room cover, or an empty string when the
            // cover is missing or empty.
            val rIcon = when{
                source == ShareLinkSource.GameRoomShare.source -> ShareImages.gameTabSharePath
                source == ShareLinkSource.EldeViaShare.source -> ShareImages.gameEldeViaPath
                source == ShareLinkSource.ActivityShare.source -> otherRoomImgUrl ?:""
                else -> roomInfo?.roomCover ?.takeIf { it.isNotEmpty() } ?: ""

            }
            shareRoomContent = CardContent(rId, rIcon, rName, roomType)
            val userMapDatas = activityUserList

            // All of this send's observers share these collectors. messageResults holds one entry
            // per uid, and the summary runs when it reaches the number of users. For example, with
            // three users the summary runs after the third distinct uid reports.
            val messageResults = mutableMapOf<Long, Resource<*>>()
            val successNames = mutableListOf<String?>()
            val failureCount = AtomicInteger(0)

            // Each user gets a separate sendMessage call with a one-element recipient list. This
            // gives every user their own result to record.
            userMapDatas.forEach { item ->
                sessionDetailViewModel?.sendMessage(
                    shareRoomContent.toJson2().toString(),
                    FromScene.SHARE_ROOM_INFO.scene,
                    MessageType.SHARE_ROOM,
                    listOf(item.uid)
                )?.observe(viewLifecycleOwner) { result ->
                    handleSendMessageResult(
                        item,
                        result,
                        messageResults,
                        successNames,
                        failureCount,
                        userMapDatas
                    )
                }
            }
            // Selection is reset as soon as the sends start, not when results arrive. Items are
            // marked unselected and pushed back through updateFriendList, and the map is cleared.
            // userMapDatas is a separate list, so the observers keep their copy.
            userMapDatas.forEach { it.isSelected = false }
            shareViewModel.updateFriendList(userMapDatas)
            userMap.clear()
        }
    }

    /**
     * 处理消息发送结果。
     */
    private fun handleSendMessageResult(
        item: ShareUserItemData,
        result: Resource<*>,
        resultMap: MutableMap<Long, Resource<*>>,
        successNames: MutableList<String?>,
        failureCount: AtomicInteger,
        userMapDatas: List<ShareUserItemData>
    ) {
        // Storing results by uid means a repeated emission for the same user replaces the earlier
        // entry instead of adding to the count. The success list and the failure counter grow only
        // on Success or Failure.
        resultMap[item.uid] = result
        when (result) {
            is Resource.Success -> successNames.add(item.name)
            is Resource.Failure -> failureCount.incrementAndGet()
            else -> Unit
        }
        // Completion is detected by size. Once every user has an entry, the summary runs, the map
        // is cleared and dismissal is posted 100 ms later on the main looper.
        if (resultMap.size == userMapDatas.size) {
            handleResults(resultMap, userMapDatas, successNames, failureCount.get())
            resultMap.clear()
            handler.postDelayed({
                dismiss()
            },100)
        }
    }

    /**
     * Produces one of three outcomes. If all users succeeded, a single success toast shows. If all
     * failed, showMessage shows one failure toast per user. With mixed results, the failure toasts
     * show first, followed by one toast with the successful names joined by ", " in the order
     * their results arrived. For example, with users A, B and C where B fails, B's failure toast
     * shows, then a toast built from "A, C".
     */
    private fun handleResults(
        resultMap: Map<Long, Resource<*>>,
        userMapDatas: List<ShareUserItemData>,
        successNames: List<String?>,
        failureCount: Int
    ) {
        if (successNames.size == userMapDatas.size) {
            // 所有用户都成功
            toastText(R.string.share_to_friend_success_tip.getResString())
        } else {
            if (failureCount == userMapDatas.size) {
                // 所有用户都失败
                resultMap.forEach { (userId, result) ->
                    if (result is Resource.Failure) {
                        // If no user matches the uid, showMessage receives an empty name.
                        val user = userMapDatas.firstOrNull { it.uid == userId }
                        showMessage(result, user?.name ?: "")
                    }
                }
            } else {
                // 部分成功，部分失败
                resultMap.forEach { (userId, result) ->
                    if (result is Resource.Failure) {
                        val user = userMapDatas.firstOrNull { it.uid == userId }
                        showMessage(result, user?.name ?: "")
                    }
                }
                if (successNames.isNotEmpty()) {
                    toastText(R.string.share_to_friend_success_name_tip.getResString(successNames.joinToString(", ")))
                }
            }
        }
    }

    /**
     * This main-looper handler is used only for the delayed dismiss after all send results are in.
     */
    private val handler = Handler(Looper.getMainLooper())


    /**
     * Position 0 creates the recent-contacts page and every other position creates the follow
     * page. Each page gets this dialog as its search listener when it is created.
     */
    inner class RelationPageAdapter : BaseFragmentPagerAdapter(this@ShareToFriendsDialog) {
        override fun createFragment(position: Int): Fragment {
            return if (position == 0) RecentContactsListFragment.newInstance(0).apply {
                setOnRecentContactsSearchActiveChangeListener(this@ShareToFriendsDialog)
            }else ShareFollowListFragment.newInstance(1).apply {
                setOnSearchActiveChangeListener(this@ShareToFriendsDialog)
            }
        }

        override fun getPageTitle(position: Int): String {
            return if(position ==0) R.string.follow_str_recent_contacts.getResString() else  AppR.string.common_unfollow.getResString()
        }


        override fun getItemCount(): Int {
            return 2
        }
    }


    /**
     * friendList drives the recent-contacts selection and selectedItems drives the follow
     * selection. Each emission adds or updates its items in the all map, adds selected items and
     * removes unselected ones, so items missing from an emission keep their previous state. While
     * anything is selected, the send button shows the count and replaces the channel grid; an
     * empty selection brings the grid back.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        shareViewModel.friendList.observe(viewLifecycleOwner) {
            it.forEach { item ->
                allUserRecentContactsMap[item.uid] = item
                if (item.isSelected) {
                    selectedUserRecentContactsMap[item.uid] = item
                } else {
                    selectedUserRecentContactsMap.remove(item.uid)
                }
            }
            if (selectedUserRecentContactsMap.isNotEmpty()) {
                // 更新按钮文本
                binding.recentContactsButton.setText(
                    R.string.dialog_share_to_friend_share_text.getResString(
                        selectedUserRecentContactsMap.size.toString()
                    )
                )
                isRecentContactsItemSelected = true
                binding.run {
                    followButton.gone()
                    recentContactsButton.visible()
                    channelList.gone()
                }
            } else {
                isRecentContactsItemSelected = false
                binding.run {
                    followButton.gone()
                    recentContactsButton.gone()
                    channelList.visible()
                }
            }
        }
        shareViewModel.selectedItems.observe(viewLifecycleOwner) {
            // 更新选择的用户列表
            it.forEach { item ->
                allFollowUserMap[item.uid] = item
                if (item.isSelected) {
                    selectedUserFollowMap[item.uid] = item
                } else {
                    selectedUserFollowMap.remove(item.uid)
                }
            }
            if (selectedUserFollowMap.isNotEmpty()) {
                // 更新按钮文本
                binding.followButton.setText(
                    R.string.dialog_share_to_friend_share_text.getResString(
                        selectedUserFollowMap.size.toString()
                    )
                )
                isFollowItemSelected = true
                binding.run {
                    followButton.visible()
                    recentContactsButton.gone()
                    channelList.gone()
                }
            } else {
                isFollowItemSelected = false
                binding.run {
                    followButton.gone()
                    recentContactsButton.gone()
                    channelList.visible()
                }
            }
        }
    }


    /**
     * A change in the follow page's search state only affects the follow button and the channel
     * grid.
     */
    override fun onSearchActiveChanged(isActive: Boolean) {
        isFollowSearchActive = isActive
        updateUIOnSearchActive(isFollowSearchActive, binding.followButton, binding.channelList, true)
    }

    override fun onFollowShowSearchBtnChanged(showSearchBtn: Boolean, hasSelectedItems: Boolean) {
        isFollowShowSearchBtn = showSearchBtn
        toggleSearchBtnVisibility(
            isFollowShowSearchBtn,
            binding.followButton,
            binding.channelList,
            hasSelectedItems,
            true
        )
    }

    /**
     * A change in the recent-contacts page's search state only affects the recent-contacts button
     * and the channel grid.
     */
    override fun onRecentContactsSearchActiveChanged(isActive: Boolean) {
        isRecentContactsSearchActive = isActive
        updateUIOnSearchActive(
            isRecentContactsSearchActive,
            binding.recentContactsButton,
            binding.channelList,
            false
        )
    }

    override fun onRecentContactsShowSearchBtnChanged(showSearchBtn: Boolean, hasSelectedItems: Boolean) {
        isRecentContactsShowSearchBtn = showSearchBtn
        toggleSearchBtnVisibility(
            isRecentContactsShowSearchBtn,
            binding.recentContactsButton,
            binding.channelList,
            hasSelectedItems,
            false
        )
    }
    /**
     * While a search is active, the page's share button shows and the grid hides. The label
     * carries the count if that page has a selection and the plain share text otherwise. For
     * example, with two follow users selected, the share text is formatted with "2". When the
     * search ends, the button hides and the grid shows, whatever is selected.
     */
    private fun updateUIOnSearchActive(
        isSearchActive: Boolean,
        shareBtn: CommonButton,
        shareSource: RecyclerView,
        isFollowList: Boolean
    ) {
        if (isSearchActive) {
            shareBtn.visible()
            val selectedCount = when {
                isFollowList && selectedUserFollowMap.isNotEmpty() -> selectedUserFollowMap.size.toString()
                !isFollowList && selectedUserRecentContactsMap.isNotEmpty() -> selectedUserRecentContactsMap.size.toString()
                else -> ""
            }
            shareBtn.setText(
                if (selectedCount.isNotEmpty()) {
                    R.string.dialog_share_to_friend_share_text.getResString(selectedCount)
                } else {
                    AppR.string.common_share.getResString()
                }
            )
            shareSource.gone()
        } else {
            shareBtn.gone()
            shareSource.visible()
        }
    }

    /**
     * 控制搜索按钮和 Tab 上选择按钮的可见性。
     *
     * @param isShowSearchBtn 是否显示搜索按钮。
     * @param selectBtn 选择按钮。
     * @param shareSource 分享列表。
     * @param hasSelectedItems 是否有被选中的项目。
     * @param isFollowList 是否是关注列表。
     */
    private fun toggleSearchBtnVisibility(
        isShowSearchBtn: Boolean,
        selectBtn: CommonButton,
        shareSource: RecyclerView,
        hasSelectedItems: Boolean,
        isFollowList: Boolean
    ) {
        // A shown search button with no selection hides both controls. Any selection takes
        // priority and shows the counted button, whether or not the search button is shown.
        if (isShowSearchBtn && !hasSelectedItems) {
            // 隐藏所有按钮
            selectBtn.gone()
            shareSource.gone()
        } else {
            if (hasSelectedItems) {
                // 有被选中的项目，显示或更新选择按钮
                selectBtn.visible()
                val userMap = if (isFollowList) selectedUserFollowMap else selectedUserRecentContactsMap
                selectBtn.setText(
                    R.string.dialog_share_to_friend_share_text.getResString(userMap.size.toString())
                )
                shareSource.gone()
            } else {
                // 无被选中的项目，显示分享材料
                selectBtn.gone()
                shareSource.visible()
            }
        }
    }


    /**
     * The tap is ignored unless an activity is attached and both deeplink and source are set. A
     * cached non-empty link is shared right away. Otherwise a loading indicator shows while
     * loginThirdParty fetches the link; on Success the link is cached in shareLink, so later taps
     * skip the request. Any other result only removes the loading indicator.
     */
    override fun onItemClick(shareChannel: ShareChannel?, isCopyLink: Boolean) {
        val activity = activity ?: return
        val link = deeplink ?: return
        val source = source ?: return
        shareLink?.takeIf { it.isNotEmpty() }?.let {
            doShare(shareChannel, isCopyLink)
            return
        }
        showLoading()
        shareViewModel.loginThirdParty(activity, link, source).observe(viewLifecycleOwner) {
            dismissLoading()
            if (it is Resource.Success) {
                shareLink = it.data
                doShare(shareChannel, isCopyLink)
            }
        }
    }

    /**
     * Copy link takes priority over the channel. The link goes to the clipboard, and a toast
     * confirms only when the copy reports true. For Facebook, WhatsApp and the system share sheet,
     * a loading dialog shows on a BaseActivity, and an empty share text aborts the share and
     * removes the dialog. Other channels do nothing.
     */
    private fun doShare(shareChannel: ShareChannel?, isCopyLink: Boolean) {
        val activity = activity ?: return
        val link = shareLink ?: return
        if (isCopyLink && link.isNotEmpty() ) {
            if (StringUtils.copyToClipboard(link, link)) {
                toastResourceFor(R.string.share_copy_success, 0)
            }
        } else if (shareChannel != null) {
            val isBaseActivity = activity is BaseActivity
            when (shareChannel) {
                ShareChannel.FB -> {
                    if (isBaseActivity) (activity as BaseActivity).showLoadingDialog()
                    val shareText = getShareTextContent(link)
                    val shareImage = shareImageUrl
                    if (shareText.isEmpty()) {
                        if (isBaseActivity) (activity as BaseActivity).dismissLoadingDialog()
                        return
                    }
                    // Without an image, Facebook gets only the bare link, not the assembled text.
                    if (shareImage.isNullOrEmpty()) {
                        getShareManager().shareLink(activity, shareChannel, link, innerShareCallback)
                    } else {
                        getShareManager().shareImage(
                            activity, shareChannel, shareImage, shareText, innerShareCallback
                        )
                    }
                }

                ShareChannel.WHATSAPP,
                ShareChannel.SYSTEM -> {
                    if (isBaseActivity) (activity as BaseActivity).showLoadingDialog()
                    val shareText = getShareTextContent(link)
                    val shareImage = shareImageUrl
                    if (shareText.isEmpty()) {
                        if (isBaseActivity) (activity as BaseActivity).dismissLoadingDialog()
                        return
                    }
                    // Without an image, WhatsApp and the system share sheet receive the assembled
                    // text, including the link.
                    if (shareImage.isNullOrEmpty()) {
                        getShareManager().shareText(activity, shareChannel, shareText, innerShareCallback)
                    } else {
                        getShareManager().shareImage(
                            activity, shareChannel, shareImage, shareText, innerShareCallback
                        )
                    }
                }

                else -> Unit
            }
        }
    }


    /**
     * Every outcome closes the loading dialog. Success also triggers the level-up display and a
     * thank-you toast.
     */
    private var innerShareCallback: ShareCallback = object : ShareCallback {
        override fun onSuccess(channel: ShareChannel) {
            (activity as? BaseActivity)?.dismissLoadingDialog()
            LevelModule.showLevelUp()
            toastText(AppR.string.common_thanks_share.getResString())
        }

        override fun onFailure(channel: ShareChannel, errorCode: Int, errorMsg: String?) {
            (activity as? BaseActivity)?.dismissLoadingDialog()
            // 1: the target app is not installed
            if (errorCode == 1) {
                toastText(AppR.string.common_no_install.getResString(ShareModule.getChannelName(channel)))
            }
        }

        override fun onCancel() {
            (activity as? BaseActivity)?.dismissLoadingDialog()
        }
    }

    /**
     * Joins the share text, the link and the suffix with newlines, skipping empty parts. For
     * example, text "Join", link L and no suffix give "Join\nL". Without text, the result starts
     * with a newline before the link.
     */
    private fun getShareTextContent(shareLink: String): String {
        val builder = StringBuilder()
        if (!shareText.isNullOrEmpty()) builder.append(shareText)
        if (shareLink.isNotEmpty()) {
            builder.append("\n")
            builder.append(shareLink)
        }
        if (!shareSuffixText.isNullOrEmpty()) {
            builder.append("\n")
            builder.append(shareSuffixText)
        }
        return builder.toString()
    }
    
    /**
     * Maps the failure's server code to a message resource, formatted with the user's name.
     * Unknown codes use the common failure text, and results that are not failures show nothing.
     */
    private fun showMessage(result: Resource<*>, name: String) {
        if (result is Resource.Failure) {
            val code = result.error.serverCode
            toastText(
                when (code) {
                    ServerCode.MESSAGE_UN_FOLLOW_YOU_CAN_SEND.code ->
                        R.string.share_to_friend_failed_limit_success_tip
                    ServerCode.MESSAGE_UN_FOLLOW_YOU_LIMIT_SEND.code ->
                        R.string.share_to_friend_failed_limit_tip
                    ServerCode.FUNCTION_BLOCK.code ->
                        R.string.share_to_friend_failed_low_level_tip
                    ServerCode.SEND_IM_NOT_IN_REGION.code ->
                        R.string.share_to_friend_failed_different_regions_tip
                    ServerCode.SEND_IM_BLACKLIST.code ->
                        R.string.share_to_friend_failed_blocklist_tip

                    else -> {
                        AppR.string.common_failed
                    }
                }.getResString(name)
            )
        }
    }


    /**
     * The window fills the screen with a transparent background, sits at the bottom and dims what
     * is behind it by 0.7. The attributes are assigned back so the window applies the changed
     * gravity and dim.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.dimAmount = 0.7f
            attributes = layoutParams
        }
    }



    /**
     * Edge insets are applied in onStart, when both the dialog and its view exist.
     */
    override fun onStart() {
        super.onStart()
        applyEdgeInsets(context, dialog, view)
    }
}
