package com.lanlatix.alrivio.zalvovo.chat.component

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.zalvovo.chat.ZalvoVoChatMessageFragment
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ZalvoVoChatMessageViewModel
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ZalvoVoChatRepository
import com.lanlatix.alrivio.zalvovo.data.ClickMessageOpData
import com.lanlatix.alrivio.zalvovo.data.CocosPosition
import com.lanlatix.alrivio.zalvovo.data.CocosViewSize
import com.lanlatix.alrivio.zalvovo.data.GameEngine
import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.DotCount
import com.lanlatix.frame.dot.DotView
import com.lanlatix.frame.mvvm.view.ViewComponent

/**
 * The chat of a portrait game page: the message button (moved to where the game draws its own),
 * its unread dot (unless the page says chat is disabled; nothing sets that yet, so it shows), and
 * the chat panel ([ZalvoVoChatMessageFragment]) that a click on the button opens and closes in
 * [fcvChatMessage]. The messages live in the activity's [ZalvoVoChatMessageViewModel], shared with
 * the panel.
 */
class ZalvoVoChatMessageComp(
    lifecycleOwner: LifecycleOwner,
    private val ivMessage: View,
    private val dotView: DotView,
    private val fcvChatMessage: FrameLayout,
    private val chatRepository: ZalvoVoChatRepository?,
) : ViewComponent(lifecycleOwner) {

    private val messageDot = Dot(ArrayList(), "MessageDot")

    private var chatMessageViewModel: ZalvoVoChatMessageViewModel? = null

    private var chatFragment: ZalvoVoChatMessageFragment? = null

    override fun onCreate() {
        super.onCreate()
        // Activity scoped, as the panel's own view model.
        val viewModel = ViewModelProvider(requireActivity()).get(ZalvoVoChatMessageViewModel::class.java)
        chatMessageViewModel = viewModel
        dotView.bindDot(getLifecycleOwner(), messageDot)
        viewModel.unreadCount.observe(getLifecycleOwner()) {
            updateDot(it, chatRepository?.observeEnabled()?.value ?: true)
        }
        chatRepository?.observeEnabled()?.observe(getLifecycleOwner()) {
            updateDot(viewModel.unreadCount.value ?: 0L, it)
        }
        chatRepository?.observeNewText()?.observe(getLifecycleOwner()) {
            layoutMessageView(it.position, it.size)
        }
        // A new round closes the panel.
        viewModel.refreshSignal.observe(getLifecycleOwner()) {
            dismissChatFragment()
        }
    }

    /** The message button was clicked (the native one or the game's own): the panel opens or closes. */
    fun handleMessageClick(data: ClickMessageOpData) {
        if (isChatFragmentShowing()) {
            dismissChatFragment()
            return
        }
        if (data.engine != GameEngine.NATIVE) {
            layoutMessageView(data.position, data.size)
        }
        val fragment = ZalvoVoChatMessageFragment.newInstance().apply {
            setOnClickClickListener { dismissChatFragment() }
        }
        chatFragment = fragment
        getFragmentManager().beginTransaction().replace(fcvChatMessage.id, fragment).commitAllowingStateLoss()
    }

    fun isChatFragmentShowing(): Boolean = chatFragment != null

    fun dismissChatFragment() {
        chatFragment?.let {
            getFragmentManager().beginTransaction().remove(it).commitAllowingStateLoss()
        }
        chatFragment = null
    }

    /** Hides the unread dot (a new round). */
    fun resetDot() {
        messageDot.clear()
    }

    private fun updateDot(unreadCount: Long, enabled: Boolean) {
        if (enabled && unreadCount > 0) {
            messageDot.showCount(DotCount(unreadCount.toInt()))
        } else {
            messageDot.clear()
        }
    }

    /** Centres the button on the game's one; y counts up from the bottom, as the game gives it. */
    private fun layoutMessageView(position: CocosPosition, size: CocosViewSize) {
        ivMessage.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            width = size.width
            height = size.height
            leftMargin = position.x - (size.width / 2)
            bottomMargin = position.y - (size.height / 2)
        }
    }
}
