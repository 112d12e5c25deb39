/*
 * Renames the room from a keyboard bottom sheet. loadData fills the field, a text watcher enables
 * save only for a changed, non-blank name, and a click sends the trimmed text through the view
 * model.
 */
package com.lanlatix.alrivio.room.attr.setting

import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import app.room.binding.RoomNameEditBinding
import app.toast2.toastIfFailed
import app.toast2.toastResource
import com.lanlatix.alrivio.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.view.viewBinding

/**
 * 房间名称编辑 (opened from the room settings' edit icon): the current name in the edit; save is
 * enabled once the trimmed text is non-empty and differs from it, and a saved name closes the dialog.
 */
class RoomNameEditFragment : KeyboardBottomDialogFragment(R.layout.fragment_room_name_edit) {
    private val binding by viewBinding(RoomNameEditBinding::bind)
    private val attrViewModel: RoomAttrViewModel by viewModels { ViewModelFactory() }
    /**
     * This stays empty until loadData finds room details; while it is empty, any non-blank text
     * counts as a change.
     */
    private var currentRoomName = ""

    override fun initViews() {
        super.initViews()
        binding.saveBtn.isEnabled = false
        binding.editText.doAfterTextChanged {
            val name = it?.toString()?.trim()
            binding.saveBtn.isEnabled = !name.isNullOrEmpty() && name != currentRoomName
        }
        binding.saveBtn.setOnClickListener {
            // Each click registers a fresh observer. The text is trimmed again here, so leading
            // and trailing spaces are never sent.
            attrViewModel.updateRoomName(binding.editText.text.toString().trim()).observe(viewLifecycleOwner) {
                if (it is Resource.Success) {
                    toastResource(R.string.room_modify_success)
                    dismiss()
                } else {
                    toastIfFailed(it)
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        attrViewModel.getCurrentRoomInfo()?.let {
            // The name is stored before setText, so the watcher fired by setText sees no change
            // and save stays disabled.
            currentRoomName = it.roomName
            binding.editText.setText(it.roomName)
        }
    }

    override fun onResume() {
        super.onResume()
        binding.editText.requestFocus()
    }
}
