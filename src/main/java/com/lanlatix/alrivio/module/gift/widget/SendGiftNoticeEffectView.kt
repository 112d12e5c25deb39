/*
 * Plays a send-gift notice. The gift icon is loaded first; then a child notice view is filled and
 * slides in from the start edge in 200 ms. It holds for 2000 ms, then slides to the far edge while
 * fading over 200 ms. loadAndShow starts a fresh cycle, while updateEntity swaps the content of a
 * running cycle and replays only the hold and exit. A 3000 ms timeout runnable resets the view if
 * the chain has not finished by then, and each end path removes it.
 */
package com.lanlatix.alrivio.module.gift.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.lanlatix.frame.image.imageService
import com.lanlatix.frame.util.isRtl
import com.lanlatix.alrivio.commonui.ext.hideView
import com.lanlatix.alrivio.commonui.ext.showView
import listener.ImageListener

class SendGiftNoticeEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * onShow fires when the notice reaches its resting place, and onComplete when the exit
     * animation ends normally. onFailed receives 100 for a null notice and 201 when the icon fails
     * to load.
     */
    interface SendGiftNoticeListener {
        /**
         * 送礼飘屏显示
         */
        fun onShow(notice: SendGiftNotice)

        /**
         * 送礼飘屏结束
         */
        fun onComplete()

        /**
         * 送礼飘屏显示失败
         */
        fun onFailed(code: Int)
    }

    // 是否正在显示（图片加载或动画阶段）
    private var active = false

    /**
     * 当前内容已加载并开始显示（区别于 active：active=true 从开始加载图片起即为 true）
     */
    var isDisplayed: Boolean = false
        private set

    // 当前显示的实体
    private var currentEntity: SendGiftNotice? = null

    // 获取当前显示的 senderName
    val senderName: Long? get() = currentEntity?.sendGiftNotify?.senderUid

    // 送礼效果视图
    private val sendGiftNoticeView by lazy {
        // Created on first access, which happens in the init block, and added there as this
        // frame's child.
        SendGiftNoticeView(context)
    }

    /**
     * 超时隐藏Runnable
     */
    private val timeoutRunnable by lazy {
        // A reset from the timeout only hides the view; it calls no listener method.
        Runnable {
            reset()
        }
    }

    init {
        clipChildren = false
        clipToPadding = false
        sendGiftNoticeView.alpha = 0f
        addView(sendGiftNoticeView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        val lp = sendGiftNoticeView.layoutParams as FrameLayout.LayoutParams
        // START gravity anchors the child at the leading edge, which is where translationX 0
        // places it in either layout direction.
        lp.gravity = Gravity.START
        sendGiftNoticeView.layoutParams = lp
    }

    /**
     * 是否正在显示
     */
    val isActive get() = active

    /**
     * 加载并显示
     */
    fun loadAndShow(entity: SendGiftNotice?, listener: SendGiftNoticeListener?) {
        if (entity == null) {
            listener?.onFailed(100)
            return
        }

        active = true
        currentEntity = entity
        isDisplayed = false

        // Display waits for the icon load, and the state set above marks the view active while the
        // load runs.
        imageService().loadImage(entity.giftIcon, object : ImageListener {
            override fun onSuccess(url: String) {
                showEntity(entity, listener)
            }

            // Failure clears active and currentEntity; isDisplayed is already false at this point.
            override fun onFailure() {
                active = false
                currentEntity = null
                listener?.onFailed(201)
            }
        })
    }

    /**
     * 显示实体内容
     */
    private fun showEntity(entity: SendGiftNotice, listener: SendGiftNoticeListener?) {
        // 设置3s后超时隐藏（覆盖动画全程）
        postDelayed(timeoutRunnable, 3000)
        // The timeout posted just before is longer than the full 200 + 2000 + 200 = 2400 ms chain,
        // so it fires only if the chain is delayed or cancelled.
        sendGiftNoticeView.showNotice(
            entity.sendGiftNotify,
            entity.sendBackpackItemNotify,
            entity.fromMember,
            entity.toMembers
        )
        // Posting lets the layout requested by the new content run before animateEnter reads the
        // widths.
        sendGiftNoticeView.post { animateEnter(this, listener, entity) }
    }

    /**
     * 更新实体内容
     */
    fun updateEntity(entity: SendGiftNotice?, listener: SendGiftNoticeListener?) {
        if (entity == null) {
            return
        }
        // Unlike loadAndShow, no icon load happens and isDisplayed keeps its value. Cancelling the
        // animator also drops its pending end action, so the replaced notice gets no onComplete.
        active = true
        currentEntity = entity
        // 取消正在进行的退出动画
        sendGiftNoticeView.animate().cancel()
        // 重新设置3s后超时隐藏
        removeCallbacks(timeoutRunnable)
        // Restarting the timeout gives the refreshed notice its own 3000 ms window.
        val delay = 3000L
        postDelayed(timeoutRunnable, delay)

        sendGiftNoticeView.showNotice(
            entity.sendGiftNotify,
            entity.sendBackpackItemNotify,
            entity.fromMember,
            entity.toMembers
        )
        sendGiftNoticeView.post { animateRefresh(this, listener, entity) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching clears state, the timeout and the animation without notifying the listener.
        reset()
    }

    /**
     * 重置view
     */
    fun reset() {
        active = false
        currentEntity = null
        isDisplayed = false
        sendGiftNoticeView.hideView()
        removeCallbacks(timeoutRunnable)
        sendGiftNoticeView.animate().cancel()
    }

    private fun animateEnter(
        view: SendGiftNoticeEffectView, listener: SendGiftNoticeListener?, entity: SendGiftNotice
    ) {
        // Example with a 1080 px container and a 600 px notice, left to right: start is -600, just
        // off the start edge, and end is 480, flush with the far edge.
        var startTranslationX = -view.sendGiftNoticeView.width.toFloat()
        var endTranslationX = view.width.toFloat() - view.sendGiftNoticeView.width.toFloat()

        // Right to left, the same sizes give end -480 and start 600 + 1080 = 1680.
        if (isRtl()) {
            endTranslationX = -endTranslationX
            startTranslationX = -startTranslationX
            startTranslationX += view.width
        }

        view.sendGiftNoticeView.apply {
            translationX = startTranslationX
            alpha = 1f
            showView()

            // 200ms全部移动完
            animate().translationX(0f).setDuration(200).setStartDelay(0).withEndAction {
                // The exit is chained from the enter end action, so a cancel during the slide-in
                // also skips the exit and onComplete.
                animateExit(view, listener, entity, endTranslationX)
            }.start()
        }
    }

    private fun animateExit(
        view: SendGiftNoticeEffectView,
        listener: SendGiftNoticeListener?,
        entity: SendGiftNotice,
        endTranslationX: Float
    ) {
        view.sendGiftNoticeView.apply {
            // isDisplayed and onShow come only after the slide-in has ended.
            isDisplayed = true
            listener?.onShow(entity)

            animate().translationX(endTranslationX).alpha(0f).setDuration(200).setStartDelay(2000)
                .withEndAction { onExitEnd(view, listener) }.start()
        }
    }

    private fun onExitEnd(view: SendGiftNoticeEffectView, listener: SendGiftNoticeListener?) {
        view.apply {
            // Removing the timeout keeps it from later resetting, and hiding, a notice that a
            // following loadAndShow may have started.
            removeCallbacks(timeoutRunnable)
            active = false
            currentEntity = null
            isDisplayed = false
            listener?.onComplete()
        }
    }

    private fun animateRefresh(
        view: SendGiftNoticeEffectView, listener: SendGiftNoticeListener?, entity: SendGiftNotice
    ) {
        // Same end position as animateEnter. No start position is needed, because the refreshed
        // notice begins at rest at translationX 0.
        var endTranslationX = view.width.toFloat() - view.sendGiftNoticeView.width.toFloat()
        if (isRtl()) {
            endTranslationX = -endTranslationX
        }

        view.sendGiftNoticeView.apply {
            translationX = 0f
            alpha = 1f
            showView()
            isDisplayed = true
            listener?.onShow(entity)
            animate().translationX(endTranslationX).alpha(0f).setDuration(200).setStartDelay(2000)
                .withEndAction { onRefreshEnd(view, listener) }.start()
        }
    }

    private fun onRefreshEnd(view: SendGiftNoticeEffectView, listener: SendGiftNoticeListener?) {
        view.apply {
            // Same teardown as onExitEnd, for a cycle replayed by updateEntity.
            removeCallbacks(timeoutRunnable)
            active = false
            currentEntity = null
            isDisplayed = false
            listener?.onComplete()
        }
    }
}
