/*
 * Drives a landscape chat overlay. It positions a message button, its unread-count dot and an
 * emotion button at coordinates pushed by the chat repository, and shows emotion and quick-text
 * bubbles next to players' avatars. Incoming bubbles go into a FIFO queue for each player uid, and
 * one is shown only while no bubble for that uid is visible. Every display path calls
 * showNextPendingMessage when it finishes, fails or is skipped, so each queue drains one bubble at
 * a time. The first bubble for a uid loads that player's position and side, builds an avatar
 * placeholder and a matching bubble layout inside emotionContainer, and caches them for reuse. The
 * component also toggles LandScapeChatFragment, which a successful emotion send or the refresh
 * signal closes.
 */
package com.lanlatix.alrivio.zalvovo.chat.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import app.bubble.BubbleBase
import app.bubble.EmotionBubble
import app.bubble.QuickTextBubble
import app.chat.message.ChatMessage
import app.chat.message.EmotionMsgContent
import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.DotCount
import com.lanlatix.frame.dot.DotView
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.util.runOnUiThreadDelayed
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.zalvovo.chat.fragment.LandScapeChatFragment
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ZalvoVoChatMessageViewModel
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ZalvoVoChatRepository
import com.lanlatix.alrivio.zalvovo.data.CocosPosition
import com.lanlatix.alrivio.zalvovo.data.CocosViewLocation
import com.lanlatix.alrivio.zalvovo.data.CocosViewSize
import com.lanlatix.alrivio.commonui.ext.dismissView
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.alrivio.module.emotion.data.SendEmotionScene
import com.lanlatix.alrivio.module.emotion.effect.EmotionEffectEntity
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.unsafeLazy
import lifecycle.lifecycleScope as viewScope
import app.ui.binding.BottomTextBinding
import app.ui.binding.CenterTopBubbleBinding
import app.ui.binding.EmotionBubbleBottomBinding
import app.ui.binding.EmotionBubbleLeftBinding
import app.ui.binding.EmotionBubbleRightBinding
import app.ui.binding.GameTextViewBinding
import app.ui.binding.LeftTextBinding
import app.ui.binding.QuickChatBubbleBinding
import effectcallback.EffectCallback
import emotion.send.EmotionService
import app.emotion2.SendEmotionNotify
import app.view.ResourceUtils
import app.toast2.Toaster
import unitconvert.UnitConverter
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.launch

/**
 * When chatViewModel is null, none of its observers are registered, sendEmotion does nothing, and
 * a uid with no cached bubble view cannot load one, so nothing is shown for it.
 */
class ZalvoVoLandScapeChatComp(
    lifecycleOwner: LifecycleOwner,
    private val chatViewModel: ZalvoVoChatRepository?,
    private val fragmentContainer: FrameLayout,
    private val messageView: View,
    private val messageDotView: DotView,
    private val emotionView: View,
    private val emotionContainer: ConstraintLayout
) : ViewComponent(lifecycleOwner) {

    /**
     * Scoped to the activity's ViewModelStore, so the instance is shared with anything else that
     * obtains it from the same activity; the first access throws if no activity is attached.
     */
    val chatMessageViewModel: ZalvoVoChatMessageViewModel by createViewModelLazy(
        ZalvoVoChatMessageViewModel::class,
        { getActivity()!!.viewModelStore },
        null
    )

    /**
     * Resolved once, on first use. It may be null, and then emotion observers are not registered
     * and sendEmotion returns early.
     */
    private val emotionViewModel: EmotionService? by unsafeLazy {
        EmotionModule.getEmotionViewModel(getViewModelStoreOwner())
    }

    /**
     * Bound to messageDotView in bindMessageDot; updateMessageDot writes the count into it.
     */
    private val messageDot = Dot(ArrayList(), "MessageDot")
    /**
     * Maps each uid to the avatar placeholder that its bubbles are constrained to; within this
     * class it is only written and cleared.
     */
    private val avatarViews = HashMap<Long, View>(4)
    /**
     * Keeps the location with each view because resolveEffectView picks the binding by location,
     * and that binding must match the layout that was inflated for it.
     */
    private val emotionBubbleViews = HashMap<Long, Pair<CocosViewLocation, View>>(4)
    private val quickTextBubbleViews = HashMap<Long, Pair<CocosViewLocation, View>>(4)
    /**
     * One queue per uid, created on the first enqueue; clearing it drops every bubble still
     * waiting.
     */
    private val pendingMessages = HashMap<Long, Queue<BubbleBase>>(4)

    /**
     * Non-null exactly between openChatFragment adding a fragment and removeChatFragment removing
     * it; isChatFragmentShowing relies only on this.
     */
    private var chatFragment: LandScapeChatFragment? = null

    override fun onCreate() {
        super.onCreate()
        // Binds the dot before any observer can deliver an unread count into it.
        bindMessageDot()
        observeViewModels()
    }

    private fun observeViewModels() {
        // 1. 未读消息角标
        chatMessageViewModel.unreadCount.observe(viewLifecycleOwner) {
            // Reads the current enabled flag instead of observing it. A missing repository or an
            // unset value counts as disabled, so the dot is cleared.
            val enabled = chatViewModel?.observeEnabled()?.value ?: false
            updateMessageDot(it, enabled)
        }

        chatViewModel?.observeNewText()?.observe(viewLifecycleOwner) {
            layoutMessageView(it.position, it.size)
        }

        chatViewModel?.observeEnabled()?.observe(viewLifecycleOwner) {
            // Mirror of the unread observer: a change to either value re-evaluates the dot, with
            // an unset count treated as 0.
            updateMessageDot(chatMessageViewModel.unreadCount.value ?: 0L, it)
        }

        chatViewModel?.observeEmotions()?.observe(viewLifecycleOwner) {
            layoutEmotionView(it.position, it.size)
        }

        // 隐藏所有的泡泡View
        chatViewModel?.observeLoading()?.observe(viewLifecycleOwner) {
            // The emitted value is ignored; any emission clears the queues and dismisses visible
            // bubbles.
            hideAllBubbles()
        }

        // 2. 表情：发送与接收
        emotionViewModel?.let { emotionViewModel ->
            emotionViewModel.observeSentEmotion().observe(viewLifecycleOwner) {
                // The pair carries the emotion and the scene it was sent from.
                sendEmotion(it.first, it.second)
            }
            emotionViewModel.observeEmotionEvents().observeEvent(viewLifecycleOwner) {
                handleEmotionEvent(it)
            }
        }

        // 3. 快捷文本
        chatMessageViewModel.playerStateLiveData.observe(viewLifecycleOwner) {
            // Player-state updates go through the same per-uid queue as emotions, so quick texts
            // and emotions for one player never overlap.
            enqueueMessage(QuickTextBubble(it.tag, it))
        }

        // 4. 关闭聊天面板
        chatMessageViewModel.refreshSignal.observeEvent(viewLifecycleOwner) {
            removeChatFragment()
        }
    }

    /**
     * Sends the chosen emotion to the current room. A failed room lookup toasts and stops, a
     * missing service stops silently, a successful send closes the chat panel, and any other
     * result goes through toastIfFailed.
     */
    private fun sendEmotion(emotionInfo: EmotionInfo, scene: SendEmotionScene) {
        val roomResult = chatViewModel?.getRoomId() ?: return
        when (roomResult) {
            is Resource.Success -> {}
            is Resource.Failure -> {
                Toaster.toastIfFailed(roomResult)
                return
            }
        }
        // Only a Success reaches this point, because the Failure branch returns.
        val roomId = roomResult.data
        val service = emotionViewModel ?: return
        val result = service.sendEmotion(roomId, emotionInfo.id, scene)
        // A null result means nothing is observed and no feedback is shown.
        result?.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> removeChatFragment()
                else -> Toaster.toastIfFailed(it)
            }
        }
    }

    private fun bindMessageDot() {
        messageDotView.bindDot(viewLifecycleOwner, messageDot)
    }

    /**
     * A uid with no cached views yields false, so its first bubble is shown at once.
     */
    fun isBubbleShowing(uid: Long): Boolean {
        return emotionBubbleViews[uid]?.second?.visibility == View.VISIBLE ||
            quickTextBubbleViews[uid]?.second?.visibility == View.VISIBLE
    }

    /**
     * Example: emotions A and B for uid 7 arrive while a bubble for 7 is visible. Both are queued,
     * and when the visible bubble ends, showNextPendingMessage shows A; when A ends, it shows B.
     */
    fun enqueueMessage(bubble: BubbleBase) {
        val uid = bubble.uid
        val queue = pendingMessages.getOrPut(uid) { LinkedList() }
        queue.offer(bubble)
        if (isBubbleShowing(uid)) return
        showNextPendingMessage(uid)
    }

    fun showNextPendingMessage(uid: Long) {
        // An empty or unknown queue returns here. A bubble of any other subclass is removed
        // without being shown, and nothing further is polled on this call.
        val bubble = pendingMessages[uid]?.poll() ?: return
        when (bubble) {
            is EmotionBubble -> {
                showEmotionBubble(bubble)
            }
            is QuickTextBubble -> {
                showQuickTextBubble(bubble)
            }
            else -> {}
        }
    }

    /**
     * Reuses the cached view and location when present. Otherwise it loads the player's position
     * and side, then creates and caches the views before showing the text.
     */
    fun showQuickTextBubble(bubble: QuickTextBubble) {
        val uid = bubble.uid
        val bubbleView = quickTextBubbleViews[uid]
        if (bubbleView != null) {
            showQuickTextView(resolveTextView(bubbleView.first, bubbleView.second), bubble, {
                if (isActive()) {
                    show(bubbleView.second)
                }
            }, {
                if (isActive()) {
                    hide(bubbleView.second)
                }
            })
        } else {
            chatViewModel?.loadMessage(uid)?.observe(getLifecycleOwner()) {
                if (it is Resource.Success) {
                    val position = it.data.position
                    val size = it.data.size
                    // A location value that fromValue cannot map falls back to BOTTOM.
                    val location = CocosViewLocation.fromValue(it.data.location) ?: CocosViewLocation.BOTTOM
                    // The avatar placeholder is found by the tag "playerAvatar_$uid", so the
                    // quick-text and emotion paths share one placeholder per uid. It gets a
                    // generated id because the bubble constraints below refer to avatarView.id.
                    val avatarView = emotionContainer.findViewWithTag<View>("playerAvatar_$uid") ?: View(getContext()).apply {
                        id = View.generateViewId()
                        tag = "playerAvatar_$uid"
                        emotionContainer.addView(this)
                    }
                    // The cast holds because the view was added to a ConstraintLayout. The margins
                    // centre the placeholder on position, measured from the parent's left and
                    // bottom: position (200, 150) with size 80x60 gives leftMargin 160 and
                    // bottomMargin 120.
                    avatarView.layoutParams = (avatarView.layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = size.width
                        height = size.height
                        leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        leftMargin = (position.x - (size.width / 2)).toInt()
                        bottomMargin = (position.y - (size.height / 2)).toInt()
                    }
                    avatarViews[uid] = avatarView
                    // Top locations hang the bubble from the avatar's bottom edge, bottom
                    // locations and CENTER sit it on the avatar's top edge, LEFT puts it to the
                    // avatar's right, and RIGHT to its left. With no else branch, this when must
                    // list every CocosViewLocation value.
                    val bubbleView = when (location) {
                        CocosViewLocation.TOP,
                        CocosViewLocation.TOP_LEFT,
                        CocosViewLocation.TOP_RIGHT -> {
                            // Inflating with attachToParent set to true adds the layout to
                            // emotionContainer, and root returns that same view.
                            QuickChatBubbleBinding.inflate(LayoutInflater.from(getContext()), emotionContainer, true).root.apply {
                                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                                    topToBottom = avatarView.id
                                    leftToLeft = avatarView.id
                                    rightToRight = avatarView.id
                                }
                            }
                        }
                        CocosViewLocation.BOTTOM,
                        CocosViewLocation.BOTTOM_LEFT,
                        CocosViewLocation.BOTTOM_RIGHT,
                        CocosViewLocation.CENTER -> {
                            BottomTextBinding.inflate(LayoutInflater.from(getContext()), emotionContainer, true).root.apply {
                                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                                    bottomToTop = avatarView.id
                                    leftToLeft = avatarView.id
                                    rightToRight = avatarView.id
                                }
                            }
                        }
                        CocosViewLocation.LEFT -> {
                            LeftTextBinding.inflate(LayoutInflater.from(getContext()), emotionContainer, true).root.apply {
                                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                                    leftToRight = avatarView.id
                                    topToTop = avatarView.id
                                    bottomToBottom = avatarView.id
                                }
                            }
                        }
                        CocosViewLocation.RIGHT -> {
                            GameTextViewBinding.inflate(LayoutInflater.from(getContext()), emotionContainer, true).root.apply {
                                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                                    rightToLeft = avatarView.id
                                    topToTop = avatarView.id
                                    bottomToBottom = avatarView.id
                                }
                            }
                        }
                    }
                    // Cached before showing, so isBubbleShowing sees this view and later bubbles
                    // for this uid skip the load.
                    quickTextBubbleViews[uid] = Pair(location, bubbleView)
                    // resolveTextView has to map this location to the same binding that was
                    // inflated above; for example, CENTER uses the BottomText layout in both
                    // places.
                    val textView = resolveTextView(location, bubbleView)
                    showQuickTextView(textView, bubble, {
                        if (isActive()) {
                            show(bubbleView)
                        }
                    }, {
                        if (isActive()) {
                            hide(bubbleView)
                        }
                    })
                } else {
                    // Any non-success emission skips this bubble and moves on to the next queued
                    // one.
                    showNextPendingMessage(uid)
                }
            }
        }
    }

    /**
     * The generated bind looks up the text view id inside the container, so a location mapped to a
     * different layout than the one inflated would fail here.
     */
    fun resolveTextView(location: CocosViewLocation, container: View): TextView {
        return when (location) {
            CocosViewLocation.BOTTOM,
            CocosViewLocation.BOTTOM_LEFT,
            CocosViewLocation.BOTTOM_RIGHT,
            CocosViewLocation.CENTER -> {
                BottomTextBinding.bind(container).tvText
            }
            CocosViewLocation.LEFT -> LeftTextBinding.bind(container).tvText
            CocosViewLocation.RIGHT -> GameTextViewBinding.bind(container).tvText
            CocosViewLocation.TOP,
            CocosViewLocation.TOP_LEFT,
            CocosViewLocation.TOP_RIGHT -> QuickChatBubbleBinding.bind(container).text
        }
    }

    /**
     * Mirrors showQuickTextBubble for emotion effects. The differences are that CENTER places the
     * bubble below the avatar together with the top locations, and an effect error also hides the
     * bubble.
     */
    fun showEmotionBubble(bubble: EmotionBubble) {
        val uid = bubble.uid
        val bubbleView = emotionBubbleViews[uid]
        if (bubbleView != null) {
            playEmotionBubbleEffect(resolveEffectView(bubbleView.first, bubbleView.second), bubble, {
                if (isActive()) {
                    show(bubbleView.second)
                }
            }, {
                if (isActive()) {
                    hide(bubbleView.second)
                }
            }, {
                if (isActive()) {
                    hide(bubbleView.second)
                }
            })
        } else {
            chatViewModel?.loadMessage(uid)?.observe(getLifecycleOwner()) {
                if (it is Resource.Success) {
                    val position = it.data.position
                    val size = it.data.size
                    val location = CocosViewLocation.fromValue(it.data.location) ?: CocosViewLocation.BOTTOM
                    val avatarView = emotionContainer.findViewWithTag<View>("playerAvatar_$uid") ?: View(getContext())
                        .apply {
                            id = View.generateViewId()
                            tag = "playerAvatar_$uid"
                            // The background is set only when this path creates the placeholder; a
                            // placeholder created by the quick-text path keeps having none.
                            background = ResourceUtils.getDrawable(R.drawable.common_33000000_radius_12_bg)
                            emotionContainer.addView(this)
                        }
                    avatarView.layoutParams = (avatarView.layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = size.width
                        height = size.height
                        leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        leftMargin = (position.x - (size.width / 2)).toInt()
                        bottomMargin = (position.y - (size.height / 2)).toInt()
                    }
                    avatarViews[uid] = avatarView
                    val bubbleView = when (location) {
                        CocosViewLocation.CENTER,
                        CocosViewLocation.TOP,
                        CocosViewLocation.TOP_LEFT,
                        CocosViewLocation.TOP_RIGHT -> {
                            CenterTopBubbleBinding.inflate(LayoutInflater.from(getContext()), emotionContainer, true).root.apply {
                                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                                    leftToLeft = avatarView.id
                                    rightToRight = avatarView.id
                                    topToBottom = avatarView.id
                                }
                            }
                        }
                        CocosViewLocation.BOTTOM,
                        CocosViewLocation.BOTTOM_LEFT,
                        CocosViewLocation.BOTTOM_RIGHT -> {
                            EmotionBubbleBottomBinding.inflate(LayoutInflater.from(getContext()), emotionContainer, true).root.apply {
                                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                                    leftToLeft = avatarView.id
                                    rightToRight = avatarView.id
                                    bottomToTop = avatarView.id
                                }
                            }
                        }
                        CocosViewLocation.LEFT -> {
                            EmotionBubbleLeftBinding.inflate(LayoutInflater.from(getContext()), emotionContainer, true).root.apply {
                                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                                    leftToRight = avatarView.id
                                    topToTop = avatarView.id
                                    bottomToBottom = avatarView.id
                                }
                            }
                        }
                        CocosViewLocation.RIGHT -> {
                            EmotionBubbleRightBinding.inflate(LayoutInflater.from(getContext()), emotionContainer, true).root.apply {
                                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                                    rightToLeft = avatarView.id
                                    topToTop = avatarView.id
                                    bottomToBottom = avatarView.id
                                }
                            }
                        }
                    }
                    // Caching the view here lets isBubbleShowing block further bubbles for this
                    // uid while the effect plays.
                    emotionBubbleViews[uid] = Pair(location, bubbleView)
                    // Must agree with the inflate mapping above, which groups CENTER with the top
                    // locations.
                    val effectView = resolveEffectView(location, bubbleView)
                    playEmotionBubbleEffect(effectView, bubble, {
                        if (isActive()) {
                            show(bubbleView)
                        }
                    }, {
                        if (isActive()) {
                            hide(bubbleView)
                        }
                    }, {
                        if (isActive()) {
                            hide(bubbleView)
                        }
                    })
                } else {
                    // A failed load skips this emotion so the queue keeps draining.
                    showNextPendingMessage(uid)
                }
            }
        }
    }

    /**
     * Runs in a coroutine tied to the effect view's lifecycle scope. A null or empty effect name
     * skips the bubble without calling onStart, so it stays hidden; otherwise the bubble is shown
     * and the effect plays once, unmuted. Both completion and error hide the bubble and advance
     * the queue.
     */
    fun playEmotionBubbleEffect(view: EffectView, bubble: EmotionBubble, onStart: () -> Unit, onEnd: () -> Unit, onError: () -> Unit) {
        view.viewScope.launch {
            val uid = bubble.uid
            val emotionInfo = bubble.emotion
            val url = EmotionModule.getEmotionName(emotionInfo)
            if (url.isNullOrEmpty()) {
                showNextPendingMessage(uid)
                return@launch
            }
            onStart()
            view.play(
                EmotionEffectEntity(
                    url,
                    emotionInfo = emotionInfo,
                    animType = bubble.resultIndex,
                    order = 1,
                    repeatable = false,
                    muted = false,
                    listener = object : EffectCallback {
                        override fun onComplete() {
                            onEnd()
                            showNextPendingMessage(uid)
                        }

                        override fun onError(code: Int) {
                            onError()
                            showNextPendingMessage(uid)
                        }
                    }
                )
            )
        }
    }

    /**
     * Shows the bubble at once, then hides it and advances the queue after a fixed 3000 ms. Two
     * quick texts queued for one uid therefore start 3 seconds apart.
     */
    fun showQuickTextView(textView: TextView, bubble: QuickTextBubble, onStart: () -> Unit, onEnd: () -> Unit) {
        val uid = bubble.uid
        val quickText = bubble.quickText
        onStart()
        textView.text = quickText.getText()
        runOnUiThreadDelayed({
            onEnd()
            showNextPendingMessage(uid)
        }, 3000L)
    }

    /**
     * Centres the message button on position the same way as the avatar placeholders. The dot sits
     * at 75% of the button's width, so a width of 80 gives leftMargin 60, and its top margin is
     * one scaled unit.
     */
    private fun layoutMessageView(position: CocosPosition, size: CocosViewSize) {
        messageView.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                width = size.width
                height = size.height
                leftMargin = (position.x - (size.width / 2)).toInt()
                bottomMargin = (position.y - (size.height / 2)).toInt()
            }
        }
        messageDotView.layoutParams = (messageDotView.layoutParams as ConstraintLayout.LayoutParams).apply {
            leftMargin = (size.width * 0.75f).toInt()
            topMargin = UnitConverter.scaleIntToInt(1)
        }
    }

    /**
     * Centres the emotion button on position using the same margin arithmetic as
     * layoutMessageView, without a dot.
     */
    fun layoutEmotionView(position: CocosPosition, size: CocosViewSize) {
        emotionView.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                width = size.width
                height = size.height
                leftMargin = (position.x - (size.width / 2)).toInt()
                bottomMargin = (position.y - (size.height / 2)).toInt()
            }
        }
    }

    /**
     * Mirrors the inflate mapping in showEmotionBubble, and unlike resolveTextView it groups
     * CENTER with the top locations.
     */
    fun resolveEffectView(location: CocosViewLocation, container: View): EffectView {
        return when (location) {
            CocosViewLocation.BOTTOM,
            CocosViewLocation.BOTTOM_LEFT,
            CocosViewLocation.BOTTOM_RIGHT -> EmotionBubbleBottomBinding.bind(container).emotionView
            CocosViewLocation.LEFT -> EmotionBubbleLeftBinding.bind(container).emotionView
            CocosViewLocation.RIGHT -> EmotionBubbleRightBinding.bind(container).emotionView
            CocosViewLocation.CENTER,
            CocosViewLocation.TOP,
            CocosViewLocation.TOP_LEFT,
            CocosViewLocation.TOP_RIGHT -> CenterTopBubbleBinding.bind(container).emotionView
        }
    }

    fun handleEmotionEvent(event: SendEmotionNotify) {
        // Scenes other than the three handled below, including values that fromValue cannot map,
        // are ignored.
        val scene = SendEmotionScene.fromValue(event.scene)
        when (scene) {
            SendEmotionScene.COCOS_GAME -> {
                // Only game-scene emotions are also added to the player message list, tagged with
                // the sender's uid.
                chatMessageViewModel.updatePlayerList(listOf(ChatMessage.factory.createWithSendUid(MessageType.EMOTION, EmotionMsgContent(event), event.fromUid)))
                enqueueMessage(EmotionBubble(event.fromUid, event.emotionInfo, event.resultIndex))
            }
            SendEmotionScene.MIC, SendEmotionScene.ROOM_CHAT -> {
                enqueueMessage(EmotionBubble(event.fromUid, event.emotionInfo, event.resultIndex))
            }
            else -> { }
        }
    }

    /**
     * Toggles the panel: if one is showing, it is removed. Otherwise a new fragment receives type
     * under "extra_tab" and replaces whatever fragmentContainer holds, and commitAllowingStateLoss
     * lets the transaction run even after the state has been saved.
     */
    fun openChatFragment(type: Int) {
        if (isChatFragmentShowing()) {
            removeChatFragment()
        } else {
            chatFragment = LandScapeChatFragment()
            val bundle = Bundle()
            bundle.putInt("extra_tab", type)
            chatFragment?.arguments = bundle
            getFragmentManager()
                .beginTransaction()
                .replace(fragmentContainer.id, chatFragment!!)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Reflects only the field, not the fragment manager's actual contents.
     */
    fun isChatFragmentShowing(): Boolean {
        return chatFragment != null
    }

    /**
     * Safe to call when no panel is open, and the field is nulled either way.
     */
    fun removeChatFragment() {
        chatFragment?.let {
            getFragmentManager().beginTransaction().remove(it).commitAllowingStateLoss()
        }
        chatFragment = null
    }

    fun updateMessageDot(unreadCount: Long, isEnabled: Boolean) {
        // The dot shows only when it is enabled and the count is positive; a zero or negative
        // count, or a disabled dot, clears it.
        if (isEnabled && unreadCount > 0) {
            messageDot.showCount(DotCount(unreadCount.toInt()))
        } else {
            messageDot.clear()
        }
    }

    fun hideAllBubbles() {
        // The queues are cleared first, so when a running bubble finishes, its call to
        // showNextPendingMessage finds nothing to show.
        pendingMessages.clear()
        // Only visible views are dismissed. The cached views stay in place, so later bubbles reuse
        // them without reloading.
        emotionBubbleViews.forEach {
            if (it.value.second.visibility == View.VISIBLE) {
                it.value.second.dismissView()
            }
        }
        quickTextBubbleViews.forEach {
            if (it.value.second.visibility == View.VISIBLE) {
                it.value.second.dismissView()
            }
        }
    }

    /** 重置状态 */
    fun reset() {
        // After the caches are dropped, the next bubble for each uid reloads its position. No
        // views are removed from emotionContainer here, so that load finds the old placeholder by
        // its tag but inflates a new bubble layout.
        messageDotView.updateDot(DotCount(0))
        avatarViews.clear()
        emotionBubbleViews.clear()
        quickTextBubbleViews.clear()
        pendingMessages.clear()
    }

    companion object
}
