/*
 * Draws the text label under the mic seat avatar. It shows either a member's name with its VIP
 * style or a seat label built from the mic index; whichever of showName or setSeatIndex runs last
 * sets the text and colour. updateRoomRole puts an owner icon before the text unless
 * roleIconHidden is set. When ratio is below 1, the label gets a fixed height scaled by ratio and
 * uniform auto-size text.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

import android.content.Context
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import app.level.badge.VipUtils
import app.view.ResourceUtils
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import unitconvert.UnitConverter

open class NameDecorView(
    dynamicLayers: DecorDynamicLayers,
    val roleIconHidden: Boolean = false,
    private val topMarginDp: Int = UnitConverter.scaleIntToInt(6),
    private val textSize: Float = UnitConverter.intToFloat(12)
) : BaseDecorView<AppCompatTextView>(
    R.id.id_mic_seat_name_decor, dynamicLayers
), ShowNameListener, SeatIndexListener, RoomRoleListener {

    /**
     * Since this is the constant true, isReady always reports true.
     */
    private val nameVisible = true

    override fun updateRoomRole(role: MemberRoomRole?) {
        withView { view ->
            if (roleIconHidden) {
                TextViewCompat.setCompoundDrawablesRelative(view, null, null, null, null)
                return@withView
            }
            when (role) {
                MemberRoomRole.OWNER -> {
                    ResourceUtils.getDrawable(R.drawable.room_owner_label_ic)?.apply {
                        // The owner icon is a square as wide as the current text size in pixels,
                        // so 36 px text gives a 36 by 36 icon. Bounds are needed because the
                        // relative compound drawable setter draws with the bounds as given.
                        setBounds(0, 0, view.textSize.toInt(), view.textSize.toInt())
                        TextViewCompat.setCompoundDrawablesRelative(view, this, null, null, null)
                    }
                }
                else -> {
                    TextViewCompat.setCompoundDrawablesRelative(view, null, null, null, null)
                }
            }
        }
    }

    override val isReady: Boolean get() {
        return nameVisible
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // For ratio 0.5 the height is ScreenUtils.toPx(7.5f); at a ratio of 1 or more the height
        // wraps its content.
        return ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            if (ratio < 1f) ScreenUtils.toPx(15 * ratio) else ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // constrainedWidth keeps a long name between the parent's start and end instead of
            // letting wrap content overflow them.
            constrainedWidth = true
            topToBottom = R.id.id_mic_seat_avatar_decor
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            // The margin is scaled by ratio and truncated, so a margin of 6 at ratio 0.5 becomes
            // 3.
            topMargin = (topMarginDp * ratio).toInt()
        }
    }

    override fun showName(name: String, vipLevel: Int) {
        withView {
            it.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
            it.text = name
            VipUtils.bindVipNameStyle(vipLevel, it)
        }
    }

    override fun setSeatIndex(micIndex: Int?) {
        withView {
            it.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_99FFFFFF))
            // A null index clears the text, and the owner and super mic seats get named labels
            // instead of numbers.
            it.text = micIndex?.let { realIndex ->
                when (MicIndex.findByIndex(realIndex)) {
                    MicIndex.OWNER -> {
                        ResourceUtils.getString(com.lanlatix.alrivio.room.R.string.room_owner_mic_name)
                    }
                    MicIndex.SUPER_MIC -> {
                        ResourceUtils.getString(com.lanlatix.alrivio.room.R.string.room_super_mic_name)
                    }
                    else -> {
                        // Seats after the super mic are numbered one lower than their index
                        if (realIndex > MicIndex.SUPER_MIC.index) {
                            (realIndex - 1).toString()
                        } else {
                            realIndex.toString()
                        }
                    }
                }
            } ?: ""
            // A shader on the paint would override the text colour, so removing it makes the seat
            // label draw in the dimmed colour set above.
            it.paint.shader = null
        }
    }

    override fun onViewReady(view: AppCompatTextView) {
        if (ratio < 1f) {
            // Text may shrink from 12 to 6 dip in steps of 1 so it fits the fixed, ratio-scaled
            // height set in createLayoutParams.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                view,
                6,
                12,
                1,
                TypedValue.COMPLEX_UNIT_DIP
            )
        }
    }

    override fun createView(context: Context): AppCompatTextView {
        return AppCompatTextView(context).apply {
            applyAutoSizeText(this@NameDecorView.textSize)
            // Adds two scaled units of padding on each side, with none above or below.
            setPadding(UnitConverter.scaleIntToInt(2), 0, UnitConverter.scaleIntToInt(2), 0)
        }
    }
}
