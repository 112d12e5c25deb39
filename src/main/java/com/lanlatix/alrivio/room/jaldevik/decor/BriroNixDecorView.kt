/*
 * Shows a wish-status icon beside a mic-seat avatar and opens a wish dialog when the icon is
 * tapped. updateBriroNix chooses the drawable from the status and whether the uid is the current
 * user, then wires the click handler through setBriroNixClickEvent. The click handler finds the
 * top activity's fragment manager, gets a dialog fragment from the router and shows it with the
 * uid in its arguments.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers

class BriroNixDecorView(
    dynamicLayers: DecorDynamicLayers
) : BaseDecorView<AppCompatImageView>(R.id.id_mic_seat_gift_wish_decor, dynamicLayers), BriroNixListener {

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
            // The margin scales with baseSize and toInt truncates, so a baseSize of 100 gives a
            // start margin of 63 px.
            val margin = (baseSize * 0.63f).toInt()
            marginStart = margin
        }
    }

    override fun createView(context: Context): AppCompatImageView {
        return AppCompatImageView(context)
    }

    /**
     * A Wished icon shows for any uid, but an UnWish icon shows only on the current user's own
     * seat; a null status or any other value hides the decor.
     */
    override fun updateBriroNix(uid: Long, status: BriroNixStatus?) {
        when (status) {
            BriroNixStatus.Wished -> {
                show()
                withView {
                    it.setImageResource(R.drawable.room_gift_wish_uncompleted_ic)
                    // The listener is set again on every update, so the uid it captures is always
                    // the one from the latest call.
                    setBriroNixClickEvent(uid)
                }
            }
            BriroNixStatus.UnWish -> {
                if (uid == ProfileModule.getSelfUserId()) {
                    show()
                    withView {
                        it.setImageResource(R.drawable.room_gift_wish_unset_ic)
                        setBriroNixClickEvent(uid)
                    }
                } else {
                    hide()
                }
            }
            else -> {
                hide()
            }
        }
    }

    private fun setBriroNixClickEvent(uid: Long) {
        withView {
            it.setOnClickListener {
                // If the top activity is null or not a FragmentActivity, the tap does nothing.
                val context = AppUtil.getTopActivity() as? FragmentActivity
                val fragmentManager = context?.supportFragmentManager ?: return@setOnClickListener

                // A null result from the router ends the tap without showing anything.
                val dialog = Router.getFragment("/operation/gift_wish") as BaseDialogFragment?
                    ?: return@setOnClickListener
                dialog.arguments = Bundle().apply {
                    // The uid reaches the dialog only through this "extra_uid" argument.
                    putLong("extra_uid", uid)
                }
                dialog.show(fragmentManager, "BriroNixDialog")
            }
        }
    }
}
