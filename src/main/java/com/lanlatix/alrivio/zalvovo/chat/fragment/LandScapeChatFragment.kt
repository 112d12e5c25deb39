/*
 * Switches the landscape chat panel between two tabs. The chosen tab's page is swapped into
 * fl_chat_page through the child fragment manager, and the tab views' selected state is kept in
 * step with it. currentTab prevents rebuilding the page that is already shown.
 */
package com.lanlatix.alrivio.zalvovo.chat.fragment

import android.os.Bundle
import android.view.View
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.zalvovo.chat.ZalvoVoQuickChatFragment
import com.lanlatix.alrivio.zalvovo.data.CocosRoomType

/**
 * The landscape game's chat panel (ZalvoVoLandScapeChatComp opens it in the game page): tab 0 holds
 * the emotions and quick texts (ZalvoVoQuickChatFragment), tab 1 the game's messages
 * (LandScapeMessageFragment). "extra_tab" names the tab shown first.
 */
class LandScapeChatFragment : BaseFragment(R.layout.fragment_zalvovo_landscape_chat) {

    /**
     * -1 matches no tab, so the first showTab call always builds a page.
     */
    private var currentTab = -1

    override fun initViews() {
        super.initViews()
        val root = requireView()
        root.findViewById<View>(R.id.tv_tab_emotion).setOnClickListener { showTab(TAB_EMOTION) }
        root.findViewById<View>(R.id.tv_tab_message).setOnClickListener { showTab(TAB_MESSAGE) }
        // With no arguments or no key, the emotion tab is shown. Any other value, such as 5, still
        // builds the quick-chat page but leaves neither tab marked selected.
        showTab(arguments?.getInt("extra_tab", TAB_EMOTION) ?: TAB_EMOTION)
    }

    private fun showTab(tab: Int) {
        // Tapping the tab already shown keeps its page as it is.
        if (tab == currentTab) return
        currentTab = tab
        val root = requireView()
        root.findViewById<View>(R.id.tv_tab_emotion).isSelected = tab == TAB_EMOTION
        root.findViewById<View>(R.id.tv_tab_message).isSelected = tab == TAB_MESSAGE
        // Each switch creates a fresh page, and replace drops the old one, so a tab's page state
        // does not carry over.
        val page = if (tab == TAB_MESSAGE) {
            LandScapeMessageFragment()
        } else {
            // The quick-chat page is told it is in a game room.
            ZalvoVoQuickChatFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ZalvoVoQuickChatFragment.EXTRA_COCOS_ROOM_TYPE, CocosRoomType.GAME_ROOM)
                }
            }
        }
        childFragmentManager.beginTransaction().replace(R.id.fl_chat_page, page).commitAllowingStateLoss()
    }

    companion object {
        const val TAB_EMOTION = 0
        const val TAB_MESSAGE = 1
    }
}
