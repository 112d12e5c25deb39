/*
 * Shows a bottom dialog for switching the game room's public chat between operations. initViews
 * registers the row adapter and shows an unselected open/close pair. loadData requests the current
 * chat status, and the observer rebuilds the list with the matching operation selected. A click on
 * an unselected row sends that operation, toasts the result and closes the dialog on success.
 */
package com.lanlatix.alrivio.room.ludo.setting

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy as lazyUnSync
import app.chat.message.RoomChatOpItem
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.room.chat.data.ChatOperate
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import app.room.binding.RecyclerBinding as FragmentGameRoomChatSwitchBinding
import decoration.SpacingItemDecoration2 as SpacingItemDecoration
import garnezo.RoomChatOpClickListener
import app.toast2.Toaster
import unitconvert.UnitConverter

/**
 * 游戏房的公屏开关
 */
class GameRoomChatSwitchFragment : BottomDialogFragment(R.layout.fragment_game_room_chat_switch),
    RoomChatOpClickListener {
    private val binding by viewBinding(FragmentGameRoomChatSwitchBinding::bind)
    /**
     * Latest list built from a successful status fetch; each new success replaces it.
     */
    private var opList = emptyList<RoomChatOpItem>()
    private val listAdapter by lazyUnSync {
        MultiTypeListAdapter<RoomChatOpItem>()
    }

    private val chatMessageViewModel by viewModels<ChatMessageViewModel> {
        ViewModelFactory()
    }

    override fun initViews() {
        super.initViews()
        // Registration has to happen before any submitItems call so the adapter can render
        // RoomChatOpItem rows; passing this makes row clicks arrive at onRoomChatOpItemClick.
        listAdapter.register(RoomChatOpItem::class.java, RoomChatOpAdapter(this))
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )
            adapter = listAdapter
            addItemDecoration(SpacingItemDecoration(UnitConverter.scaleIntToInt(12)))
        }
        // Placeholder rows, both unselected, so the dialog is not empty while the status request
        // is pending.
        listAdapter.submitItems(
            listOf(
                RoomChatOpItem(ChatOperate.ROOM_OPEN, false),
                RoomChatOpItem(ChatOperate.ROOM_CLOSE, false)
            )
        )
    }

    override fun loadData() {
        super.loadData()
        chatMessageViewModel.fetchRoomChatStatus()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        chatMessageViewModel.roomChatStatus
            .observe(viewLifecycleOwner) { result ->
                if (result is Resource.Success) {
                    // Selected flags below come from equality with this value, so at most one row
                    // is selected, and none if it matches no listed operation.
                    val operate = ChatOperate.fromValue(result.data.getTextSwitchValue())
                    val opList = mutableListOf<RoomChatOpItem>()
                    val openOperate = ChatOperate.ROOM_OPEN
                    val closeOperate = ChatOperate.ROOM_CLOSE
                    opList.addAll(
                        listOf(
                            RoomChatOpItem(openOperate, operate == openOperate),
                            RoomChatOpItem(closeOperate, operate == closeOperate),
                        )
                    )
                    // The third option, open for mic users and admins, is added only when the room
                    // is official.
                    if (result.data.isOfficialRoom) {
                        val op = ChatOperate.OPEN_FOR_MIC_USER_AND_ADMIN
                        opList.add(RoomChatOpItem(op, operate == op))
                    }
                    // Qualified because the local opList above shadows the field.
                    this@GameRoomChatSwitchFragment.opList = opList
                    listAdapter.submitItems(this@GameRoomChatSwitchFragment.opList)
                } else if (result is Resource.Failure) {

                }
            }
    }

    override fun onRoomChatOpItemClick(item: RoomChatOpItem) {
        // Tapping the already-selected operation sends no request.
        if (item.selected) return
        // Each click starts a new observation bound to the view lifecycle; the list is not
        // refreshed after success because the dialog is dismissed.
        chatMessageViewModel.roomChatOperate(item.op).observe(viewLifecycleOwner) { result ->
            Toaster.toastResult(result)
            if (result is Resource.Success) {
                dismiss()
            } else if (result is Resource.Failure) {

            }
        }
    }
}
