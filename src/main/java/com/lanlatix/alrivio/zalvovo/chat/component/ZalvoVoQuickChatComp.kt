/*
 * Shows per-user emotion and quick-text bubbles over a game view and manages the quick chat panel
 * fragment. Emotions from the emotion service and quick texts from the activity-scoped chat view
 * model are queued per uid in pendingMessages. A uid shows one bubble at a time, and the next
 * queued item is pulled when an animation ends, when a 3000 ms text timer fires, or when a
 * position load fails. The first bubble of each kind for a uid loads that user's position through
 * the repository, inflates a binding into lContainer and caches it for reuse, while loadingUids
 * blocks a second load meanwhile. onCreate wires every observer, so nothing is queued before it
 * runs.
 */
package com.lanlatix.alrivio.zalvovo.chat.component

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.runOnUiThreadDelayed
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.zalvovo.chat.ZalvoVoQuickChatFragment
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ZalvoVoChatMessageViewModel
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ZalvoVoChatRepository
import com.lanlatix.alrivio.zalvovo.data.ClickEmotionOpData
import com.lanlatix.alrivio.zalvovo.data.CocosPosition
import com.lanlatix.alrivio.zalvovo.data.CocosRoomType
import com.lanlatix.alrivio.zalvovo.data.CocosViewSize
import com.lanlatix.alrivio.zalvovo.data.GameEngine
import com.lanlatix.alrivio.zalvovo.viewmodel.CocosPlayerViewModel
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.alrivio.module.emotion.data.SendEmotionScene
import com.lanlatix.alrivio.module.emotion.effect.EmotionEffectEntity
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.room.chat.data.MessageType
import app.bubble.BubbleBase
import app.bubble.EmotionBubble
import app.bubble.QuickTextBubble
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyInit
import lifecycle.lifecycleScope as viewScope
import effectcallback.EffectCallback
import emotion.send.EmotionService
import app.emotion2.SendEmotionNotify
import kotlinx.coroutines.launch
import app.ui.binding.EmotionBubbleBinding
import layout.QuickTextBinding
import app.chat.message.ChatMessage
import app.chat.message.EmotionMsgContent
import app.toast2.toastIfFailed
import unitconvert.UnitConverter
import java.util.LinkedList
import java.util.Queue

/**
 * ZalvoVo 聊天组件
 *
 * @param lifecycleOwner 生命周期
 * @param rootView 根布局
 * @param ivEmotion 表情图标
 * @param fcvEmotionQuickText 快捷文本容器
 * @param lContainer 气泡容器
 * @param game 游戏信息
 * @param cocosRoomType 游戏房间类型
 * @param quickChatViewModel 快捷聊天ViewModel
 */
class ZalvoVoQuickChatComp(
    lifecycleOwner: LifecycleOwner,
    private val rootView: View,
    private val ivEmotion: View,
    private val fcvEmotionQuickText: FrameLayout,
    private val lContainer: FrameLayout,
    private val game: Game,
    private val cocosRoomType: CocosRoomType,
    private val quickChatViewModel: ZalvoVoChatRepository?,
) : ViewComponent(lifecycleOwner) {

    /**
     * 表情ViewModel
     */
    private val emotionViewModel: EmotionService? by lazyInit {
        // Resolved lazily on first use, which is observeViewModel during onCreate; when it is null
        // this component neither sends nor receives emotions.
        EmotionModule.getEmotionViewModel(getViewModelStoreOwner())
    }

    /**
     * 消息发送ViewModel
     */
    private var chatMessageViewModel: CocosPlayerViewModel? = null

    /**
     * 表情气泡映射
     */
    private val emotionBubbles = HashMap<Long, EmotionBubbleBinding>(4) // uid -> binding

    /**
     * 快捷文本气泡映射
     */
    private val quickTextBubbles = HashMap<Long, QuickTextBinding>(4) // uid -> binding

    /**
     * 挂起消息列表
     */
    private val pendingMessages = HashMap<Long, Queue<BubbleBase>>(4) // uid -> 消息队列

    /**
     * 正在获取位置数据的uid
     */
    private val loadingUids = HashSet<Long>(4)

    /**
     * 快捷聊天界面
     */
    private var quickChatFragment: ZalvoVoQuickChatFragment? = null

    override fun onCreate() {
        super.onCreate()
        // Must be set before observeViewModel, which subscribes to it.
        // Activity scoped, as the quick text panel's, so its sent texts reach these bubbles.
        chatMessageViewModel = ViewModelProvider(requireActivity()).get(ZalvoVoChatMessageViewModel::class.java)
        initialize()
        observeViewModel()
    }

    /**
     * 初始化操作
     */
    private fun initialize() {

    }

    /**
     * 观察ViewModel的LiveData
     */
    private fun observeViewModel() {
        // 更新表情图标位置
        quickChatViewModel?.observeEmotions()?.observe(getLifecycleOwner()) { clickEmotionOp ->
            updateBubbleLayout(clickEmotionOp.position, clickEmotionOp.size)
        }

        // 发送表情
        emotionViewModel?.let { vm ->
            // 观察表情是否选中
            vm.observeSentEmotion().observe(getLifecycleOwner()) { pair ->
                sendEmotion(pair.first, pair.second)
            }

            // 收到发送表情通知
            vm.observeEmotionEvents().observe(getLifecycleOwner()) { data ->
                handleEmotionSend(data)
            }
        }

        // 接收快捷消息
        chatMessageViewModel?.playerStateLiveData?.observe(getLifecycleOwner()) { text ->
            enqueueMessage(
                QuickTextBubble(
                    uid = text.tag,
                    quickText = text
                )
            )
        }
    }

    /**
     * 发送表情
     */
    private fun sendEmotion(emotionInfo: EmotionInfo, useScene: SendEmotionScene) {
        // With no repository there is no room id, so the selected emotion is dropped.
        val roomId = quickChatViewModel?.getRoomId() ?: return
        // getRoomId yields a Resource: a failure is toasted and nothing is sent, while a success
        // passes the numeric room id on and observes the send result.
        when (roomId) {
            is Resource.Failure -> roomId.toastIfFailed()
            is Resource.Success -> emotionViewModel?.sendEmotion(
                roomId.data.toLong(),
                emotionInfo.id,
                useScene
            )?.observe(getLifecycleOwner()) { data ->
                if (data is Resource.Success) {
                    // A successful send closes the panel the emotion was picked from.
                    dismissQuickChatPanel()
                } else {
                    data.toastIfFailed()
                }
            }
        }
    }

    /**
     * 处理表情发送通知
     */
    private fun handleEmotionSend(data: SendEmotionNotify) {
        // The three recognised scenes are handled identically: the emotion is appended to the chat
        // message list under the sender's uid and queued as a bubble for that sender; any other
        // scene is ignored.
        when (SendEmotionScene.parse(data.scene)) {
            SendEmotionScene.ROOM_CHAT -> {
                chatMessageViewModel?.updatePlayerList(
                    listOf(ChatMessage.factory.createWithSendUid(MessageType.EMOTION, EmotionMsgContent(data), data.fromUid))
                )
                // resultIndex travels with the bubble and later becomes the animType of the played
                // effect.
                enqueueMessage(
                    EmotionBubble(
                        uid = data.fromUid,
                        emotion = data.emotionInfo,
                        resultIndex = data.resultIndex
                    )
                )
            }
            SendEmotionScene.MIC -> {
                chatMessageViewModel?.updatePlayerList(
                    listOf(ChatMessage.factory.createWithSendUid(MessageType.EMOTION, EmotionMsgContent(data), data.fromUid))
                )
                enqueueMessage(
                    EmotionBubble(
                        uid = data.fromUid,
                        emotion = data.emotionInfo,
                        resultIndex = data.resultIndex
                    )
                )
            }
            SendEmotionScene.COCOS_GAME -> {
                chatMessageViewModel?.updatePlayerList(
                    listOf(ChatMessage.factory.createWithSendUid(MessageType.EMOTION, EmotionMsgContent(data), data.fromUid))
                )
                enqueueMessage(
                    EmotionBubble(
                        uid = data.fromUid,
                        emotion = data.emotionInfo,
                        resultIndex = data.resultIndex
                    )
                )
            }
            else -> Unit
        }
    }

    /**
     * 入队列
     */
    private fun enqueueMessage(message: BubbleBase) {
        // 添加到挂起消息列表
        val uid = message.uid
        // Each uid owns a FIFO queue created on first use, so messages for different uids do not
        // wait on each other.
        val pendingQueue = pendingMessages.getOrPut(uid) { LinkedList() }
        pendingQueue.offer(message)

        // 如果该用户没有气泡正在显示，立即显示
        if (!isBubbleVisible(uid) && uid !in loadingUids) {
            // A message shows at once only when this uid has nothing visible and no position load
            // in flight. Otherwise the running bubble's end path calls showNextPending and drains
            // the queue in arrival order. For example, two quick texts from one uid arriving
            // together show one after the other, each for 3000 ms.
            showNextPending(uid)
        }
    }

    /**
     * 检查指定uid是否有气泡正在显示
     */
    private fun isBubbleVisible(uid: Long): Boolean {
        // A uid counts as busy if either bubble kind is VISIBLE; finished emotion bubbles are left
        // INVISIBLE and finished quick texts GONE, and both read as idle.
        return emotionBubbles[uid]?.root?.isVisible == true ||
                quickTextBubbles[uid]?.root?.isVisible == true
    }

    /**
     * 显示下一个挂起的消息
     */
    private fun showNextPending(uid: Long) {
        val pendingQueue = pendingMessages[uid] ?: return
        // An absent or empty queue ends the chain for this uid until enqueueMessage is called
        // again.
        val bubble = pendingQueue.poll() ?: return
        // An item of any other BubbleBase type is taken off the queue and not shown.
        when (bubble) {
            is EmotionBubble -> showEmotionBubble(bubble)
            is QuickTextBubble -> showQuickTextBubble(bubble)
        }
    }

    /**
     * 显示表情气泡
     */
    private fun showEmotionBubble(bubbleData: EmotionBubble) {
        val uid = bubbleData.uid

        // 复用已有气泡
        emotionBubbles[uid]?.let {
            // A cached binding keeps the margins set at its first load, so later emotions for this
            // uid skip the position request and replay in the same place.
            playEmotionBubbleEffect(it, bubbleData)
            return
        }

        // 获取该用户的视图位置数据
        quickChatViewModel?.loadMessage(uid)?.also { loadingUids.add(uid) }?.observe(getLifecycleOwner()) { status ->
            when (status) {
                is Resource.Failure -> {
                    // A failed position load drops the current emotion and moves on to the next
                    // queued one, so one bad lookup does not hold up the rest of the queue.
                    loadingUids.remove(uid)
                    showNextPending(uid) // 当前消息处理失败，显示队列中的下一条消息
                }
                is Resource.Success -> {
                    loadingUids.remove(uid)
                    // attachToRoot is true, so the bubble joins lContainer at once and stays
                    // there; later emotions reach it through emotionBubbles.
                    val binding = EmotionBubbleBinding.inflate(
                        LayoutInflater.from(getContext()),
                        lContainer,
                        true
                    )
                    emotionBubbles[uid] = binding

                    // 设置气泡位置
                    val clickEmotionOp = status.data
                    val position = clickEmotionOp.position
                    val size = clickEmotionOp.size
                    // 根据屏幕位置调整气泡方向
                    if (position.x > ScreenUtils.getScreenWidth() / 2) {
                        // The bubble is right-aligned when x is past the screen midpoint. For
                        // non-native views on a 1080 px screen with x = 800, rightMargin = 1080 −
                        // (800 + scaled 38). For native views, rightMargin is half the view width
                        // minus scaled 38, and x is not used.
                        val rightMargin = if (clickEmotionOp.engine == GameEngine.NATIVE) {
                            (size.width / 2) - UnitConverter.scaleIntToInt(38)
                        } else {
                            ScreenUtils.getScreenWidth() - (position.x + UnitConverter.scaleIntToInt(38)).toInt()
                        }
                        // 在右侧显示
                        binding.root.updateLayoutParams<FrameLayout.LayoutParams> {
                            gravity = Gravity.RIGHT
                            this.rightMargin = rightMargin
                        }
                    } else {
                        val leftMargin = if (clickEmotionOp.engine == GameEngine.NATIVE) {
                            // For native views x is taken as the view's left edge and half the
                            // width is added, so x = 100 with width 80 gives 100 + 40 − scaled 38;
                            // non-native views use x minus scaled 38 directly.
                            position.x + (size.width / 2) - UnitConverter.scaleIntToInt(38)
                        } else {
                            position.x - UnitConverter.scaleIntToInt(38)
                        }
                        // 在左侧显示
                        binding.root.updateLayoutParams<FrameLayout.LayoutParams> {
                            gravity = Gravity.LEFT
                            this.leftMargin = leftMargin.toInt()
                        }
                    }

                    // Native y is a distance from the top, and the bubble sits scaled 6 plus
                    // scaled 85 above it. Non-native y is subtracted from rootView's height, so it
                    // counts from the bottom, and half the view height is also removed. For
                    // example, height 2000, y 300 and view height 100 give 2000 − 300 − 50 −
                    // scaled 6 − scaled 85.
                    if (clickEmotionOp.engine == GameEngine.NATIVE) {
                        binding.root.updateLayoutParams<FrameLayout.LayoutParams> {
                            topMargin = (position.y - UnitConverter.scaleIntToInt(6) -
                                    UnitConverter.scaleIntToInt(85)).toInt()
                        }
                    } else {
                        binding.root.updateLayoutParams<FrameLayout.LayoutParams> {
                            topMargin = (rootView.height - position.y -
                                    (size.height / 2) - UnitConverter.scaleIntToInt(6) -
                                    UnitConverter.scaleIntToInt(85)).toInt()
                        }
                    }

                     // Positioning happens once, before the first play; from here on, playback
                     // decides when the queue advances.
                     playEmotionBubbleEffect(binding, bubbleData)
                }
            }
        }
    }

    /**
     * 播放表情气泡动画
     */
    private fun playEmotionBubbleEffect(binding: EmotionBubbleBinding, bubbleData: EmotionBubble) {
        binding.root. let { view ->
            view.viewScope.launch {
                val uid = bubbleData.uid
                val emotionInfo = bubbleData.emotion
                val animName = EmotionModule.getEmotionName(emotionInfo)
                // With no animation name nothing is played, but the queue advances at once so
                // later items for this uid still show.
                if (animName.isNullOrEmpty()) {
                    showNextPending(uid) // 气泡播放情况触发
                    return@launch
                }
                // The view is made visible before play so that isBubbleVisible reports the uid as
                // busy for the whole animation.
                view.visible()
                binding.emotionView.play(
                    EmotionEffectEntity(
                        animName,
                        emotionInfo = emotionInfo,
                        animType = bubbleData.resultIndex,
                        order = 1,
                        muted = false,
                        listener = object : EffectCallback {
                            // Error and completion end the same way: the view is hidden as
                            // INVISIBLE, keeping its place in the layout, and the uid's queue
                            // advances.
                            override fun onError(code: Int) {
                                view.invisible()
                                showNextPending(uid) // 气泡播放情况触发
                            }

                            override fun onComplete() {
                                view.invisible()
                                showNextPending(uid) // 气泡播放情况触发
                            }
                        }
                    )
                )
            }
        }
    }

    /**
     * 显示快捷文本气泡
     */
    private fun showQuickTextBubble(bubbleData: QuickTextBubble) {
        val uid = bubbleData.uid

        // 复用已有气泡
        quickTextBubbles[uid]?.let {
            // A cached quick-text binding already has its background and margins, so only the text
            // and timer are set.
            showQuickText(it, bubbleData)
            return
        }

        // 获取该用户的视图位置数据
        val loadMessage = quickChatViewModel?.loadMessage(uid) ?: return
        // The uid is marked as loading only once a request exists, so enqueueMessage queues
        // further texts instead of starting a second load and inflation for this uid.
        loadingUids.add(uid)
        loadMessage.observe(getLifecycleOwner()) { status ->
            when (status) {
                is Resource.Failure -> {
                    loadingUids.remove(uid)
                    showNextPending(uid) // 当前消息处理失败，显示队列中的下一条消息
                }
                is Resource.Success -> {
                    loadingUids.remove(uid)
                    val binding = QuickTextBinding.inflate(
                        LayoutInflater.from(getContext()),
                        lContainer,
                        true
                    )
                    quickTextBubbles[uid] = binding

                    // 设置气泡位置
                    val clickEmotionOp = status.data
                    val position = clickEmotionOp.position
                    val size = clickEmotionOp.size
                    when {
                        // The left/right split matches the emotion bubble but uses a scaled 34
                        // offset, and the background drawable is chosen to match the side.
                        position.x > ScreenUtils.getScreenWidth() / 2 -> {
                            val rightMargin = if (clickEmotionOp.engine == GameEngine.NATIVE) {
                                (size.width / 2) - UnitConverter.scaleIntToInt(34)
                            } else {
                                ScreenUtils.getScreenWidth() - (position.x + UnitConverter.scaleIntToInt(34)).toInt()
                            }
                            // 在右侧显示
                            binding.root.setBackgroundResource(R.drawable.zalvovo_quick_text_end_bubble_bg)
                            binding.root.updateLayoutParams<FrameLayout.LayoutParams> {
                                gravity = Gravity.RIGHT
                                this.rightMargin = rightMargin
                            }
                        }

                        else -> {
                            val leftMargin = if (clickEmotionOp.engine == GameEngine.NATIVE) {
                                position.x + (size.width / 2) - UnitConverter.scaleIntToInt(34)
                            } else {
                                position.x - UnitConverter.scaleIntToInt(34)
                            }
                            // 在左侧显示
                            binding.root.setBackgroundResource(R.drawable.zalvovo_quick_text_start_bubble_bg)
                            binding.root.updateLayoutParams<FrameLayout.LayoutParams> {
                                gravity = Gravity.LEFT
                                this.leftMargin = leftMargin.toInt()
                            }
                        }
                    }

                    // Native views place the text scaled 6 plus scaled 45 above y. Non-native
                    // views count y from the bottom of rootView, subtract half the view height,
                    // then subtract scaled 52 plus scaled 6.
                    if (clickEmotionOp.engine == GameEngine.NATIVE) {
                        binding.root.updateLayoutParams<FrameLayout.LayoutParams> {
                            topMargin = (position.y - UnitConverter.scaleIntToInt(6) -
                                    UnitConverter.scaleIntToInt(45)).toInt()
                        }
                    } else {
                        binding.root.updateLayoutParams<FrameLayout.LayoutParams> {
                            topMargin = (rootView.height - position.y -
                                    (size.height / 2) - UnitConverter.scaleIntToInt(52) -
                                    UnitConverter.scaleIntToInt(6)).toInt()
                        }
                    }

                    showQuickText(binding, bubbleData)
                }
            }
        }
    }

    /**
     * 显示快捷文本
     */
    private fun showQuickText(binding: QuickTextBinding, bubbleData: QuickTextBubble) {
        val uid = bubbleData.uid
        val quickText = bubbleData.quickText
        binding.root.apply {
            visible()
            // quickText.getText() supplies the displayed string; the uid that keys the bubble came
            // from the same object's tag.
            binding.textView.text = quickText.getText()
            // Each display schedules its own hide 3000 ms later, and hiding advances the queue, so
            // a uid's quick texts follow one another at 3000 ms intervals.
            runOnUiThreadDelayed({ hideQuickTextBubble(binding, this@ZalvoVoQuickChatComp, uid) }, 3000)
        }
    }

    /**
     * 隐藏快捷文本气泡
     */
    private fun hideQuickTextBubble(binding: QuickTextBinding, comp: ZalvoVoQuickChatComp, uid: Long) {
        with(binding) {
            // GONE is set first, so messages enqueued from now on are shown directly;
            // showNextPending then shows the next queued item, reusing this binding if it is a
            // quick text.
            root.gone()  // 先隐藏
        }
        // 隐藏完成后显示队列中的下一条消息
        comp.showNextPending(uid)
    }

    /**
     * 显示快捷发送面板
     */
    fun showQuickChatPanel(data: ClickEmotionOpData) {
        // Removing any existing fragment first keeps at most one panel attached;
        // commitAllowingStateLoss lets the commit run even after the host has saved its state.
        dismissQuickChatPanel()
        quickChatFragment = ZalvoVoQuickChatFragment.newInstance(cocosRoomType, data).apply {
            // The fragment's hide callback goes through dismissQuickChatPanel so the field is
            // cleared as well.
            setHidePanelCallback {
                dismissQuickChatPanel()
            }
        }
        // replace swaps whatever fragment occupies fcvEmotionQuickText for the new panel.
        getFragmentManager().beginTransaction().replace(fcvEmotionQuickText.id, quickChatFragment!!).commitAllowingStateLoss()
    }

    /**
     * 消失快捷发送面板
     */
    fun dismissQuickChatPanel() {
        quickChatFragment?.let {
            getFragmentManager().beginTransaction().remove(it).commitAllowingStateLoss()
        }
        // The field is cleared even when no fragment existed; isQuickChatPanelShowing reads only
        // this field, not the fragment manager.
        quickChatFragment = null
    }

    /**
     * 快速聊天面板是否正在显示
     */
    fun isQuickChatPanelShowing(): Boolean {
        return quickChatFragment != null
    }

    /**
     * 更新表情图标布局
     */
    private fun updateBubbleLayout(position: CocosPosition, size: CocosViewSize) {
        // Sizes the emotion icon to the reported view and centres it on position, with y counted
        // from the bottom through bottomMargin; for example, x = 200 and width 60 give leftMargin
        // 170.
        ivEmotion.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = size.width
            height = size.height
            leftMargin = (position.x - (size.width / 2)).toInt()
            bottomMargin = (position.y - (size.height / 2)).toInt()
        }
    }

    /**
     * 清除所有气泡
     */
    fun clearBubbles() {
        // Only references, queues and loading marks are dropped; inflated views stay in
        // lContainer, and the next bubble for any uid starts a fresh position load and inflation.
        emotionBubbles.clear()
        quickTextBubbles.clear()
        pendingMessages.clear()
        loadingUids.clear()
    }

    /**
     * 表情点击
     */
    fun onEmotionClick(data: ClickEmotionOpData) {
        // Acts as a toggle: a click while the panel shows only closes it.
        if (isQuickChatPanelShowing()) {
            dismissQuickChatPanel()
        } else {
            // Non-native clicks also move the icon to the reported position, while native ones
            // leave its layout as it is.
            if (data.engine != GameEngine.NATIVE) {
                updateBubbleLayout(data.position, data.size)
            }
            showQuickChatPanel(data)
        }
    }
}
