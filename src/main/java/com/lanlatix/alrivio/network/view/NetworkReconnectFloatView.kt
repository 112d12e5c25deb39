package com.lanlatix.alrivio.network.view

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.item.SelectableItem
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.util.ScreenUtils

/**
 * The "network_disconnect_tip" float (FloatViewFactory): a full-width bar at the top while the
 * socket is disconnected. NetworkManager sets its click listener (hide, then reconnect).
 */
class NetworkReconnectFloatView(data: SelectableItem) : BaseFloatView(data) {

    override fun create() {
        super.create()
        setContentView(TextView(context).apply {
            gravity = Gravity.CENTER
            setText(R.string.network_reconnect_tip)
            setTextColor(ContextCompat.getColor(context, R.color.network_reconnect_text))
            setBackgroundColor(ContextCompat.getColor(context, R.color.network_reconnect_bg))
        })
    }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams = WindowManager.LayoutParams().apply {
        width = ScreenUtils.getScreenWidth()
        height = ScreenUtils.dp2px(40f)
        format = PixelFormat.TRANSLUCENT
        // Not focusable, so key input stays with the app; touches outside pass through.
        flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        gravity = Gravity.START or Gravity.TOP
    }
}
