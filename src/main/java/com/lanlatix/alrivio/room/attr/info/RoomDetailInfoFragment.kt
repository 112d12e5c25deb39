package com.lanlatix.alrivio.room.attr.info

import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BaseFragmentPagerAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.info.stat.RoomInfoStatEvent
import com.lanlatix.alrivio.room.attr.info.viewmodel.RoomDetailInfoViewModel
import app.room.binding.ReportTabBinding as FragmentRoomDetailInfoBinding
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.sdk.service.roomService
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.base.lazyValue
import app.view.ResourceUtils

/**
 * Bottom sheet with a tabbed pager. The tabs come from pageTypes, which depends on the viewer's
 * room flags, the current mic mode and later role changes.
 */
class RoomDetailInfoFragment: BottomDialogFragment(R.layout.fragment_room_detail_info) {

    private val binding by viewBinding(FragmentRoomDetailInfoBinding::bind)

    /**
     * The adapter reads pageTypes each time it is called. Replacing that list and notifying the
     * adapter is how the tab set changes.
     */
    private val adapter by lazyValue { PageAdapter() }

    private val memberViewModel by viewModels<RoomMemberViewModel> { ViewModelFactory() }
    private val dialogViewModel by viewModels<RoomDetailInfoViewModel>()
    /**
     * Holds page ids from the companion constants, not positions, and the adapter uses them as
     * item ids. It is empty until initViews assigns it.
     */
    private var pageTypes: List<Long> = listOf()

    companion object {
        private const val ROOM_SETTING_PAGE = 0L
        private const val ROOM_ONLINE_USER_PAGE = 1L
        private const val ROOM_SUMMARY_PAGE = 2L

        const val TAG = "RoomDetailInfoFragment"
        // roleToAdmin and roleToAudience compare against these lists by equality to detect that no
        // rebuild is needed.
        private val OWNER_ADMIN_PAGES = listOf(ROOM_SETTING_PAGE, ROOM_ONLINE_USER_PAGE)
        private val AUDIENCE_PAGES = listOf(ROOM_SUMMARY_PAGE)
        private val ELDEVIA_PAGES = listOf(ROOM_ONLINE_USER_PAGE)
    }

    override val fgTag: String
        get() = TAG

    override val height: Int
        get() = (ScreenUtils.screenHeight() * 0.8f).toInt()

    override fun initViews() {
        super.initViews()
        val ownerId = memberViewModel.getRoomOwnerId()
        // The report icon shows when the owner is unknown or is someone other than the current
        // user, so it is hidden in the user's own room.
        binding.reportIv.isVisible = ownerId == null || ownerId != ProfileModule.instance.getSelfUserId()
        // Report handling is attached only when an owner id exists. With a null id the icon stays
        // visible but nothing is attached to it here.
        if (ownerId != null) {
            ProfileModule.instance.showReportDialog(this, binding.reportIv, ownerId, ReportType.OTHER, ReportFrom.ROOM_DETAIL)
        }
        // Either flag selects the settings and online-user tabs. Otherwise only the summary tab is
        // shown.
        pageTypes = if(memberViewModel.isSelfInRoom || memberViewModel.isOnline) OWNER_ADMIN_PAGES else AUDIENCE_PAGES
        // Grab-mic mode overrides the earlier choice: only the online-user tab is shown and the
        // report icon is hidden, whatever the role.
        if(roomService().micController.getCurrentMicMode() == RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM){
            pageTypes = ELDEVIA_PAGES
            binding.reportIv.isGone = true
        }

        // pageTypes must already be set at this point, because getItemCount reads it once the
        // adapter is attached.
        binding.vpContent.adapter = adapter
        binding.tabTitle.bindViewPager(binding.vpContent, adapter, 0)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        dialogViewModel.dismissSignal.observe(viewLifecycleOwner) { dismiss() }
        // The pair is (previous role, new role). Any change to ADMIN switches to the admin tabs,
        // while AUDIENCE switches only when the previous role was ADMIN.
        memberViewModel.getRoleChange().observe(viewLifecycleOwner) {
            when(it.second){
                MemberRoomRole.ADMIN-> roleToAdmin()
                MemberRoomRole.AUDIENCE-> if(it.first == MemberRoomRole.ADMIN) roleToAudience()
                else-> {}
            }
        }
    }

    private fun roleToAdmin(){
        // Returning early avoids a needless notify and a reset of the selected tab when these
        // pages are already shown.
        if(pageTypes == OWNER_ADMIN_PAGES) return
        pageTypes = OWNER_ADMIN_PAGES
        adapter.notifyDataSetChanged()
        // Goes back to the first tab because the old position may not exist in the new list. For
        // example, index 1 has no page after the list shrinks to one tab.
        binding.vpContent.setCurrentItem(0)
    }

    private fun roleToAudience(){
        if(pageTypes == AUDIENCE_PAGES) return
        pageTypes = AUDIENCE_PAGES
        adapter.notifyDataSetChanged()
        binding.vpContent.setCurrentItem(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RoomInfoStatEvent.trackShow()
    }

    inner class PageAdapter : BaseFragmentPagerAdapter(this@RoomDetailInfoFragment) {

        /**
         * Returns true only for ids still present in pageTypes.
         */
        override fun containsItem(itemId: Long): Boolean {
            return pageTypes.contains(itemId)
        }

        override fun createFragment(position: Int): Fragment {
            // A null from an out-of-range position, or any other id, falls through to the summary
            // page.
            return when (pageTypes.getOrNull(position)) {
                ROOM_SETTING_PAGE -> RoomSettingFragment()

                ROOM_ONLINE_USER_PAGE -> RoomOnlineUserFragment()

                else -> RoomSummaryFragment()
            }
        }
        override fun getPageTitle(position: Int): String {
            return when (pageTypes.getOrNull(position)) {
                ROOM_SETTING_PAGE -> ResourceUtils.getString(R.string.room_setting)
                ROOM_ONLINE_USER_PAGE -> ResourceUtils.getString(R.string.room_online_user)
                else -> ResourceUtils.getString(R.string.room_detail)
            }
        }

        override fun getItemCount(): Int = pageTypes.size

        /**
         * A position outside pageTypes maps to NO_ID.
         */
        override fun getItemId(position: Int): Long = pageTypes.getOrNull(position) ?: RecyclerView.NO_ID
    }
}
