/*
 * Shows a bottom dialog of actions for one empty mic seat and sends the chosen action to the seat
 * view model. onCreate calls Router.bind, and AdminEmptySeatOperationFragment_IBinder sets
 * micIndex from the fragment's arguments. loadData reads the seat state and builds the list of
 * items: take seat, invite, lock or unlock, and mute or unmute. What appears depends on the admin
 * permission settings and the caller's role, and a MultiTypeAdapter shows the list. The item
 * binder calls onOperateItemClick, which reads the seat state again before choosing an operation.
 */
package com.lanlatix.alrivio.room.jaldevik.operate

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.router.Router
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.ludo.data.PlayerStatus
import com.lanlatix.alrivio.module.ludo.ludo.LudoModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.data.MicOperate
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.R
import app.room.binding.OperateListBinding as FragmentSeatEmptyAdminOperationBinding
import com.lanlatix.alrivio.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.jaldevik.invite.SeatInviteFragment
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.base.LazyFactory
import app.adapter.OperateItemAdapter as OperateItemViewBinder
import app.family.FamilyClickListener as OperateItemListener
import operate.OperateItem

/**
 * 房主、管理针对空麦位的操作视图（邀请上麦、锁麦、静麦）
 */
class AdminEmptySeatOperationFragment : BottomDialogFragment(R.layout.fragment_seat_empty_admin_operation), OperateItemListener {

    companion object {
        const val TAG = "AdminEmptySeatOperationFragment"
    }

    override val fgTag: String
        get() = TAG

    /**
     * Seat this dialog acts on; when null, reads and operations use MIC_OFF through opMicIndex,
     * but the invite path passes the raw value, which may be null.
     */
    var micIndex: MicIndex? = null

    private val binding: FragmentSeatEmptyAdminOperationBinding by ViewBindingDelegates.viewBinding(this, FragmentSeatEmptyAdminOperationBinding::bind)

    private val adapter by LazyFactory.create { MultiTypeAdapter() }

    private val seatViewModel: RoomSeatViewModel by activityViewModels { ViewModelFactory() }

    private val ludoViewModel by LazyFactory.create { LudoModule.createViewModel(requireActivity()) }

    private val memberViewModel: RoomMemberViewModel by viewModels { ViewModelFactory() }

    private val opMicIndex get() = micIndex ?: MicIndex.MIC_OFF

    override fun initViews() {
        super.initViews()
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.operateList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The binder gets this fragment as its listener, so taps on items reach
        // onOperateItemClick.
        adapter.register(OperateItem::class.java, OperateItemViewBinder(this))
        binding.operateList.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        // The seat state is read once here; the Lock and Mute labels below show this snapshot.
        val seatInfo = seatViewModel.getJaldeVik(opMicIndex)
        val operateList = ArrayList<OperateItem>()
        // A locked seat offers no take-seat item, only the admin actions.
        if (!seatInfo.isLock()) {
            val modePair = seatViewModel.currentMicModePair
            if (modePair?.first == RoomMicMode.ROOM_MIC_LUDO_ROOM) {
                // In Ludo mode each emission first removes any Open item and then inserts one at
                // position 0 unless the status is GAME_IN. Repeated emissions never add a second
                // Open, and a later change from GAME_IN to another status brings it back at the
                // top.
                ludoViewModel?.getPlayerStatus(ProfileModule.instance.getSelfUserId())?.observe(viewLifecycleOwner) {
                    operateList.removeAll { item -> item is OperateItem.Open }
                    if (it != PlayerStatus.GAME_IN) {
                        operateList.add(0, OperateItem.Open())
                    }
                    adapter.notifyDataSetChanged()
                }
            } else {
                operateList.add(OperateItem.Open())
            }
        }
        // Invite, Lock and Mute each need both the room-wide permission flag and the caller being
        // owner or admin.
        RoomAdminPermissionSetting.apply {
            if (inviteUsersToTheMic && memberViewModel.isSelfOwnerOrAdmin()) {
                operateList.add(OperateItem.Invite())
            }
            if (bannedWheat && memberViewModel.isSelfOwnerOrAdmin()) {
                operateList.add(OperateItem.Lock().apply {
                    // The label shows the opposite of the current state, so a locked seat offers
                    // unlock.
                    setTextRes(if (seatInfo.isLock()) com.lanlatix.alrivio.R.string.common_un_lock else com.lanlatix.alrivio.R.string.common_lock)
                })
                operateList.add(OperateItem.Mute().apply {
                    setTextRes(if (seatInfo.isMute()) com.lanlatix.alrivio.R.string.common_un_mute else com.lanlatix.alrivio.R.string.common_mute)
                })
            }
        }
        // Resulting order is Open (if added), Invite, Lock, Mute; in Ludo mode Open arrives later
        // from the observer.
        adapter.items = operateList
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.bind(this)
    }

    override fun onOperateItemClick(operateItem: OperateItem) {
        // Taps do nothing while LevelModule reports isLevelShowing.
        if (LevelModule.instance.isLevelShowing()) return
        when (operateItem) {
            is OperateItem.Invite -> {
                val args = Bundle().apply {
                    // Uses the same key that the binder reads, so the invite dialog receives this
                    // seat.
                    putSerializable("extra_mic_seat_index", micIndex)
                }
                // The invite dialog opens as a child, and this dialog is not dismissed.
                SeatInviteFragment::class.java.newInstance().apply {
                    arguments = args
                }.show(childFragmentManager)
            }
            is OperateItem.Lock -> {
                // State is read again at click time, so the toggle follows the current seat state
                // rather than the label built in loadData.
                val seatInfo = seatViewModel.getJaldeVik(opMicIndex)
                if (seatInfo.isLock()) {
                    seatViewModel.seatOperate(MicOperate.MIC_UN_LOCK, opMicIndex)
                } else {
                    seatViewModel.seatOperate(MicOperate.MIC_LOCK, opMicIndex)
                }
                dismiss()
            }
            is OperateItem.Mute -> {
                val seatInfo = seatViewModel.getJaldeVik(opMicIndex)
                if (seatInfo.isMute()) {
                    seatViewModel.seatOperate(MicOperate.MIC_UN_MUTE, opMicIndex)
                } else {
                    seatViewModel.seatOperate(MicOperate.MIC_MUTE, opMicIndex)
                }
                dismiss()
            }
            is OperateItem.Open -> {
                val userId = ProfileModule.instance.getSelfUserId()
                // Take seat puts the caller on this seat, using their own user id.
                seatViewModel.seatOperate(MicOperate.MIC_ON, opMicIndex, userId)
                dismiss()
            }
            else -> {}
        }
    }
}
