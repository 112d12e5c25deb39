/*
 * Shows a horizontal list of gift recipients and tracks which user ids are selected. The
 * sendMemberType given at construction decides which controls are visible and where the list comes
 * from: a single preset uid, a preset list, or the mic seats observed from RoomSeatViewModel.
 * selectedUids is the source of truth, and the select flags on adapter items are kept in step with
 * it. Every selection change ends in refreshSelectionUi, which updates the select-all label and
 * pushes the set to the gift view model. In room mode a popup switches between on-mic members and
 * the whole room, and that choice is persisted through selectBtnType.
 */
package com.lanlatix.alrivio.room.jaldevik.view.select

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.map
import com.lanlatix.alrivio.commonui.ext.getSuccessValue
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.gift.data.RoomSelectBtnType
import com.lanlatix.alrivio.module.gift.data.SendMember
import com.lanlatix.alrivio.module.gift.data.localData.SendAllGiftLocalService
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.jaldevik.view.select.adapter.MemberSelectItemViewBinder
import com.lanlatix.alrivio.room.jaldevik.view.select.data.SelectItem
import com.lanlatix.alrivio.room.jaldevik.view.select.data.clickSelectSendAllUserDot
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.util.getMicOnMembersOrderByIndex
import app.room.binding.RoomSendTargetBinding
import binding.RoomSendTargetWindowBinding
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import room.member.MemberInfoProvider
import popup.PopupBuilder2
import app.view.ResourceUtils
import uid.UidValidator
import unitconvert.scaleInt

/**
 * Acts as both the click listener and the profile provider for its own item binder, so row taps
 * and avatar lookups come back into this component.
 */
class HMicOnMembersSelectorComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: RoomSendTargetBinding,
    private val presetUids: List<Long>?,
    private var sendMemberType: SendMember,
) : ViewComponent(lifecycleOwner), MemberInfoProvider, MemberSelectListener {

    private val adapter: MultiTypeListAdapter<SelectItem> by fastLazy { MultiTypeListAdapter() }
    private val seatViewModel by activityViewModels<RoomSeatViewModel>()
    private val memberViewModel by viewModels<RoomMemberViewModel>()
    private val giftViewModel by fastLazy { GiftModule.getViewModel(requireActivity()) }
    /**
     * Only this class can reassign the set, but callers can still read it; being a HashSet, a uid
     * that appears in the list twice is counted once.
     */
    var selectedUids = HashSet<Long>()
        private set
    /**
     * Starts from the persisted type, and the setter writes each new value back to
     * SendAllGiftLocalService, so the last choice survives the next time the component is created.
     */
    var selectBtnType: RoomSelectBtnType = RoomSelectBtnType.map(SendAllGiftLocalService.selectBtnType)
        set(value) {
            SendAllGiftLocalService.selectBtnType = value.type
            field = value
        }

    override fun onCreate() {
        super.onCreate()
        initViews()
        loadData()
    }

    private fun initViews() {
        (binding.micOnMembers.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.micOnMembers.itemAnimator = null
        binding.micOnMembers.layoutManager = LinearLayoutManager(
            binding.root.context,
            RecyclerView.HORIZONTAL,
            false
        )
        binding.micOnMembers.addItemDecoration(MicOnMembersItemDecoration())
        // The same instance is passed twice: once as MemberSelectListener for taps and once as
        // MemberInfoProvider for profile lookups.
        adapter.register(SelectItem::class.java, MemberSelectItemViewBinder(this, this))
        binding.micOnMembers.adapter = adapter

        binding.selectAllBtn.setOnClickListener {
            // Acts as a toggle: when every distinct listed uid is selected the tap clears the set,
            // otherwise it selects all of them.
            if (isAllSelected()) {
                 clearSelection()
            } else {
                selectAllMembers()
            }
        }

        binding.roomSelectSendAllIv.setOnClickListener { view ->
            clickSelectSendAllUserDot.onSendAllGiftClicked()
            // 显示popup 选择
            showSelectPopup(view)
        }

        // Only SEND_TO_MORE shows the select-all button, and only SEND_TO_ROOM shows the target
        // picker and its dot.
        when (sendMemberType) {
            SendMember.SEND_TO_ONE -> {
                binding.selectAllBtn.hide()
                binding.roomSelectSendAllIv.hide()
                binding.toAllRoomTv.hide()
            }
            SendMember.SEND_TO_MORE -> {
                binding.selectAllBtn.show()
                binding.roomSelectSendAllIv.hide()
                binding.toAllRoomTv.hide()
            }
            SendMember.SEND_TO_ROOM -> {
                binding.selectAllBtn.hide()
                binding.roomSelectSendAllIv.show()
                binding.chooseSendTypeDot.bindDot(getLifecycleOwner(), clickSelectSendAllUserDot)
                // Applies the stored target type at start-up, so the list or the whole-room label
                // matches the last saved choice.
                showSendTarget(selectBtnType)
            }
        }
    }

    // 先弹出选择框 选择 本房间麦上 还是 全房间
    fun showSelectPopup(view: View) {
        // Without a context no popup is built and the icon is left unflipped.
        val ctx = getContext() ?: return

        // 上下翻转
        view.scaleY = -1f
        val bind = RoomSendTargetWindowBinding.inflate(LayoutInflater.from(ctx), null, false)
        val popup = PopupBuilder2.create(ctx)
            .setContentView(bind.root)
            .setAlignment(2)
            .setPosition(1)
            .setFocusable(false)
            .setOffsetY((-30).scaleInt())
            .setDimColor(ResourceUtils.getColor(R.color.transparent))
            .setAnimationStyle(0)
            .setOnDismissListener {
                // Undoes the vertical flip set above, so the icon is only upside down while the
                // popup is open.
                view.scaleY = 1f
            }

        bind.sendMicItem.setOnClickListener {
            // Tapping the mic option while it is already active turns it into UnSelect and empties
            // the selection; otherwise every listed member is selected. For example, SendMic
            // active, tap: type becomes UnSelect and selectedUids is {}.
            var type = RoomSelectBtnType.SendMic
            if (selectBtnType == type) {
                // 取消选中
                type = RoomSelectBtnType.UnSelect
                clearSelection()
            } else {
                selectAllMembers()
            }
            showSendTarget(type)
            updateButtonBackground(bind, type)
            popup.dismiss()
        }

        bind.allUserItem.setOnClickListener {
            // Unlike the mic option, this leaves selectedUids untouched and only switches between
            // the whole-room label and the list.
            var type = RoomSelectBtnType.AllUser
            if (selectBtnType == type) {
                // 取消选中
                type = RoomSelectBtnType.UnSelect
            }
            showSendTarget(type)
            updateButtonBackground(bind, type)
            popup.dismiss()
        }

        // Highlights the current choice before showing; each popup inflates a fresh binding, so no
        // highlight carries over from an earlier popup.
        updateButtonBackground(bind, selectBtnType)
        popup.show(view)
    }

    // 到校正确的背景颜色
    private fun updateButtonBackground(bind: RoomSendTargetWindowBinding, type: RoomSelectBtnType) {
        // A highlighted choice does not reset the other item, because the popup is dismissed right
        // after a choice and never reused.
        when (type) {
            RoomSelectBtnType.SendMic -> {
                bind.sendMicItem.setBackgroundColor(ResourceUtils.getColor(R.color.color_FF3F3E4D))
            }
            RoomSelectBtnType.AllUser -> {
                bind.allUserItem.setBackgroundColor(ResourceUtils.getColor(R.color.color_FF3F3E4D))
            }
            RoomSelectBtnType.UnSelect -> {
                bind.allUserItem.setBackgroundColor(ResourceUtils.getColor(R.color.transparent))
                bind.sendMicItem.setBackgroundColor(ResourceUtils.getColor(R.color.transparent))
            }
        }

    }

    /**
     * 判断某个uid是否被选中
     */
    fun isSelected(uid: Long): Boolean {
        return selectedUids.contains(uid)
    }

    /**
     * Compares only counts: selected uids against distinct listed uids. For a list of uids [5, 5,
     * 7] there are 2 distinct uids, so {5, 7} gives true; an empty list with an empty set also
     * gives true.
     */
    fun isAllSelected() = selectedUids.size == adapter.currentList.map { it.uid }.toSet().size

    fun refreshSelectionUi() {
        // The label reads cancel when all are selected and all otherwise, matching what the next
        // tap on selectAllBtn will do.
        binding.selectAllBtn.setText(
            ResourceUtils.getString(
                if (isAllSelected()) {
                    R.string.commonui_cancel
                } else {
                    R.string.common_all
                }
            )
        )
        // Skipped when the gift view model is null; otherwise the live set is handed over.
        giftViewModel?.setSelectedUids(selectedUids)
    }

    fun refreshAdapterSelection() {
        // Builds copies whose select flag is read from selectedUids and lets the adapter's diff
        // decide which rows to rebind.
        val updated = adapter.currentList.map { item ->
            item.copy(select = isSelected(item.uid))
        }.toMutableList()
        adapter.submitList(updated)
    }

    /**
     * Items are changed in place and each matching index is notified, because one uid can fill
     * several rows; this avoids a full submitList.
     */
    fun selectUid(uid: Long) {
        selectedUids.add(uid)
        val changedIndices = mutableListOf<Int>()
        adapter.getDataList().forEachIndexed { index, item ->
            if (item is SelectItem && item.uid == uid) {
                item.select = true
                changedIndices.add(index)
            }
        }
        changedIndices.forEach { index ->
            adapter.notifyItemChanged(index)
        }
        refreshSelectionUi()
    }

    /**
     * Mirrors selectUid: removes the uid, clears the flag on every row holding it, then refreshes
     * the label and gift view model.
     */
    fun unselectUid(uid: Long) {
        selectedUids.remove(uid)
        val changedIndices = mutableListOf<Int>()
        adapter.getDataList().forEachIndexed { index, item ->
            if (item is SelectItem && item.uid == uid) {
                item.select = false
                changedIndices.add(index)
            }
        }
        changedIndices.forEach { index ->
            adapter.notifyItemChanged(index)
        }
        refreshSelectionUi()
    }

    /**
     * Empties the set and then rebuilds the list, so every row flag becomes false before the UI
     * refresh.
     */
    fun clearSelection() {
        selectedUids.clear()
        refreshAdapterSelection()
        refreshSelectionUi()
    }

    /**
     * Replaces the set with exactly the listed uids, dropping any selected uid that is no longer
     * in the list.
     */
    private fun selectAllMembers() {
        selectedUids.clear()
        selectedUids.addAll(adapter.currentList.map { it.uid }.toSet())
        refreshAdapterSelection()
        refreshSelectionUi()
    }

    /**
     * 保存发送目标类型并切换显示
     */
    fun showSendTarget(type: RoomSelectBtnType) {
        // Assigning through the property setter also persists the type.
        selectBtnType = type
        when (type) {
            RoomSelectBtnType.SendMic -> { // 麦上：隐藏所有用户
                binding.toAllRoomTv.hide()
                binding.micOnMembers.show()
            }
            RoomSelectBtnType.AllUser -> { // 全房间：全选 UI
                binding.toAllRoomTv.show()
                binding.micOnMembers.hide()
            }
            RoomSelectBtnType.UnSelect -> { // 未选中：恢复默认
                binding.toAllRoomTv.hide()
                binding.micOnMembers.show()
            }
        }
    }

    private fun loadData() {
        when (sendMemberType) {
            SendMember.SEND_TO_ONE -> {
                // Only the first preset uid is used; if it is null or invalid, the list stays
                // empty and nothing is selected.
                val uid = presetUids?.firstOrNull()
                if (uid != null && UidValidator.isValid(uid)) {
                    // 更新 選中列表
                    selectedUids.clear()
                    selectedUids.add(uid)
                    adapter.submitList(listOf(SelectItem(uid, MicIndex.MIC_OFF.index, true))) {
                        // The callback runs after the list is committed, so it is guarded by
                        // isActive; selectAllMembers then syncs the rows and pushes the set to the
                        // gift view model.
                        if (isActive()) {
                            selectAllMembers()
                        }
                    }
                }
            }

            SendMember.SEND_TO_MORE -> {
                // Invalid uids are dropped from both the selection and the list. For example,
                // presets [3, invalid, 9] give two rows, 3 and 9, both selected.
                val presetList = mutableListOf<Long>()
                selectedUids.clear()
                presetUids?.forEach { uid ->
                    if (UidValidator.isValid(uid)) {
                        selectedUids.add(uid)
                        presetList.add(uid)
                    }
                }
                updateMemberList(presetList.map { uid -> SelectItem(uid, MicIndex.MIC_OFF.index, true) })
            }

            SendMember.SEND_TO_ROOM -> {
                // Only a successful result rebuilds the list; any other result leaves the current
                // list and selection unchanged.
                seatViewModel.getMicSeatsInfo(false).observe(getLifecycleOwner()) { res ->
                    if (res is Resource.Success) {
                        val list = res.value.getMicOnMembersOrderByIndex()
                        // Members come ordered by seat index, so keeping the first entry per uid
                        // keeps that member's lowest seat.
                        val data = list.distinctBy { micOnMember -> micOnMember.jaldeVikUid }

                        // An empty preset list is treated like null, so the seated members are
                        // shown instead.
                        val presetList = presetUids?.takeIf { it.isNotEmpty() }

                        if (presetList != null) {
                            // The selection is preset only when the mic target is active; for
                            // other types, isSelected reads the existing set, which is empty at
                            // start.
                            if (selectBtnType == RoomSelectBtnType.SendMic) {
                                selectedUids.clear()
                                selectedUids.addAll(presetList)
                            }
                            val items = presetList.map { uid ->
                                val index = data.firstOrNull { it.jaldeVikUid == uid }?.micIndex
                                    ?: MicIndex.MIC_OFF.index
                                SelectItem(uid, index, isSelected(uid))
                            }
                            updateMemberList(items)
                        } else {
                            if (selectBtnType == RoomSelectBtnType.SendMic) {
                                selectedUids.clear()
                                selectedUids.addAll(data.map { it.jaldeVikUid })
                            }
                            val dataList = data.map {
                                SelectItem(it.jaldeVikUid, it.micIndex, isSelected(it.jaldeVikUid))
                            }
                            updateMemberList(dataList)
                        }
                    }
                    // On every micSeatsInfo emission, refreshes the select-all label and pushes
                    // the current set to the gift view model.
                    seatViewModel.micSeatsInfo.observe(getLifecycleOwner()) {
                        refreshSelectionUi()
                    }
                }
            }
        }
    }

    fun updateMemberList(list: List<SelectItem>) {
        // The refresh waits for the commit callback, so isAllSelected compares against the new
        // currentList rather than the old one.
        adapter.submitList(list) {
            if (isActive()) {
                refreshSelectionUi()
            }
        }
    }

    /**
     * A tap toggles the row: a uid already in the set is removed, otherwise it is added.
     */
    override fun onMemberSelected(selectItem: SelectItem) {
        val uid = selectItem.uid
        if (selectedUids.contains(uid)) {
            unselectUid(uid)
        } else {
            selectUid(uid)
        }
    }

    override fun getMemberInfo(uid: Long, callback: (UserInfo?) -> Unit) {
        // Only a successful, non-null profile reaches the callback, so on failure the caller is
        // never called back; each call adds its own observer.
        memberViewModel.getUserProfile(uid, GetProfileScene.ROOM_MEMBER_SELECT).map { it.getSuccessValue() }.observe(getLifecycleOwner()) { userInfo ->
            if (userInfo != null) {
                callback(userInfo)
            }
        }
    }

}
