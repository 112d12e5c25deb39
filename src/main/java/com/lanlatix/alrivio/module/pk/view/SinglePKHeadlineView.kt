/*
 * Shows a headline banner for a single PK notification: bindNotify fills an animated background,
 * the two participants' avatars and a description, then wires a "go" button. The button is shown
 * only while more than 3 units of remaining time are left. Tapping it opens the room route for the
 * notification's room, tagged with the single-PK-headline join source.
 */
package com.lanlatix.alrivio.module.pk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SinglePkHeadlineBinding
import app.view.ResourceUtils
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import pknotify.SinglePkTimer

class SinglePKHeadlineView(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the child views belong to this layout from construction
     * on.
     */
    val binding = SinglePkHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    private fun refreshSvgaBg() {
        with(binding) {
            svgaBg.setUrl(getLevelHeadLineSvga())
        }
    }

    private fun getLevelHeadLineSvga(): String {
        return getOssService().getUrl(
            "/activity/pk/pk_single_pk_headline.svga"
        )
    }

    fun bindNotify(notify: SinglePkTimer) {
        refreshSvgaBg()
        with(binding) {
            leftAvatar.setImageUrl(notify.pkInfo.pkCreator.url)
            rightAvatar.setImageUrl(notify.pkInfo.pkAcceptor?.url)
            desc.text = ResourceUtils.getString(R.string.pk_single_pk_headline)
            // For example, remainingTime 3 hides the button, while 4 shows it.
            if (notify.remainingTime <= 3) {
                btnGo.gone()
            } else {
                btnGo.visible()
            }
            // Each bind replaces the previous listener, so a tap uses the most recently bound
            // notification.
            btnGo.setOnClickListener {
                enterRoomOnClick(notify, it)
            }
        }
    }

    companion object {
        private fun enterRoomOnClick(notify: SinglePkTimer, v: View){
            // When there is no current activity, the tap does nothing.
            AppUtil.getCurrentActivity()?.let {
                Router.navigate(it, "/room")
                    .putExtra(
                        "extra_enter_room_info",
                        EnterRoomInfo(
                            notify.roomId,
                            JoinRoomFrom.SINGLE_PK_HEADLINE.from
                        )
                    )
                    .start()
            }
        }
    }

}
