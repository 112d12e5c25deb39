/*
 * Shows a bottom sheet that lists the room's seat layouts and asks RoomSeatViewModel to switch to
 * the one the user taps. The rows are built from three default modes. A 20-seat mode is added when
 * the region config allows it, and a wedding entry is put at the front when the view model permits
 * it. The row matching the current mode is marked selected. Several observers rebuild the shared
 * micLayoutList and resubmit it, and each one marks the selection from the mode it knows at that
 * moment.
 */
package com.lanlatix.alrivio.room.attr.setting

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.data.RoomMicLayoutItemData
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.room.R
import app.room.binding.MicLayoutSelectBinding as FragmentMicLayoutSelectBinding
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.base.createLazy
import app.view.ResourceUtils
import app.room.adapter.RoomMicLayoutAdapter
import garnezo.RoomMicLayoutClickListener
import app.toast2.Toaster

class RoomMicLayoutSelectFragment : BottomDialogFragment(R.layout.fragment_mic_layout_select), RoomMicLayoutClickListener {

    override val fgTag: String = TAG
    private val binding by viewBinding(FragmentMicLayoutSelectBinding::bind)
    private val listAdapter by createLazy { MultiTypeListAdapter<RoomMicLayoutItemData>() }
    /**
     * Rows currently shown. It is always replaced with a new list rather than changed in place, so
     * each submitList call receives a fresh list.
     */
    private var micLayoutList: List<RoomMicLayoutItemData> = emptyList()
    private val seatController by lazy { wpRoomService().micController }

    private val roomSeatViewModel: RoomSeatViewModel by viewModels { ViewModelFactory() }


    private val userRegionConfigViewModel by createLazy {
        ProfileModule.getGiftViewModel(this)
    }
    private val defaultMicModeLayoutList = listOf(
        RoomMicMode.ROOM_MIC_8_LAYOUT,
        RoomMicMode.ROOM_MIC_12_LAYOUT,
        RoomMicMode.ROOM_MIC_15_LAYOUT
    )
    /**
     * Modes from the last region config. It stays empty until that config arrives, and
     * micModeChange then falls back to the default modes.
     */
    private var micModeLayoutList = arrayListOf<RoomMicMode>()

    /**
     * Inserts the wedding entry at index 0 only when it is allowed and not already present.
     * Because of that check, the repeated calls from loadData and the config observers do not
     * duplicate it.
     */
    private fun addWeddingLayout(){
        val defaultMicMode = seatController.getDefaultMicMode()
        val isWeddingRoomOpen = roomSeatViewModel.isWeddingMicModeAllowed()
        val newList = micLayoutList.toMutableList()
        if(isWeddingRoomOpen && micLayoutList.none { it.layout == RoomMicMode.ROOM_MIC_WEDDING_ROOM }){
            newList.add(
                0, RoomMicLayoutItemData(
                    RoomMicMode.ROOM_MIC_WEDDING_ROOM,
                    defaultMicMode == RoomMicMode.ROOM_MIC_WEDDING_LAYOUT
                )
            )
            micLayoutList = newList.toList()
        }
    }

    override fun initViews() {
        super.initViews()
        // 麦位样式列表
        listAdapter.register(RoomMicLayoutItemData::class.java, RoomMicLayoutAdapter(this))
        with(binding.selectRecycler) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = listAdapter
        }
        // Starting rows are the three default modes, with the controller's current mode selected.
        // For example, a current mode of ROOM_MIC_12_LAYOUT gives [8 off, 12 on, 15 off].
        val defaultMicMode = seatController.getDefaultMicMode()
        val newList = arrayListOf<RoomMicMode>()
        newList.addAll(defaultMicModeLayoutList)
        micLayoutList = newList.map {
            RoomMicLayoutItemData(it, defaultMicMode == it)
        }
        listAdapter.submitList(micLayoutList)
    }

    override fun loadData() {
        super.loadData()
        listAdapter.submitList(micLayoutList)
        // Starts loading the wedding permission. Its result reaches the micModeAllowConfig
        // observer in observeViewModel.
        roomSeatViewModel.loadWeddingMicModeAllowConfig()
        userRegionConfigViewModel?.getRegionConfig()?.observe(viewLifecycleOwner) {
            val defaultMicMode = seatController.getDefaultMicMode()
            val newList = arrayListOf<RoomMicMode>()
            newList.addAll(defaultMicModeLayoutList)
            // A null config, or a flag that is false, leaves only the three default modes.
            if (it?.supportMicLayout20 == true) {
                newList.add(RoomMicMode.ROOM_MIC_20_LAYOUT)
            }
            micModeLayoutList = newList
            micLayoutList = newList.map {
                RoomMicLayoutItemData(it, defaultMicMode == it)
            }
            // The rebuild above dropped any wedding entry, so it is added again here.
            addWeddingLayout()
            listAdapter.submitList(micLayoutList, true)
        }
        // Covers the case where the wedding permission is already known before either observer
        // fires.
        addWeddingLayout()
        listAdapter.submitList(micLayoutList, true)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // When the permission arrives, the wedding entry is added to whatever list is current.
        roomSeatViewModel.micModeAllowConfig.observe(viewLifecycleOwner){
            addWeddingLayout()
            listAdapter.submitList(micLayoutList, true)
        }
        roomSeatViewModel.micLayoutResult.observe(viewLifecycleOwner) {
            // The second value of the pair is the success flag. Only success closes the sheet;
            // failure keeps it open so the user can try again.
            if (it.second) {
                Toaster.toastText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_success))
                dismiss()
            } else {
                Toaster.toastText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_failed))
            }
        }
        roomSeatViewModel.micModeChange.observe(viewLifecycleOwner) {
            // A switch to the video room closes the sheet. Any other mode rebuilds the rows with
            // it.second, the new mode, as the selection.
            if (it.first == RoomMicMode.ROOM_MIC_VIDEO_ROOM) {
                dismiss()
            } else {
                micLayoutList = micModeLayoutList.ifEmpty { defaultMicModeLayoutList }.map { mode ->
                    RoomMicLayoutItemData(mode, it.second == mode)
                }
            }
            // The rebuild above has no wedding entry, so it is put back at the front, selected if
            // the new mode is ROOM_MIC_WEDDING_ROOM.
            if(roomSeatViewModel.isWeddingMicModeAllowed()){
                val newList = micLayoutList.toMutableList()
                newList.add(
                    0, RoomMicLayoutItemData(
                        RoomMicMode.ROOM_MIC_WEDDING_ROOM,
                        it.second == RoomMicMode.ROOM_MIC_WEDDING_ROOM
                    )
                )
                micLayoutList = newList.toList()
            }
            listAdapter.submitList(micLayoutList, true)
        }
    }

    /**
     * Tapping the row that is already selected does nothing. An active game blocks the change with
     * a toast, and a showing level view silently ignores the tap.
     */
    override fun onRoomMicLayoutItemClick(item: RoomMicLayoutItemData) {
        if (item.selected) {
            return
        }
        if(GameModule.getGameType() != null){
            Toaster.toastResource(R.string.room_switch_mic_mode_when_pk)
            return
        }
        if(LevelModule.isLevelShowing()) return
        roomSeatViewModel.changeRoomMicLayout(item.layout)
    }

    companion object {
        private const val TAG = "RoomMicLayoutSelectFragment"
    }

}
