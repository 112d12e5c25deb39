/*
 * Bottom dialog that shows the room's chat-mode options and switches between them. loadData asks
 * ChatMessageViewModel for the current status. On success, the observer builds the option list,
 * marks the current mode as selected and submits it to the adapter. A tap on an unselected option
 * sends the change through roomChatOperate, toasts the result and closes the dialog on success. On
 * failure the dialog stays open and the list does not change.
 */
package com.lanlatix.alrivio.room.attr.setting

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.RoomChatOpItem
import com.lanlatix.frame.base.fastLazy as lazyFactoryNone
import com.lanlatix.frame.base.Resource
import app.room.adapter.RoomChatOpAdapter
import com.lanlatix.alrivio.room.databinding.FragmentRoomChatSwitchBinding
import app.toast2.toastResult
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.room.chat.data.ChatOperate
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import garnezo.RoomChatOpClickListener

class RoomChatSwitchFragment : BottomDialogFragment(R.layout.fragment_room_chat_switch), RoomChatOpClickListener {

    private val binding: FragmentRoomChatSwitchBinding by viewBinding(FragmentRoomChatSwitchBinding::bind)

    private var opList: List<RoomChatOpItem> = emptyList()

    private val listAdapter by lazyFactoryNone {
        MultiTypeListAdapter<RoomChatOpItem>()
    }
    private val chatMessageViewModel: ChatMessageViewModel by viewModels { ViewModelFactory() }

    override fun initViews() {
        super.initViews()
        binding.btnClose.setOnClickListener { dismiss() }

        // Rows are drawn by RoomChatOpAdapter, which receives this fragment as its
        // RoomChatOpClickListener.
        listAdapter.register(RoomChatOpItem::class.java, RoomChatOpAdapter(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = listAdapter
    }

    override fun loadData() {
        super.loadData()
        chatMessageViewModel.fetchRoomChatStatus()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        chatMessageViewModel.roomChatStatus.observe(viewLifecycleOwner) {
            when(it) {
                is Resource.Success -> {
                    val ops = mutableListOf<RoomChatOpItem>()
                    // The status value maps to one ChatOperate; each option below is selected only
                    // when it equals that mode, so at most one row is marked.
                    val chatStatus = ChatOperate.fromValue(it.value.getTextSwitchValue())
                    ops.addAll(
                        listOf(
                            RoomChatOpItem(ChatOperate.ROOM_OPEN, chatStatus == ChatOperate.ROOM_OPEN),
                            RoomChatOpItem(ChatOperate.ROOM_CLOSE, chatStatus == ChatOperate.ROOM_CLOSE),
                        )
                    )
                    // Official rooms get a third option, open to mic users and admins; other rooms
                    // see only open and close.
                    if (it.value.isOfficialRoom) {
                        ops.add(RoomChatOpItem(ChatOperate.OPEN_FOR_MIC_USER_AND_ADMIN, chatStatus == ChatOperate.OPEN_FOR_MIC_USER_AND_ADMIN))
                    }
                    opList = ops
                    listAdapter.submitItems(opList)
                }
                is Resource.Failure -> { }
                else -> {}
            }

        }
    }

    override fun onRoomChatOpItemClick(item: RoomChatOpItem) {
        // Tapping the mode already in effect sends no request.
        if (item.selected) return

        // Each tap registers a new observer on the returned LiveData, bound to the view lifecycle.
        chatMessageViewModel.roomChatOperate(item.op).observe(viewLifecycleOwner) {
            toastResult(it)
            when(it) {
                is Resource.Success -> dismiss()
                is Resource.Failure -> {}
                else -> {}
            }
        }
    }
}
