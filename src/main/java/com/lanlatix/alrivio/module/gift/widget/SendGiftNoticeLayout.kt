/*
 * Shows gift-sending and big-win notices as stacked rows in a vertical layout, where each row is a
 * notice effect view and queues hold notices that cannot show yet. addGiftNotice, addPendingNotice
 * and addBigWinNotice build the rows lazily. Each then either refreshes a row already showing the
 * same sender or queues the notice and tries to start it. The three listener objects close the
 * loop: when a row fails or completes, it pulls the next queued notice. When a notice starts, a
 * queued notice from the same sender at the queue head is folded into it. onLayout fixes the row
 * count from the measured height and marks the rows for rebuilding on the next add call.
 */
package com.lanlatix.alrivio.module.gift.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.anchor.data.FromScene
import app.backpack.SendBackpackItemNotify
import com.lanlatix.alrivio.module.gift.data.SendGiftNotify
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.data.LuckyGameLayout
import unitconvert.UnitConverter
import java.util.concurrent.LinkedBlockingQueue

/**
 * 赠送礼物/背包礼物通知
 */
class SendGiftNoticeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayoutCompat(context, attrs, defStyle) {
    /**
     * Requested number of gift rows, read from the channelCount attribute or set through
     * setExpectChannelCount; computeChannelCount may lower it to fit the height.
     */
    private var expectChannelCount = 2

    /**
     * 布局的channel数量
     */
    private var channelCount = expectChannelCount

    /**
     * 延迟初始化
     */
    private var viewsInitialized = false

    /**
     * 为true时channel数量已按当前高度计算过
     */
    private var layoutDirty = false

    /**
     * 只有最后一条消息的动画
     */
    private val pendingNotices = LinkedBlockingQueue<SendGiftNotice>()

    /**
     * A single lazy instance, so every rebuild in initChannelViews reuses it as the first row;
     * findIdleEffectView skips it, so general notices never land in it.
     */
    private val myNoticeView by lazy { SendGiftNoticeEffectView(context) }

    /**
     * Top margin of the first row, converted with toInt; it is also subtracted from the height
     * budget in computeChannelCount.
     */
    private var marginTopForFirst = defaultMarginTop

    /**
     * 是否启用我的礼物channel
     */
    var myChannelEnable = true

    /**
     * 暂存我的礼物信息
     */
    private val pendingMyNotices = LinkedBlockingQueue<SendGiftNotice>()

    // 大奖通知
    private val bigWinNoticeView by lazy { BigWinNoticeEffectView(context) }

    /**
     * The big-win row shows one win at a time, and showQueuedBigWin replaces the win on screen
     * with the head of this queue.
     */
    private val pendingBigWins = LinkedBlockingQueue<BigWinNotice>()

    /**
     * 是否启用大奖channel
     */
    var bigWinChannelEnable = true

    /**
     * Only attributes are read here; the rows are created by the first add call while
     * viewsInitialized is false.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.START or Gravity.TOP

        val a = context.obtainStyledAttributes(attrs, R.styleable.SendGiftNoticeLayout)

        expectChannelCount = a.getInteger(R.styleable.SendGiftNoticeLayout_channelCount, 2)
        marginTopForFirst = a.getFloat(R.styleable.SendGiftNoticeLayout_marginTopForFirst, defaultMarginTop)

        a.recycle()
    }

    /**
     * Listener for general rows: a failed or finished notice frees its row, so the next queued
     * notice starts; onShow folds in a queued notice from the same sender.
     */
    private val generalListener = object : SendGiftNoticeEffectView.SendGiftNoticeListener {
        override fun onFailed(errorCode: Int) {
            showNextNotice()
        }

        override fun onShow(notice: SendGiftNotice) {
            showMatchingNotice(notice)
        }

        override fun onComplete() {
            showNextNotice()
        }
    }

    /**
     * Same scheme for my row, driven by pendingMyNotices.
     */
    private val myChannelListener = object : SendGiftNoticeEffectView.SendGiftNoticeListener {
        override fun onFailed(errorCode: Int) {
            showNextMyNotice()
        }

        override fun onShow(notice: SendGiftNotice) {
            showMatchingMyNotice(notice)
        }

        override fun onComplete() {
            showNextMyNotice()
        }
    }

    /**
     * Same scheme for the big-win row, driven by pendingBigWins.
     */
    private val bigWinListener = object : BigWinNoticeEffectView.BigWinNoticeListener {
        override fun onFailed(errorCode: Int) {
            showNextBigWin()
        }

        override fun onShow(notice: BigWinNotice) {
            showQueuedBigWin(notice)
        }

        override fun onComplete() {
            showNextBigWin()
        }
    }

    /**
     * Sends notices to my row while it is enabled; otherwise they go through addPendingNotice into
     * the general rows.
     */
    fun addGiftNotice(
        giftIcon: String, sendGiftNotify: SendGiftNotify? = null,
        sendBackpackItemNotify: SendBackpackItemNotify? = null,
        fromMember: UserInfo,
        toMembers: List<UserInfo>,
        fromScene: Int? = FromScene.IN_ROOM.scene
    ) {
        if (!myChannelEnable) {
            addPendingNotice(giftIcon, sendGiftNotify, sendBackpackItemNotify, fromMember, toMembers)
            return
        }

        // Before the first onLayout, channelCount still holds 2, because it was copied from
        // expectChannelCount before init read the attribute.
        if (!viewsInitialized) {
            // 初始化view
            initChannelViews()
            viewsInitialized = true
        }
        // Without any child row the notice is dropped.
        if (childCount <= 0) return
        val senderUid = sendGiftNotify?.senderUid
        val entity = SendGiftNotice(giftIcon, sendGiftNotify, sendBackpackItemNotify, fromMember, toMembers)
        // A notice without sendGiftNotify has no sender uid and is always queued.
        if (senderUid != null) {
            // The search covers every gift row, not only my row, and matches only a displayed row
            // whose senderName equals the uid.
            val view = findMatchingEffectView(senderUid)
            if (view != null) {
                view.updateEntity(entity, myChannelListener)
                return
            }
        }
        // Queued first and then started, so while my row is busy the notice waits until its
        // listener calls showNextMyNotice.
        pendingMyNotices.add(entity)
        showNextMyNotice()
    }

    fun addPendingNotice(
        giftIcon: String,
        sendGiftNotify: SendGiftNotify?,
        sendBackpackItemNotify: SendBackpackItemNotify?,
        fromMember: UserInfo,
        toMembers: List<UserInfo>
    ) {
        if (!viewsInitialized) {
            // 初始化view
            initChannelViews()
            viewsInitialized = true
        }
        if (childCount <= 0) return
        val sendGiftNotice = SendGiftNotice(giftIcon, sendGiftNotify, sendBackpackItemNotify, fromMember, toMembers)
        val senderUid = sendGiftNotify?.senderUid
        // Notices with no sender uid skip the merging below and are simply queued.
        if (senderUid != null) {
            val view = findMatchingEffectView(senderUid)
            if (view != null) {
                // 找到相同发送者的view
                // 有匹配的senderId，无脑刷新
                view.updateEntity(sendGiftNotice, generalListener)
                return
            } else {
                val idleView = findIdleEffectView()
                // When all general rows are busy, every queued notice from this sender is
                // collapsed into one entry carrying the highest combo count. Example: the queue
                // holds sender 7 at combo 3 and combo 5, and the new notice is combo 4. Both are
                // removed and a single combo 5 entry is appended at the tail, so this sender moves
                // behind the other queued senders.
                if (idleView == null) {
                    // 全忙，加入队列
                    // 检查是否已经有同一个发送者，有的话剔除掉
                    var maxComboCount = sendGiftNotify!!.comboCount
                    val iter = pendingNotices.iterator()
                    while (iter.hasNext()) {
                        val next = iter.next()
                        val id = next.sendGiftNotify?.senderUid
                        if (id == senderUid) {
                            // 有一样senderUid的消息，拿到max并从队列事中剔除
                            maxComboCount = maxOf(maxComboCount, next.sendGiftNotify.comboCount)
                            iter.remove()
                        }
                    }
                    pendingNotices.add(
                        SendGiftNotice(
                            giftIcon, sendGiftNotify.copy(comboCount = maxComboCount),
                            sendBackpackItemNotify, fromMember, toMembers
                        )
                    )
                    // With no idle row this returns without showing anything; the entry waits for
                    // a listener callback.
                    showNextNotice()
                    return
                }
            }
        }
        // Reached when there is no sender uid or an idle row exists; showNextNotice then starts
        // the queue head, which may be an older notice than this one.
        pendingNotices.add(sendGiftNotice)
        showNextNotice()
    }

    fun addBigWinNotice(winCoins: Int, ratio: Int) {
        if (!bigWinChannelEnable) return
        if (!viewsInitialized) {
            // 初始化view
            initChannelViews()
            viewsInitialized = true
        }
        if (childCount <= 0) return
        val notice = BigWinNotice(winCoins, ratio)
        // An active big-win row is updated in place rather than queued, so rapid wins replace each
        // other instead of waiting.
        if (bigWinNoticeView.isActive) {
            bigWinNoticeView.updateNotice(notice, bigWinListener)
        } else {
            pendingBigWins.add(notice)
            showNextBigWin()
        }
    }

    /**
     * Rebuilds all rows from scratch: my row first when enabled, then fresh general rows up to
     * channelCount, each full width and channelHeight tall, then the big-win row below. Example:
     * channelCount 2 with both channels enabled gives my row, one general row and the big-win row.
     */
    private fun initChannelViews() {
        this.removeAllViews()
        var myViewAdded = false
        for (i in 0 until channelCount) {
            val view: View = if (!myViewAdded && myChannelEnable) {
                // 第一个channel为我的礼物
                myViewAdded = true
                myNoticeView
            } else {
                SendGiftNoticeEffectView(context)
            }
            // 添加通知频道
            this.addView(view, LayoutParams.MATCH_PARENT, channelHeight)
            val params = view.layoutParams as LayoutParams
            // Only the first row uses marginTopForFirst; every later row, including the big-win
            // row, is separated by channelGap.
            if (i == 0) {
                params.topMargin = marginTopForFirst.toInt()
            } else {
                params.topMargin = channelGap
            }
            view.layoutParams = params
        }
        if (bigWinChannelEnable) {
            // 添加大奖channel
            this.addView(bigWinNoticeView, LayoutParams.MATCH_PARENT, channelHeight)
            val params = bigWinNoticeView.layoutParams as LayoutParams
            params.topMargin = channelGap
            bigWinNoticeView.layoutParams = params
        }
    }

    /**
     * Drops one row at a time until the rows and gaps fit the height left after the first margin
     * and, if enabled, the big-win row. Example with channelHeight 100, gap 10, margin 50 and
     * big-win on: a measured height of 400 leaves 240, and two rows need 210, so the count stays
     * 2. A height of 300 leaves 140, so the count falls to 1.
     */
    private fun computeChannelCount(expectCount: Int): Int {
        var count = expectCount
        val addHeight = if (bigWinChannelEnable) channelHeight + channelGap else 0
        val useHeight = measuredHeight - marginTopForFirst - addHeight
        while (count > 1) {
            val naturalHeight = channelHeight * count + (count - 1) * channelGap
            if (naturalHeight > useHeight) {
                count--
            } else {
                break
            }
        }
        // With a single row left, my channel is switched off so that row serves general notices;
        // nothing here switches it back on.
        if (count == 1) {
            // 只剩一个channel
            myChannelEnable = false
        }
        return count
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // Runs once per dirty cycle; resetting viewsInitialized makes the next add call rebuild
        // the rows with the new count.
        if (!layoutDirty) {
            val count = computeChannelCount(expectChannelCount)
            channelCount = count
            layoutDirty = true
            viewsInitialized = false
        }
    }

    /**
     * Used both to merge repeat sends into a row already showing that sender and to fold queued
     * notices in from onShow.
     */
    private fun findMatchingEffectView(senderUid: Long): SendGiftNoticeEffectView? {
        for (view in children) {
            if (view is SendGiftNoticeEffectView) {
                if (view.senderName == senderUid && view.isDisplayed) {
                    // 有匹配的senderId
                    return view
                }
            }
        }
        return null
    }

    /**
     * Returns the first inactive general row in child order, so rows fill from the top.
     */
    private fun findIdleEffectView(): SendGiftNoticeEffectView? {
        for (view in children) {
            if (view is SendGiftNoticeEffectView && view != myNoticeView && !view.isActive) {
                // 找到第一个非自己的空闲view
                return view
            }
        }
        return null
    }

    /**
     * With no idle row the queue is left untouched.
     */
    private fun showNextNotice() {
        val view = findIdleEffectView() ?: return
        val next = pendingNotices.poll()
        if (next != null) {
            view.loadAndShow(next, generalListener)
        }
    }

    /**
     * If the queue is empty and the shown notice has no sender uid, both sides are null and
     * compare equal; the elvis return below then stops it.
     */
    private fun showMatchingNotice(notice: SendGiftNotice) {
        val next = pendingNotices.peek()
        if (next?.sendGiftNotify?.senderUid == notice.sendGiftNotify?.senderUid) {
            // 有待显示的同发送者消息，拿出来更新显示
            val senderName = next?.sendGiftNotify?.senderUid ?: return
            val effectView = findMatchingEffectView(senderName)
            if (effectView != null) {
                // Polled only after a displayed row is found, so otherwise the notice stays
                // queued.
                pendingNotices.poll()
                effectView.updateEntity(next, generalListener)
            }
        }
    }

    private fun showNextMyNotice() {
        if (myNoticeView.isActive) {
            return
        }
        val next = pendingMyNotices.poll() ?: return
        myNoticeView.loadAndShow(next, myChannelListener)
    }

    /**
     * Unlike showMatchingNotice, this returns at once when the queue is empty.
     */
    private fun showMatchingMyNotice(notice: SendGiftNotice) {
        val next = pendingMyNotices.peek() ?: return
        val senderName = next.sendGiftNotify?.senderUid ?: return
        if (senderName == notice.sendGiftNotify?.senderUid) {
            val effectView = findMatchingEffectView(senderName)
            if (effectView != null) {
                pendingMyNotices.poll()
                effectView.updateEntity(next, myChannelListener)
            }
        }
    }

    private fun showNextBigWin() {
        if (bigWinNoticeView.isActive) return
        val notice = pendingBigWins.poll() ?: return
        bigWinNoticeView.show(notice, bigWinListener)
    }

    /**
     * The argument is not read: any queued win replaces the displayed one, as long as the row is
     * still displayed.
     */
    private fun showQueuedBigWin(notice: BigWinNotice) {
        val next = pendingBigWins.peek() ?: return
        if (!bigWinNoticeView.isDisplayed) return
        // 有待显示的大奖消息，更新显示
        pendingBigWins.poll()
        bigWinNoticeView.updateNotice(next, bigWinListener)
    }

    /**
     * Drops the queued wins and leaves the current one to be hidden after delayHide.
     */
    fun clearBigWinNotices(delayHide: Long) {
        pendingBigWins.clear()
        bigWinNoticeView.scheduleHide(delayHide)
    }

    /**
     * 设置大奖条目是否自动隐藏
     */
    fun setBigWinAutoHide(manualHide: Boolean) {
        // The argument is passed straight to shouldAutoHide.
        bigWinNoticeView.shouldAutoHide = manualHide
    }

    /**
     * Clearing layoutDirty makes the next onLayout recompute the row count.
     */
    fun setExpectChannelCount(count: Int) {
        expectChannelCount = count
        layoutDirty = false
        requestLayout()
    }

    /**
     * Takes the same recompute path as setExpectChannelCount, since the margin changes the height
     * budget.
     */
    fun setMarginTopForFirst(margin: Float) {
        marginTopForFirst = margin
        layoutDirty = false
        requestLayout()
    }

    /**
     * Covers only the gift rows and the gaps between them, not the first top margin or the big-win
     * row.
     */
    val channelsHeight: Int
        get() = measureChannelsHeight(channelCount)

    companion object {
        val channelHeight = UnitConverter.unitsp(42)

        val channelGap = UnitConverter.unitdpI(5f)

        // 第一个channel默认的顶部间距
        val defaultMarginTop = 3 * ((ScreenUtils.getScreenHeight() * 0.14666666f).toInt()
            .coerceAtLeast(LuckyGameLayout.secondarySize)
            .coerceAtMost(LuckyGameLayout.primarySize) * 1.92f) - UnitConverter.unitsp(10)

        // Example: 3 rows give 3 × channelHeight + 2 × channelGap.
        fun measureChannelsHeight(channelCount: Int): Int {
            return channelHeight * channelCount + (channelCount - 1) * channelGap
        }
    }
}
