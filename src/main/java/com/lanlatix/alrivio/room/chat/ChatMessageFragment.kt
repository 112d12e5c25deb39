/*
 * Shows a room's public chat as a scrolling message list and implements the provider interfaces
 * that its row binders call back into. initViews builds the recycler helper, adapter and layout
 * manager. loadData and observeViewModel then feed the adapter from the activity-scoped
 * ChatMessageViewModel, add emotion and lucky-game rows, and show or hide the whole list from the
 * user's public-screen decoration switch. Callbacks such as member info, roles, medals, bubble
 * URLs and emotion paths are answered from view models and observed on the view lifecycle. The
 * lateinit layoutManager is set only in initViews, so the scroll and clean-screen methods must run
 * after it.
 */
package com.lanlatix.alrivio.room.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import anchor.api.AnchorViewModel2 as AnchorViewModel
import app.agency.AgencyInfoProvider
import app.chat.message.ChatMessage
import app.chat.message.EmotionMsgContent
import app.chat.message.LuckyGameRoomInitContent
import app.chat.message.SayHiData
import app.chat.message.TextContent
import popup.PopupBuilder2 as Popup
import popup.PopupBuilder2 as PopupBuilder
import app.toast2.Toaster
import chatlistener.ChatMessageListener
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.ext.isActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.alrivio.zalvovo.chat.adapter.GameMessageViewBinder
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.anchor.AnchorModule
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.emotion.data.EmotionKind
import com.lanlatix.alrivio.module.emotion.data.SendEmotionScene
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.game.toDecorType
import com.lanlatix.alrivio.module.medal.MedalModule
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.profile.decorate.data.ChatBubbleDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.module.room.data.LuckyNumberConfig
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.R as AppR
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.chat.adapter.ChatEmotionViewBinder
import com.lanlatix.alrivio.room.chat.adapter.ChatImageViewBinder
import com.lanlatix.alrivio.room.chat.adapter.DefaultMessageViewBinder
import com.lanlatix.alrivio.room.chat.adapter.EmotionResultViewBinder
import com.lanlatix.alrivio.room.chat.adapter.EmotionViewBinder
import com.lanlatix.alrivio.room.chat.adapter.EnterNotificationViewBinder
import com.lanlatix.alrivio.room.chat.adapter.GrabRedPacketResultViewBinder
import com.lanlatix.alrivio.room.chat.adapter.LuckyGameRoomInitViewBinder
import com.lanlatix.alrivio.room.chat.adapter.LuckyGameRoomTopWinnerMessageViewBinder
import com.lanlatix.alrivio.room.chat.adapter.LuckyGiftRewardViewBinder
import com.lanlatix.alrivio.room.chat.adapter.MessageOperatorItemViewBinder
import com.lanlatix.alrivio.room.chat.adapter.MyActivityViewBinder
import com.lanlatix.alrivio.room.chat.adapter.RouletteViewBinder
import com.lanlatix.alrivio.room.chat.adapter.SystemMessageViewBinder
import com.lanlatix.alrivio.room.chat.adapter.TextMessageViewBinder
import com.lanlatix.alrivio.room.chat.data.local.RoomShowLuckyNumberLocalService
import com.lanlatix.alrivio.room.chat.dialog.LuckyNumberUseCoinDialog
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import app.room.binding.DialogMessageOperatorLayoutBinding
import app.room.binding.FragmentChatMessageBinding
import com.lanlatix.alrivio.room.gift.SendGiftFromChatDialog
import com.lanlatix.alrivio.room.luckygame.permission.luckyGamePermissionManager
import com.lanlatix.alrivio.room.member.RoomMemberInfoFragment
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.frame.commonui.recycleview.adapter.DefaultItemDiffCallback as DefaultDiffCallback
import unitconvert.scaleIntToInt
import emotion.send.EmotionService
import emotion.EmotionListener
import kotlinx.coroutines.launch
import livemessage.LiveMessageAdapter
import livemessage.LiveMessageRecyclerHelper
import room.lucky.LuckyGameViewModel
import medal.MedalRepository
import medal.MedalInfo
import room.member.LuckyNumberProvider
import room.member.MedalListProvider
import room.member.MemberInfoProvider
import room.member.MemberRoleProvider
import app.view.ResourceUtils
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import user.profile.DecorService
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * Passed as `this` to most row binders so rows can query members, roles, agency status, medals,
 * lucky numbers and emotions, and can report clicks back here.
 */
class ChatMessageFragment : BaseFragment(R.layout.fragment_chat_message), ChatMessageListener,
    MemberInfoProvider, AgencyInfoProvider, MemberRoleProvider, EmotionListener, MedalListProvider, LuckyNumberProvider {

    private val binding by viewBinding(FragmentChatMessageBinding::bind)
    private var adapter: LiveMessageAdapter<ChatMessage>? = null
    /**
     * Activity-scoped, so the message list, chat manager and clean-screen flag are shared with
     * other fragments in the same activity; memberViewModel below is scoped to this fragment only.
     */
    internal val chatMessageViewModel: ChatMessageViewModel by activityViewModels { ViewModelProvider.NewInstanceFactory() }
    private val memberViewModel: RoomMemberViewModel by viewModels { ViewModelProvider.NewInstanceFactory() }
    /**
     * Nullable because the module factory may return no view model; every use goes through `?.`,
     * so the features that depend on it silently do nothing in that case.
     */
    private val anchorViewModel: AnchorViewModel? by fastLazy { AnchorModule.createAnchorViewModel(this) }
    private val attrViewModel: RoomAttrViewModel by activityViewModels { ViewModelProvider.NewInstanceFactory() }
    private val emotionViewModel: EmotionService? by fastLazy { EmotionModule.getEmotionViewModel(requireActivity()) }
    private val medalViewModel: MedalRepository? by fastLazy { MedalModule.getMedalViewModel(requireActivity()) }
    private val userDecorViewModel: DecorService? by fastLazy { ProfileModule.getFollowViewModel(requireActivity()) }
    private val luckyGameViewModel by activityViewModels<LuckyGameViewModel> { ViewModelProvider.NewInstanceFactory() }
    private var liveMessageRecyclerHelper: LiveMessageRecyclerHelper<ChatMessage>? = null
    /**
     * When true, emotion events and lucky-game notifications are not turned into chat rows by this
     * instance; set from outside through setBottomSheet.
     */
    private var isBottomSheet = false
    private lateinit var layoutManager: LinearLayoutManager

    // 记录点击时间
    private var clickTime: Long = 0
    /**
     * The click handler in popupMessageOpWindow matches the chosen label against index 0 (report)
     * and index 1 (copy), so the order here decides which action runs.
     */
    private val messageOpItems: List<String> = arrayListOf(
        ResourceUtils.getString(AppR.string.common_report),
        ResourceUtils.getString(AppR.string.common_copy)
    )
    /**
     * Mirrors the public-screen switch; while false the messages observer pushes an empty list
     * instead of the real messages.
     */
    private var showChatMsg: Boolean  = true

    companion object {
        private const val TAG = "ChatMessageFragment"
    }

    override fun initViews() {
        // Set before anything reads it, because getScrollPosition, updateScrollPosition and the
        // clean-screen animation dereference this lateinit field.
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.messageRv.layoutManager = layoutManager
        // The helper and adapter are created only when a context is available; without one the
        // adapter stays null and every later `adapter?.` call does nothing.
        context?.let {
            val helper = LiveMessageRecyclerHelper<ChatMessage>(it).apply {
                attach(binding.messageRv)
                setListener(object : LiveMessageRecyclerHelper.Listener {
                    override fun onUnreadCleared() {
                        // Fired once the helper has no unread rows left, so the bar is recomputed
                        // from the helper's own first-unread position.
                        handleUnReadText()
                    }

                    // Passes the helper's reported position straight through, so handleUnReadText
                    // uses it instead of asking the helper again.
                    override fun onUnreadChanged(position: Long) {
                        handleUnReadText(position)
                    }

                })
            }
            adapter = LiveMessageAdapter(helper, DefaultDiffCallback())
            liveMessageRecyclerHelper = helper
        }
        binding.clUnread.setOnClickListener {
            clickUnreadText()
        }

        // Every row is a ChatMessage, so all binders are registered against that one class and the
        // linker picks a binder per message.
        adapter?.register(ChatMessage::class)?.to(
            TextMessageViewBinder(
                this, this, this,
                this, this, this
            ),
            EmotionResultViewBinder(this, this, this, this, this, this, this),
            SystemMessageViewBinder(this),
            EnterNotificationViewBinder(this),
            GrabRedPacketResultViewBinder(this, this),
            RouletteViewBinder(),
            ChatImageViewBinder(this, this, this, this, this),
            MyActivityViewBinder(),
            LuckyGiftRewardViewBinder(),
            ChatEmotionViewBinder(
                this, this, this,
                this, this, this, this
            ),
            LuckyGameRoomInitViewBinder(),
            LuckyGameRoomTopWinnerMessageViewBinder(),
            DefaultMessageViewBinder(this),
            GameMessageViewBinder(),
            EmotionViewBinder(this))
            // Each registered row by the message's type (system, enter, red packet, roulette, game rows...), not only the text kinds.
            ?.withKotlinClassLinker(MessageBinderSelector)

        binding.messageRv.adapter = adapter
        // Registers the clean-screen observer here, once the adapter and layout manager exist,
        // because the animation it triggers reads both.
        clearRoomChatMes()
    }

    /**
     * Loads the messages, the say-hi config and the user's own public-screen decoration; the
     * decoration result decides whether the list is shown at all.
     */
    override fun loadData() {
        super.loadData()
        loadMessages()

        chatMessageViewModel.loadSayHiConfig(true)
        //获取公屏装扮
        userDecorViewModel?.getDecoration(ProfileModule.getSelfUserId(), DecorType.PUBLIC_SCREEN, false)
            ?.observe(viewLifecycleOwner) { res ->
            if (res is Resource.Success) {
                // Anything other than a CommonSwitchDecor, including a null payload, counts as
                // switched off, so the chat is hidden.
                val publicDecor = res.data as? CommonSwitchDecor
                setChatMsgVisible(publicDecor?.isOpen() ?: false)
            }
        }
    }

    /**
     * Showing reloads the messages and refreshes the unread bar, because while hidden the adapter
     * was fed an empty list and holds no real rows.
     */
    private fun setChatMsgVisible(show: Boolean) {
        showChatMsg = show
        if (showChatMsg) {
            binding.root.show()
            loadMessages()
            handleUnReadText()
        } else {
            binding.root.invisible()
        }
    }

    /**
     * Only failures are handled: a currency shortage opens a recharge dialog, a mute shows a fixed
     * toast, and any other failure goes to toastIfFailed.
     */
    private fun handleSendEmotionRlt(it: Resource<Boolean>) {
        if (it is Resource.Failure) {
            // 游戏货币不足
            val code = it.error.serverCode
            if (code == ServerCode.CURRENCY_NOT_ENOUGH.code) {
                // Uses the app's current foreground activity rather than this fragment's; if that
                // activity is not a FragmentActivity no dialog is shown.
                val activity = AppUtil.currentActivity()
                val fragmentActivity = activity as? FragmentActivity ?: return
                CommonDialog.CommonDialogBuilder().setMessage(
                    ResourceUtils.getString(
                        AppR.string.common_gold_coin_not_enough_dialog_msg
                    )
                ).setPositiveText(ResourceUtils.getString(AppR.string.common_recharge))
                    .setCancelable(true)
                    .setOnPositiveListener {
                        OpenWalletAction(fragmentActivity)()
                    }
                    .show(fragmentActivity.supportFragmentManager)
            } else if (code == ServerCode.ROOM_CHAT_MUTE.code) { //- 被禁言
                Toaster.toastText(ResourceUtils.getString(R.string.room_chat_close))
            } else {
                Toaster.toastIfFailed(it)
            }
        }
    }

    // 点击消息提示跳转方法。
    private fun clickUnreadText() {
        // An unread mention takes priority: the click marks it read and jumps to its position, and
        // only without a pending mention does it scroll to the bottom and clear the unread count.
        val chatManger = chatMessageViewModel.chatManager
        if (chatManger != null && !chatManger.read) {
            // 被@ 跳对应位置
            val lastPosition = chatManger.position
            chatManger.read = true
            // A negative stored position means there is no row to jump to, so the list scrolls to
            // the bottom instead.
            if (lastPosition < 0) {
                liveMessageRecyclerHelper?.scrollToBottom()
            } else {
                liveMessageRecyclerHelper?.scrollToPosition(lastPosition)
            }
        } else {
            liveMessageRecyclerHelper?.scrollToBottom()
            liveMessageRecyclerHelper?.clearUnread()
        }
    }

    // 更新底部的未读/被@提示条
    private fun handleUnReadText(pos: Long? = null) {
        // Skips the update when the fragment is not active, so the binding is not touched after
        // the view is gone.
        if (!isActive()) return
        // With no explicit position it asks the helper for the first unread position, falling back
        // to 0, which hides the bar. For example, pos null with no helper gives 0 and the bar is
        // gone unless a mention is pending.
        val position = if (pos == null) {
            liveMessageRecyclerHelper?.getFirstUnreadPosition() ?: 0L
        } else {
            pos
        }
        // A pending mention (read == false) wins over plain unread messages; a null chat manager
        // compares as not false and falls through to the unread check.
        if (chatMessageViewModel.chatManager?.read == false) {
            //先判断有没有 @
            binding.tvUnread.text = ResourceUtils.getString(R.string.room_chat_message_at_me)
            binding.clUnread.show()
        } else if (position > 0) { //在去判断有没有未读消息
            binding.tvUnread.text = ResourceUtils.getString(R.string.room_chat_message_unread)
            binding.clUnread.show()
        } else {
            binding.clUnread.gone()
        }
    }

    /**
     * Returns -1 when the fragment is not active; otherwise it returns the last visible adapter
     * position from the layout manager.
     */
    fun getScrollPosition() : Int {
        if (!isActive()) return -1
        return layoutManager.findLastVisibleItemPosition();
    }

    /**
     * Ignored when the fragment is not active; otherwise it jumps without smooth scrolling.
     */
    fun updateScrollPosition(pos: Int) {
        if (!isActive()) return
        layoutManager.scrollToPosition(pos);
    }

    /**
     * Each call starts a new load and adds another observer on the view lifecycle, and every
     * emission replaces the adapter's items.
     */
    private fun loadMessages() {
        chatMessageViewModel.loadMessages().observe(viewLifecycleOwner) {
            adapter?.setItems(it)
        }
    }

    /**
     * Animates only the rows that currently have view holders, from the last visible one up to the
     * first, and flags the last visible row so the success toast is shown once.
     */
    private fun animateMessages() {
        val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition: Int = layoutManager.findLastVisibleItemPosition()
        for (i in lastVisibleItemPosition downTo firstVisibleItemPosition) {
            val viewHolder: RecyclerView.ViewHolder? = binding.messageRv.findViewHolderForAdapterPosition(i)
            val itemView: View? = viewHolder?.itemView
            itemView?.let {
                // Positions inside the visible range whose holder is not bound yet yield null and
                // are skipped.
                animateMessage(it, i == lastVisibleItemPosition)
            }
        }
    }

    /**
     * The translationY run from 0 to 0 keeps the row still, so this step only waits 500 ms before
     * fadeOut starts.
     */
    private fun animateMessage(itemView: View, isLast: Boolean) {
        val animator = ObjectAnimator.ofFloat(itemView, "translationY", 0f, 0f)
        animator.duration = 500
        animator.interpolator = AccelerateInterpolator()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                fadeOut(itemView, isLast)
            }
        })
        animator.start()
    }

    /**
     * Fades the row to transparent; when the fade ends the adapter and the stored messages are
     * cleared, so this clearing runs once for each animated row.
     */
    private fun fadeOut(view: View, isLast: Boolean) {
        if (isLast) {
            Toaster.toastResource(R.string.room_clean_screen_success_tip)
        }
        val animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        // Created on the main looper so the delayed fadeIn runs on the UI thread, where view
        // properties may be changed.
        val handler = Handler(Looper.getMainLooper())
        animator.duration = 500
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                adapter?.clear()
                chatMessageViewModel.clearChatMessages()
                // After a 500 ms pause the row view is set back to full opacity, so a recycled
                // view is visible again when later messages reuse it.
                handler.postDelayed({ fadeIn(view) }, 500) // 延迟一段时间后显示
            }
        })
        animator.start()
    }

    /**
     * Zero duration makes this an immediate reset of alpha to 1 rather than a visible fade.
     */
    private fun fadeIn(view: View) {
        val animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        animator.duration = 0
        animator.addListener(object : AnimatorListenerAdapter() {})
        animator.start()
    }

    /**
     * The flag is reset after each handling, because LiveData hands its latest value to new
     * observers and a stale true would start the clean-screen again when the view is recreated.
     */
    private fun clearRoomChatMes() {
        chatMessageViewModel.userChatStatus.observe(viewLifecycleOwner) {
            if (it) {
                // An already empty list gets an "empty" toast and no animation; the flag is still
                // reset before returning.
                if (adapter?.items?.isEmpty() == true) {
                    Toaster.toastResource(R.string.room_clean_screen_empty_tip)
                    chatMessageViewModel.resetUserChatStatus()
                    return@observe
                }
                animateMessages()
                chatMessageViewModel.resetUserChatStatus()
            }
        }
    }

    /**
     * Opens the member card as a child dialog with the tapped uid under "extra_uid"; reflection
     * newInstance needs the fragment's public no-arg constructor.
     */
    override fun onAvatarClick(uid: Long) {
        val fragmentManager = childFragmentManager
        val bundle = Bundle().apply {
            putLong("extra_uid", uid)
        }
        RoomMemberInfoFragment::class.java.newInstance().apply {
            arguments = bundle
            show(fragmentManager)
        }
    }

    override fun observeViewModel() {
        // While the public screen is switched off, the adapter is given an empty list, so hidden
        // chat holds no rows.
        chatMessageViewModel.messages.observe(viewLifecycleOwner) { listMessage ->
            if (showChatMsg) {
                adapter?.setItems(listMessage)
            } else {
                adapter?.setItems(emptyList())
            }
        }
        // Any chat event only refreshes the unread or mention bar; the event payload is not used
        // here.
        chatMessageViewModel.chatEvents.observeEvent(viewLifecycleOwner) {
            handleUnReadText()
        }

        // 观察表情
        emotionViewModel?.observeEmotionEvents()?.observeEvent(viewLifecycleOwner) {
            // Emotions sent from a mic seat, and any received while this is a bottom sheet, are
            // not added to the chat as rows.
            if (it.scene == SendEmotionScene.MIC.scene) return@observeEvent
            if (isBottomSheet) return@observeEvent
            chatMessageViewModel.addMessages(
                listOf(
                    ChatMessage.factory.create(
                        MessageType.EMOTION,
                        EmotionMsgContent(it)
                    )
                )
            )
        }

        // 观察用户装扮
        userDecorViewModel?.getAllDecorations()?.observe(viewLifecycleOwner) {
            // Acts only on entries that belong to the current user and contain a public-screen
            // decoration; other users' decoration changes are ignored.
            if (!it.containsKey(ProfileModule.getSelfUserId())) return@observe
            val userDecor = it[ProfileModule.getSelfUserId()]
            // If the user's map is null, the safe call yields null, which is not false, so the
            // code goes on and the null decoration hides the chat.
            if (userDecor?.containsKey(DecorType.PUBLIC_SCREEN) == false) return@observe
            val publicDecor = userDecor?.get(DecorType.PUBLIC_SCREEN) as? CommonSwitchDecor
            setChatMsgVisible(publicDecor?.isOpen() ?: false)
        }

        chatMessageViewModel.messageUpdates.observeEvent(viewLifecycleOwner) {
            // The pair's first value is used as the adapter position to rebind.
            adapter?.notifyItemChanged(it.first)
        }
        // 观察表情发送结果
        emotionViewModel?.observeSendResult()?.observe(viewLifecycleOwner) {
            handleSendEmotionRlt(it)
        }

        // A lucky-game notification becomes a room-init row only when its type is known, maps to a
        // decoration type, the permission is granted and that decoration is enabled.
        luckyGameViewModel.notifyData.observeEvent(viewLifecycleOwner)  {
            if (isBottomSheet) return@observeEvent
            LuckyGameType.fromValue(it.luckyGameType)?.let { gameType ->
                val decorType = gameType.toDecorType()
                if (decorType != null &&
                    luckyGamePermissionManager.isPermissionGranted &&
                    luckyGamePermissionManager.isDecorEnabled(decorType)) {
                    chatMessageViewModel.addMessage(
                        ChatMessage.factory.create(
                            MessageType.LUCKY_GAME_ROOM_INIT,
                            LuckyGameRoomInitContent(it)
                        )
                    )
                }
            }
        }

        emotionViewModel?.observeEmotionHint()?.observe(viewLifecycleOwner) {
            // Runs in the fragment's lifecycleScope, not the view's, so the unlock message can
            // finish while only the view is being torn down.
            lifecycleScope.launch {
                EmotionUnlockNotifier(this@ChatMessageFragment, it).sendUnlockMessage()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Re-runs loadData, which starts new loads and adds observers again on the current view
        // lifecycle.
        loadData()
    }

    fun setBottomSheet(isBottomSheet: Boolean) {
        this.isBottomSheet = isBottomSheet
    }

    override fun onSendEmotionClick(emotionId: Int, scene: SendEmotionScene) {
        // Emotions are sent toward the room owner's uid, falling back to 0 when none is known.
        emotionViewModel?.sendEmotion(RoomModule.getOwnerUid() ?: 0, emotionId, scene)
    }

    override fun getMsgBubbleUrl(uid: Long, callback: (url: String) -> Unit) {
        // Observed with the fragment itself as owner; anything other than a successful
        // ChatBubbleDecor reaches the callback as an empty URL, and every emission calls the
        // callback again.
        userDecorViewModel?.getDecoration(uid, DecorType.CHAT_BUBBLE, false)
            ?.observe(this) {
                callback.invoke(((it as? Resource.Success)?.data as? ChatBubbleDecor)?.url ?: "")
            }
    }

    /**
     * The price from the first lucky-number entry, parsed from its JSON with fromJson.
     */
    override val sendLuckyNumberCoin: Int?
        get() {
            return attrViewModel.getLuckyNumbers()?.getOrNull(0).fromJson(LuckyNumberConfig::class.java)?.price
        }

    override fun plusIcClick(emotionInfo: EmotionMsgContent) {
        // Clicks within 5000 ms of the last accepted click only show a toast; clickTime is updated
        // only after a click passes this check.
        if (System.currentTimeMillis() - clickTime < 5000) {
            Toaster.toastResource(R.string.game_lucky_wheel_over)
            return
        }
        val listConfig = attrViewModel.getLuckyNumbers()
        val config = listConfig?.getOrNull(0).fromJson(LuckyNumberConfig::class.java)
        clickTime = System.currentTimeMillis()
        // True when the notification carries a price above 0 and the local service says the coin
        // dialog has not been shown yet.
        val hadShowCoinDialog = (emotionInfo.sendEmotionNotify.price ?: 0) > 0 &&
                !RoomShowLuckyNumberLocalService.hadShowDialog
        // True when the configured price equals the locally stored coin value or is 0. For
        // example, price 10 with stored 5 gives false, so a lucky-number emotion asks for
        // confirmation; a null config also gives false.
        val hadChangedCoin =
            (config != null && RoomShowLuckyNumberLocalService.settingCoinValue == config.price) || (config != null && config.price == 0)

        // 幸运数字表情：首次使用或金币配置有变化时，先弹确认框再发送
        if ((hadShowCoinDialog || !hadChangedCoin) && emotionInfo.sendEmotionNotify.emotionInfo.kind == EmotionKind.LuckyNumber.kind) {
            // The emotion is sent only after the user confirms in the dialog, and then the current
            // price is stored so the next click with the same price can skip this step.
            LuckyNumberUseCoinDialog.newInstance({
                emotionViewModel?.apply {
                    sendEmotion(RoomModule.getOwnerUid() ?: 0, emotionInfo.sendEmotionNotify.emotionInfo.id, SendEmotionScene.LUCKY_NUMBER)
                }
                RoomShowLuckyNumberLocalService.settingCoinValue = config?.price ?: 0
            }, config?.price ?: 0).show(childFragmentManager)
        } else {
            // Non-lucky-number emotions, and lucky numbers needing no confirmation, are sent at
            // once in the LUCKY_NUMBER scene.
            emotionViewModel?.sendEmotion(
                RoomModule.getOwnerUid() ?: 0,
                emotionInfo.sendEmotionNotify.emotionInfo.id,
                SendEmotionScene.LUCKY_NUMBER
            )
        }
    }

    /**
     * Shows a small horizontal report/copy menu above the long-pressed row; each choice dismisses
     * the popup afterwards.
     */
    override fun popupMessageOpWindow(view: View, message: ChatMessage) {
        val context = context ?: return
        // Held in a var so the item click handler, built before the popup exists, can dismiss the
        // popup once it is assigned below.
        var pop: Popup? = null
        val messageOpLayoutBinding = DialogMessageOperatorLayoutBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
        messageOpLayoutBinding.apply {
            rvOperator.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rvOperator.adapter = MultiTypeListAdapter<String>().apply {
                // The handler receives the label of the tapped item and branches on it, so it
                // depends on the order of messageOpItems.
                register(String::class.java, MessageOperatorItemViewBinder { key ->
                    when (key) {
                        // Opens the routed report dialog with the sender's uid, the source and
                        // type, and, for text messages only, the text as the reported item.
                        messageOpItems[0] -> {
                            (Router.createFragment("/common_report") as BaseDialogFragment?)
                                ?.run {
                                    arguments = Bundle().apply {
                                        putLong("extra_uid", message.sendUid)
                                        putInt("extra_report_from", ReportFrom.CHAT_MESSAGE.scene)
                                        putSerializable("extra_report_type", ReportType.ROOM_CHAT)
                                        (message.content as? TextContent)?.let {
                                            putStringArrayList("extra_report_items", arrayListOf(it.text))
                                        }
                                    }
                                    show(this@ChatMessageFragment.childFragmentManager)
                                }
                        }
                        messageOpItems[1] -> {
                            // Copy only works for text messages; for other content the handler
                            // returns before dismissing the popup.
                            val content = (message.content as? TextContent) ?: return@MessageOperatorItemViewBinder
                            if (StringUtils.copyToClipboard(content.text, content.text)) {
                                Toaster.toastResourceFor(AppR.string.common_success, 0)
                            }
                        }
                    }
                    pop?.dismiss()
                })
                setItems(messageOpItems)
            }
        }

        val location = IntArray(2)
        view.getLocationOnScreen(location)

        // Width -2 is the Android WRAP_CONTENT value; height, arrow, corner radius and offset are
        // scaled through scaleIntToInt.
        PopupBuilder.create(context, -2, scaleIntToInt(38))
            .setFocusable(true)
            .setContentView(messageOpLayoutBinding.root)
            .setOutsideTouchable(true)
            .setArrowSize(scaleIntToInt(12), scaleIntToInt(8))
            .setPosition(3)
            .setAnimationStyle(0)
            .setCornerRadius(scaleIntToInt(8))
            .setArrowOffset(scaleIntToInt(20))
            .also { pop = it }
            .show(view)
    }

    /**
     * Say-hi entries are offered only after loadSayHiConfig has produced a config.
     */
    override fun showSayHi(): Boolean {
        return chatMessageViewModel.sayHiConfig != null
    }

    override fun sayHi(giftId: Long, message: ChatMessage) {
        chatMessageViewModel.sayHi(giftId, message)
    }

    override fun sendSayHiGift(sayHiData: SayHiData) {
        // Uses the activity's fragment manager rather than the child manager, and does nothing
        // when the fragment is detached from its activity.
        activity?.supportFragmentManager?.let { fragmentManager ->
            val arguments = Bundle().apply {
                putLong("extra_to_uid", sayHiData.toUid)
                putLong("extra_gift_id", sayHiData.giftId)
            }
            SendGiftFromChatDialog::class.java.newInstance().apply {
                this.arguments = arguments
                show(fragmentManager)
            }
        }
    }

    override fun checkIsAnchor(callback: (isAnchor: Boolean) -> Unit) {
        // Runs the interface's default first, then, if an anchor view model exists, reports true
        // only for a successful result whose data is true.
        super<AgencyInfoProvider>.checkIsAnchor(callback)
        val anchorVM = anchorViewModel ?: return
        anchorVM.checkIsAnchor(true).observe(viewLifecycleOwner) {
            callback.invoke((it as? Resource.Success)?.data == true)
        }
    }

    override fun isRoomAdmin(uid: Long): Boolean {
        return memberViewModel.isAdmin(uid)
    }

    override fun getMedalList(
        userId: Int,
        roomId: Int,
        medalIds: List<Long>,
        callback: (medalInfos: List<MedalInfo>?) -> Unit
    ) {
        // When the fragment is inactive the callback gets null at once; with no medal view model
        // the callback is never called.
        if (!isActive()) return callback(null)
        medalViewModel?.queryMedals(userId, roomId, medalIds.toMutableList())
            ?.observe(viewLifecycleOwner) {
                callback(it)
            }
    }

    /**
     * Resolved synchronously from the fragment-scoped member view model.
     */
    override fun getMemberRole(uid: Long): MemberRoomRole {
        return memberViewModel.getMemberRole(uid)
    }

    override fun getAndDownloadEmotionResultPath(
        scene: Int,
        kind: Int,
        emotionId: Int,
        callback: (path: Resource<List<String>>) -> Unit
    ) {
        // An inactive fragment answers at once with a DownloadError failure; otherwise the emotion
        // resource list is passed on for each emission.
        if (!isActive()) return callback(Resource.Failure(DownloadError()))
        emotionViewModel?.loadEmotionIds(scene, kind, emotionId)?.observe(viewLifecycleOwner) {
            callback(it)
        }
    }

    override fun getMemberInfo(uid: Long, callback: (member: UserInfo?) -> Unit) {
        // An inactive fragment answers null at once; afterwards only a successful profile result
        // gives a user, and any other state gives null.
        if (!isActive()) return callback(null)
        memberViewModel.getUserProfile(uid, GetProfileScene.ROOM_CHAT).observe(viewLifecycleOwner) {
            callback.invoke((it as? Resource.Success)?.data)
        }
    }
}
