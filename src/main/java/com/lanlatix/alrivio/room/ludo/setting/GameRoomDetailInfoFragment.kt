/*
 * A bottom sheet that shows room settings and the online-user list as tabs in a ViewPager,
 * collapsing to a single online-user page when the viewer is demoted from admin to audience and
 * restoring both tabs on promotion to admin. The pageTypes list drives the adapter: item ids,
 * titles and which child fragment to create are all looked up by position in it, so reassigning it
 * and then calling notifyDataSetChanged rebuilds the pages. The Ludo game API's player status
 * decides whether a quit-game button appears and whether leaving the room first warns about a
 * running game. The start page comes from a flag read from the arguments in onCreate.
 */
package com.lanlatix.alrivio.room.ludo.setting

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ludo.click.ClickActionListener
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.frame.commonui.widget.CommonDialog as ChatRoomGameDialog
import com.lanlatix.alrivio.commonui.game.ChatRoomGameTextView
import com.lanlatix.alrivio.commonui.recycleview.adapter.BaseFragmentPagerAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.ludo.data.PlayerStatus
import com.lanlatix.alrivio.module.ludo.ludo.LudoModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.info.viewmodel.RoomDetailInfoViewModel
import app.room.binding.GamePanelBinding as FragmentGameRoomDetailInfoBinding
import app.room.binding.RoomTabTitleBinding
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ludo2.LudoGameApi
import app.view.ResourceUtils
import app.room.leave.RoomLeaveCallback
import com.lanlatix.frame.room.data.LeaveRoomReason
import unitconvert.UnitConverter

class GameRoomDetailInfoFragment : BottomDialogFragment(R.layout.fragment_game_room_detail_info) {
    /**
     * Set from the arguments in onCreate; when true, initViews jumps straight to the online-user
     * page without animation.
     */
    private var showOnlinePage = false
    override val fgTag: String
        get() = TAG
    /**
     * 80% of the screen height, truncated; e.g. a 2000 px screen gives 1600.
     */
    override val height: Int
        get() = (ScreenUtils.screenHeight() * 0.8f).toInt()
    private val binding by viewBinding(FragmentGameRoomDetailInfoBinding::bind)
    /**
     * The adapter holds no copy of the page list and reads pageTypes on every call.
     */
    private val adapter by lazy { PageAdapter() }

    private val memberViewModel by viewModels<RoomMemberViewModel> { ViewModelFactory() }
    private val dialogViewModel by viewModels<RoomDetailInfoViewModel>()

    /**
     * May be null; then no status is observed, the quit-game button stays hidden and the pause
     * calls are skipped.
     */
    private val ludoViewModel: LudoGameApi? by lazy {
        LudoModule.createViewModel(requireActivity())
    }

    // Latest status seen by the observer in initViews; null when there is no game API.
    private var playerStatus: PlayerStatus? = null

    override fun initViews() {
        super.initViews()
        // Always starts with the two-tab owner/admin layout, whatever the viewer's role; only a
        // later role-change event switches to the audience layout.
        pageTypes = OWNER_ADMIN_PAGES
        binding.tabLayout.show()
        binding.titleTv.hide()
        binding.vpContent.adapter = adapter
        // Each tab gets a custom view; position 0 is styled as selected at creation, matching the
        // pager's first page.
        TabLayoutMediator(binding.tabLayout, binding.vpContent) { tab, position ->
            tab.setCustomView(R.layout.layout_game_tab_item_match_parent)
            updateTabView(tab, position == 0, adapter.getPageTitle(position))
        }.attach()
        // Keeps the bold title and underline on the selected tab only; reselecting changes
        // nothing.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        if (showOnlinePage) {
            // pageTypes is still the owner/admin list here, so this resolves to index 1.
            val index = pageTypes.indexOf(ROOM_ONLINE_USER_PAGE)
            binding.vpContent.setCurrentItem(index, false)
        }
        // Baseline state: quit-game button hidden with 60 scaled units of bottom padding; the
        // status observer raises the padding to 120 when it shows the button.
        binding.quitGameButton.hide()
        binding.vpContent.setPaddingRelative(
            0,
            0,
            0,
            UnitConverter.scaleIntToInt(60),
        )

        ludoViewModel?.getPlayerStatus(ProfileModule.selfUserId)
            ?.observe(viewLifecycleOwner) {
                // Any other status only updates the cached value; the button and padding are left
                // as they are.
                playerStatus = it
                if (it == PlayerStatus.GAME_IN) {
                    binding.quitGameButton.show()
                    binding.vpContent.setPaddingRelative(
                    0,
                    0,
                    0,
                    UnitConverter.scaleIntToInt(120),
                )
                }
            }

        binding.quitRoomButton.setOnClickListener(ClickActionListener {
            // playerStatus may still be null, which takes the else branch and goes straight to the
            // close-room tip.
            playerStatus
                .let {
                    if (it == PlayerStatus.GAME_IN) {
                        ChatRoomGameDialog.Builder()
                            .title(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_tips))
                            .content(ResourceUtils.getString(R.string.room_close_game_tip))
                            .imageRes(R.drawable.room_game_close_game_msg_img)
                            .cancelable(true)
                            .onConfirm {
                                showRoomCloseTipDialog()
                            }.show(parentFragmentManager)
                    } else {
                        showRoomCloseTipDialog()
                    }
                }
        })

        // On confirmation this pauses the game and closes the sheet, but does not leave the room.
        binding.quitGameButton.setOnClickListener(ClickActionListener {
            ChatRoomGameDialog.Builder()
                .title(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_tips))
                .content(ResourceUtils.getString(R.string.room_close_game_tip))
                .imageRes(R.drawable.room_game_close_game_msg_img)
                .cancelable(true)
                .onConfirm {
                    ludoViewModel?.pause()
                    dismiss()
                }.show(parentFragmentManager)
        })
    }

    override fun observeViewModel() {
        super.observeViewModel()

        dialogViewModel.dismissSignal.observe(viewLifecycleOwner) {
            dismiss()
        }
        // The pair is (old role, new role). Only an ADMIN to AUDIENCE change collapses the tabs;
        // any change to ADMIN restores them; every other transition is ignored.
        memberViewModel.getRoleChange().observe(viewLifecycleOwner) {
            when (it.second) {
                MemberRoomRole.AUDIENCE -> {
                    // 管理员变成房客
                    if (it.first == MemberRoomRole.ADMIN) {
                        roleToAudience()
                    }
                }

                MemberRoomRole.ADMIN -> roleToAdmin()

                else -> {}
            }
        }
    }

    private fun roleToAdmin() {
        // Structural list equality, so a repeated role event does not rebuild the pages.
        if (pageTypes == OWNER_ADMIN_PAGES) return
        pageTypes = OWNER_ADMIN_PAGES
        binding.tabLayout.show()
        binding.titleTv.hide()
        // Page ids double as item ids, so containsItem and getItemId let the adapter tell which
        // existing page fragments still belong.
        adapter.notifyDataSetChanged()
        binding.vpContent.setCurrentItem(0)
    }

    private fun roleToAudience() {
        if (pageTypes == AUDIENCE_PAGES) return
        pageTypes = AUDIENCE_PAGES
        binding.tabLayout.hide()
        binding.titleTv.show()
        // The tab strip is hidden here, so the lone page's name is shown in the title instead.
        binding.titleTv.text = ResourceUtils.getString(R.string.room_online_user)
        adapter.notifyDataSetChanged()
        binding.vpContent.setCurrentItem(0)
    }

    /**
     * Asks the host activity, if it implements RoomLeaveCallback, to show its own close-room tip;
     * confirming there pauses the game and leaves with reason INITIATIVE. The sheet is dismissed
     * at once either way.
     */
    internal fun showRoomCloseTipDialog() {
        (activity as? RoomLeaveCallback)?.let { callback ->
            callback.showRoomCloseTipDialog(onConfirm = {
                ludoViewModel?.pause()
                callback.onLeaveRoom(LeaveRoomReason.INITIATIVE)
            })
        }
        dismiss()
    }

    private fun updateTabView(
        tab: TabLayout.Tab?,
        isSelected: Boolean,
        title: String? = null,
    ) {
        // A null title leaves the existing text, which is how the selection listener restyles a
        // tab without renaming it.
        tab?.customView?.let { v ->
            val binding = RoomTabTitleBinding.bind(v)
            if (title != null) binding.tabTitle.setText(title)
            if (isSelected) {
                binding.tabTitle.setFontWeight(ChatRoomGameTextView.GameTextFontWeight.Bold)
                binding.vLine.setVisibility(View.VISIBLE)
            } else {
                binding.tabTitle.setFontWeight(ChatRoomGameTextView.GameTextFontWeight.Regular)
                binding.vLine.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Ordered page ids; the index is the pager position, e.g. the audience list maps position 0 to
     * ROOM_ONLINE_USER_PAGE.
     */
    private var pageTypes: List<Long> = emptyList()

    inner class PageAdapter : BaseFragmentPagerAdapter(this@GameRoomDetailInfoFragment) {
        override fun containsItem(itemId: Long): Boolean {
            return pageTypes.contains(itemId)
        }

        override fun getItemCount(): Int = pageTypes.size

        // Any id other than the settings page, including an out-of-range position, yields the
        // online-user page.
        override fun createFragment(position: Int): Fragment =
            when (pageTypes.getOrNull(position)) {
                ROOM_SETTING_PAGE -> GameRoomSettingFragment()
                else -> GameRoomOnlineUserFragment()
            }

        // An out-of-range position gets -1, which is never in pageTypes, so containsItem reports
        // it as absent.
        override fun getItemId(position: Int): Long = (pageTypes.getOrNull(position) ?: -1)

        override fun getPageTitle(position: Int): String =
            when (pageTypes.getOrNull(position)) {
                ROOM_SETTING_PAGE -> ResourceUtils.getString(R.string.room_setting)
                else -> ResourceUtils.getString(R.string.room_online_user)
            }
    }

    companion object {
        const val TAG = "GameRoomDetailInfoFragment"
        /**
         * These values serve both as page types and as the adapter's stable item ids.
         */
        const val ROOM_SETTING_PAGE = 0L
        const val ROOM_ONLINE_USER_PAGE = 1L
        private val OWNER_ADMIN_PAGES = listOf(ROOM_SETTING_PAGE, ROOM_ONLINE_USER_PAGE)
        private val AUDIENCE_PAGES = listOf(ROOM_ONLINE_USER_PAGE)

        const val EXTRA_SHOW_ONLINE_PAGE = "extra_show_online_page"

        fun newInstance(
            showOnlinePage: Boolean,
        ) = GameRoomDetailInfoFragment().apply {
            arguments = bundleOf(
                EXTRA_SHOW_ONLINE_PAGE to showOnlinePage,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key reads as false; the let block is skipped only when there are no arguments
        // at all.
        arguments?.getBoolean(EXTRA_SHOW_ONLINE_PAGE)?.let {
            showOnlinePage = it
        }
    }
}
