/*
 * Fills the guess-game room's top bar with the room id label and the online member count, and
 * makes the people area open an online-user dialog. onCreate first adjusts the layout and click
 * handling, then registers observers, then writes the current values from two activity-scoped view
 * models. The bar is therefore filled before any new emission arrives, and later room-info and
 * member-count changes update the same text views.
 */
package com.lanlatix.alrivio.room.guessgame.comp

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import app.room.binding.GameRoomItemBinding
import app.view.ResourceUtils
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.room.data.RoomInfo as WPRoomInfo
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import statusbar.StatusBarUtil
import sound.setSoundClickListener

/**
 * 你画我猜顶部房间信息:
 * 1.房间号
 * 2.房间在线人数
 */
class GuessGameTopBarComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: GameRoomItemBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * Activity-scoped via activityViewModels, so it is shared with other components of the same
     * activity.
     */
    private val memberViewModel: RoomMemberViewModel by activityViewModels<RoomMemberViewModel> { ViewModelFactory() }

    private val attrViewModel: RoomAttrViewModel by activityViewModels<RoomAttrViewModel> { ViewModelFactory() }


    private fun initViews() {
        binding.root.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Pushes the bar down by the status bar height so it sits below the system status bar.
            topMargin = StatusBarUtil.getStatusBarHeight(binding.root.context)

        }

        // The dialog is fetched from the router by path; if that returns null, the tap does
        // nothing.
        binding.peopleCl.setSoundClickListener {
            (Router.getFragment("/guess_game/online_user") as BaseDialogFragment?)?.show(getFragmentManager())
        }
    }

    private fun loadInitialData() {
        // Reads snapshot values once, because observers only fire when the data holds or receives
        // a value.
        setRoomId(attrViewModel.currentRoomInfo)
        setMemberCount(memberViewModel.getMemberCount())
    }


    private fun observeViewModel() {
        memberViewModel.getMemberCountData().observe(getLifecycleOwner()) {
            // Formats the count the same way as setMemberCount, so the initial and observed values
            // look alike.
            binding.peopleNumTv.text = "$it"
        }
        attrViewModel.roomInfoData.observe(getLifecycleOwner()) { info ->
            setRoomId(info)
        }
    }

    /**
     * A null info leaves the current label unchanged; otherwise roomId is formatted into the
     * room-id string resource.
     */
    fun setRoomId(info: WPRoomInfo?) {
        info?.let {
            binding.roomName.text = ResourceUtils.getString(R.string.room_attr_room_id, it.roomId)
        }
    }


    /**
     * Writes the Long as plain decimal text, e.g. 12 becomes "12".
     */
    private fun setMemberCount(count: Long) {
        binding.peopleNumTv.text = "$count"
    }

    override fun onCreate() {
        super.onCreate()
        initViews()
        observeViewModel()
        // Runs after the observers are registered, so the current values are written last.
        loadInitialData()
    }
}
