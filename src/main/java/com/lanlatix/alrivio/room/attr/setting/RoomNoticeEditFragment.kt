/*
 * Shows a keyboard-attached bottom dialog for editing a room's notice and sending the change.
 * loadData fills the edit box from the view model's current room info and stores that text in
 * currentRoomNotice. A text watcher enables the confirm button only when the trimmed input is
 * non-empty and differs from that stored text. Confirm sends the trimmed text through the view
 * model, which leads to one of three outcomes: it dismisses on success, shows a dialog for either
 * of two sensitive-word server codes, or shows a toast for other failures. Each outcome is logged
 * as a settings statistics event.
 */
package com.lanlatix.alrivio.room.attr.setting

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.viewModels
import com.lanlatix.alrivio.room.databinding.FragmentRoomNoticeEditBinding
import app.toast2.toastIfFailed
import app.view.ResourceUtils
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.stat.RoomSettingStatEvent
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import com.lanlatix.frame.base.Resource

/**
 * 房间公告编辑
 */
class RoomNoticeEditFragment : KeyboardBottomDialogFragment(R.layout.fragment_room_notice_edit) {
    private val binding : FragmentRoomNoticeEditBinding by viewBinding(FragmentRoomNoticeEditBinding::bind)
    private val attrViewModel: RoomAttrViewModel by viewModels { ViewModelFactory() }
    /**
     * Baseline the input is compared against. It stays empty until loadData finds room info, so
     * until then any non-empty input enables confirm.
     */
    private var currentRoomNotice = ""

    override val fgTag: String
        get() = TAG

    companion object {
        const val TAG = "RoomNoticeEditFragment"
    }

    // Only afterTextChanged is handled; the other callbacks go to a proxy that does nothing.
    class NoticeTextWatcher(private val fragment: RoomNoticeEditFragment): TextWatcher by Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        InvocationHandler { _, _, _ -> }
    ) as TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            val content = editable?.toString()?.trim()
            // Only the input is trimmed before comparing. For example, typing "Hello  " when the
            // baseline is "Hello" trims to "Hello" and keeps the button disabled.
            if (content.isNullOrEmpty() || content == fragment.currentRoomNotice) {
                fragment.binding.confirmButton.isEnabled = false
            } else {
                fragment.binding.confirmButton.isEnabled = true
            }
        }
    }

    private fun updateRoomNotice(notice: String) {
        // The baseline must be set before setText, because setText fires afterTextChanged. In the
        // reverse order, the loaded notice would be compared against the old baseline and could
        // enable confirm for unchanged text.
        currentRoomNotice = notice
        binding.noticeEdit.setText(notice)
    }

    override fun initViews() {
        binding.noticeEdit.addTextChangedListener(NoticeTextWatcher(this))
        binding.confirmButton.setOnClickListener {
            val conent = binding.noticeEdit.text.toString().trim()
            // Each click starts a fresh observation tied to the view lifecycle, and the block runs
            // for every Resource it emits.
            attrViewModel.updateRoomNotice(conent).observe(viewLifecycleOwner, { res ->
                var result = CommonEventValue.Result.SUCCESS
                var error = ""
                when (res) {
                    is Resource.Success -> {
                        dismiss()
                    }
                    is Resource.Failure -> {
                        when (res.error.serverCode) {
                            ServerCode.FUNCTION_LIMIT_FOR_SENSITIVE_WORD.code -> {
                                // Non-cancelable, so the user has to tap confirm to close it, and
                                // this edit dialog stays open.
                                CommonDialog.CommonDialogBuilder()
                                    .content(ResourceUtils.getString(com.lanlatix.alrivio.R.string.function_limit_for_sensitive_word))
                                    .confirmText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
                                    .cancelable(false)
                                    .build()
                                    .show(childFragmentManager)
                            }
                            ServerCode.HAS_SENSITIVE_WORD.code -> {
                                CommonDialog.CommonDialogBuilder()
                                    .content(ResourceUtils.getString(com.lanlatix.alrivio.R.string.input_content_has_sensitive_word))
                                    .confirmText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
                                    .cancelable(false)
                                    .build()
                                    .show(childFragmentManager)
                            }
                            else -> toastIfFailed(res)
                        }
                        // Any failure code marks the event FAILED with the error's statError text.
                        // A success keeps SUCCESS with an empty error string.
                        result = CommonEventValue.Result.FAILED
                        error = res.error.statError
                    }
                    else -> {}
                }
                RoomSettingStatEvent.logChangeSetting(RoomSettingStatEvent.Action.EDIT_ROOM_ANNOUNCEMENT, result, error)
            })
        }
    }

    override fun loadData() {
        super.loadData()
        // When no room info is available, the edit box stays empty and the baseline stays "".
        attrViewModel.getCurrentRoomInfo()?.let { roomInfo ->
            updateRoomNotice(roomInfo.roomNotice)
        }
    }

    override fun onResume() {
        super.onResume()
        // Requesting focus here gives the edit box focus whenever the dialog resumes, not only on
        // first display.
        binding.noticeEdit.requestFocus()
    }
}
