/*
 * Shows a full-width tip dialog pinned to the top of the screen that offers to close the room or,
 * except in guess rooms, to minimize it. Each button calls the listener at most once and then
 * dismisses the dialog. The window is resized in onStart, which only works once the dialog exists.
 */
package com.lanlatix.alrivio.room.minimize.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.room.data.RoomType
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.sdk.service.roomSdkService
import app.room.binding.MinimizeControlBinding as DialogRoomCloseTipBinding
import app.room.dialog.CloseRoomActionListener

class RoomCloseTipDialog : BaseDialogFragment(R.layout.dialog_room_close_tip) {

    private val binding by viewBinding(DialogRoomCloseTipBinding::bind)

    /**
     * Held only as a plain field, so it is null again if the fragment is rebuilt from saved state.
     */
    var closeRoomActionListener: CloseRoomActionListener? = null

    override val fgTag: String = "RoomCloseTipDialog"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.lanlatix.alrivio.R.style.FullScreenDialogTheme)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window does not exist until the dialog is created, so its size and position
        // are set here.
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        // The height is 160 dp converted to pixels plus the status bar height, so the content
        // clears the status bar at the top.
        val height = ScreenUtils.dp2px(160f) + ScreenUtils.statusBarHeight(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowParams = window.attributes
        windowParams.gravity = Gravity.TOP
        window.setWindowAnimations(R.style.RoomCloseTipDialogAnim)
        // The gravity change takes effect only when the edited attributes are assigned back to the
        // window.
        window.attributes = windowParams
    }

    override fun initViews() {
        super.initViews()
        binding.btnClose.setOnClickListener {
            closeRoomActionListener?.onCloseRoom()
            // Clearing the listener means a second tap before dismissal cannot call it again.
            closeRoomActionListener = null
            dismiss()
        }
        // The room type is read once, when the views are built.
        if (roomSdkService().micController.getRoomType() == RoomType.GUESS) { // 竞猜房禁用悬浮
            binding.clMinimize.hide()
        } else { // 普通房可悬浮
            binding.clMinimize.show()
            binding.btnMinimize.setOnClickListener {
                closeRoomActionListener?.onMinimize()
                closeRoomActionListener = null
                dismiss()
            }
        }
    }

    companion object {
        fun create(listener: CloseRoomActionListener): RoomCloseTipDialog {
            val dialog = RoomCloseTipDialog()
            // The listener is set on this instance, not passed through the fragment arguments.
            dialog.closeRoomActionListener = listener
            return dialog
        }
    }
}
