/*
 * Hosts one of two chat-room pages as a child fragment in fl_chat_room and forwards room events to
 * it. The first page comes from the current mic mode in initViews. Later switches follow the
 * mic-mode, chat-page and exit events. showPage(page) skips a page that is already shown, records
 * the request on the view model and lets ChatRoomPage build the fragment through a callback, which
 * swaps the container and updates currFragment. Close, minimize, touch and new-intent calls go to
 * currFragment; with no page shown, close and minimize answer true.
 */
package com.lanlatix.alrivio.room.chatroom

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.chatroom.viewmodel.ChatRoomViewModel
import com.lanlatix.frame.ext.isFragmentAlive
import com.lanlatix.frame.commonui.widget.floatview.view.TouchDispatchListener
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.data.RoomType
import com.lanlatix.alrivio.room.BaseRoomFragment
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chatroom.page.BaseChatRoomPageFragment
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory

class ChatRoomFragment :
    BaseRoomFragment(RoomType.CHAT, R.layout.fragment_chat_room),
    TouchDispatchListener {
    /**
     * Page fragment last placed in the container; null until the first page callback delivers a
     * fragment.
     */
    private var currFragment: BaseChatRoomPageFragment? = null
    private val seatViewModel by activityViewModels<RoomSeatViewModel> { ViewModelFactory() }
    private val eventViewModel by viewModels<ChatRoomViewModel>()

    /**
     * 邀请上麦的麦序id
     */
    private var inviteOnMicIndex = -1

    fun getSeatViewByUid(uid: Long): View? {
        return currFragment?.getSeatViewByUid(uid)
    }

    override fun handleNewIntent(intent: Intent?) {
        // New intents are dropped while this fragment is not visible.
        if (!isVisible) return
        currFragment?.handleNewIntent(intent)
    }

    override fun initViews() {
        super.initViews()
        showPage()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        eventViewModel.chatPageEvent.observe(viewLifecycleOwner) {
            showPage(ChatRoomPage.CHAT)
        }

        eventViewModel.exitEvent.observe(viewLifecycleOwner) {
            showPage(ChatRoomPage.LUCKY_GAME)
        }

        seatViewModel.micModeChange.observe(viewLifecycleOwner) {
            // Mic modes not listed here leave the current page unchanged.
            when (it.first) {
                RoomMicMode.ROOM_MIC_NORMAL, RoomMicMode.ROOM_MIC_VIDEO_ROOM,
                RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM,
                RoomMicMode.ROOM_MIC_WEDDING_ROOM, RoomMicMode.ROOM_MIC_GUESS_GAME,
                -> {
                    showPage(ChatRoomPage.CHAT)
                }
                RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM -> {
                    showPage(ChatRoomPage.LUCKY_GAME)
                }
                else -> {}
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Falls back to -1 when there are no arguments or the key is missing.
        inviteOnMicIndex = arguments?.getInt(EXTRA_INVITE_ON_MIC_INDEX, -1) ?: -1
    }

    override fun onRoomClose(close: (Boolean) -> Unit) {
        // With no page shown, the close request is answered with true at once.
        currFragment?.onRoomClose(close) ?: close.invoke(true)
    }

    override fun onRoomMinimize(minimize: (Boolean) -> Unit) {
        currFragment?.onRoomMinimize(minimize) ?: minimize.invoke(true)
    }

    override fun onTouchDispatchEvent(event: MotionEvent?) {
        currFragment?.onTouchDispatchEvent(event)
    }

    private fun showPage() {
        if (wpRoomService().micController.getCurrentMicMode() == RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM) {
            showPage(ChatRoomPage.LUCKY_GAME)
        } else {
            showPage(ChatRoomPage.CHAT)
        }
    }

    private fun showPage(page: ChatRoomPage) {
        // With no current page, null never equals a page tag, so the first call always goes on.
        if (currFragment?.tag == page.tag) return
        val activity = activity ?: return
        // Set before the page is built, so it holds the requested page even if creation then
        // fails.
        eventViewModel.chatRoomPage = page
        page.init(activity) { fragment ->
            if (!isFragmentAlive()) {
                return@init
            }
            // No page could be created: fall back to the chat page if nothing is shown yet
            if (fragment == null) {
                // Only when nothing is shown yet, e.g. LUCKY_GAME failing on first display, does
                // this fall back to CHAT; CHAT always yields a fragment, so this recursion ends.
                if (currFragment == null) {
                    showPage(ChatRoomPage.CHAT)
                }
            } else {
                currFragment = fragment
                childFragmentManager.beginTransaction()
                    .replace(R.id.fl_chat_room, fragment, page.tag)
                    .commitAllowingStateLoss()
                inviteOnMicIndex = -1
            }
        }
    }

    companion object {
        const val EXTRA_INVITE_ON_MIC_INDEX = "extra_invite_on_mic_index"

        /**
         * Stores the mic index in the arguments so onCreate can read it after recreation.
         */
        fun newInstance(inviteOnMicIndex: Int): ChatRoomFragment {
            val fragment = ChatRoomFragment()
            val bundle = Bundle()
            bundle.putInt(EXTRA_INVITE_ON_MIC_INDEX, inviteOnMicIndex)
            fragment.arguments = bundle
            return fragment
        }
    }
}
