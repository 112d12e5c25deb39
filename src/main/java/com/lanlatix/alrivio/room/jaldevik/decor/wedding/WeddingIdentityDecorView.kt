/*
 * Shows a small, bold, centered label across the lower edge of the seat avatar, naming the wedding
 * role of the seat. onMicIndexChanged passes the index to updateIdentityForMicIndex, which maps it
 * to a WeddingIdentity type. setIdentityBackground then hides the label for NORMAL, or shows it
 * with a background and text for that role. In this class the view is touched only through
 * withView.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.wedding

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.commonui.game.GameTextView
import com.lanlatix.alrivio.module.profile.data.WeddingIdentity
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.BaseDecorView
import unitconvert.UnitConverter
import app.view.ResourceUtils
import com.lanlatix.alrivio.R as AppR

class WeddingIdentityDecorView(
    dynamicLayers: DecorDynamicLayers
) : BaseDecorView<GameTextView>(R.id.id_mic_seat_wedding_identity_decor, dynamicLayers), WeddingIdentityDecor {

    /**
     * This is a constant, so isReady always reports true.
     */
    private val enabled = true

    override val isReady: Boolean get() = enabled

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // Width follows the text and height is fixed at toPx(14). The top is constrained to the
        // bottom of the avatar and the bottom to that same bottom edge, so the label is centered
        // on the lower edge of the avatar.
        return ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, UnitConverter.toPx(14)).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToBottom = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    override fun createView(context: Context): GameTextView {
        return GameTextView(context).apply {
            // The size is set in raw pixels because UnitConverter has already converted the value.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, UnitConverter.toPxFloat(10))
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true
            setPadding(UnitConverter.toPx(2), 0, UnitConverter.toPx(2), 0)
            typeface = ResourceUtils.getFont(AppR.font.ludo_bold)
            gravity = Gravity.CENTER
            // Short role names still get a background at least toPx(51) wide. Long names stay on
            // one line and are ellipsized at the end.
            minWidth = UnitConverter.toPx(51)
            setTextColor(ResourceUtils.getColor(AppR.color.color_FFFFFF))
        }
    }

    /**
     * Takes a WeddingIdentity type code. NORMAL hides the decor; any other code shows it and sets
     * its background and text separately. An unknown code therefore shows the partner background
     * with empty text.
     */
    fun setIdentityBackground(identity: Int) {
        if (identity == WeddingIdentity.NORMAL.type) {
            hide()
        } else {
            show()
            withView { view ->
                view.background = when (identity) {
                    WeddingIdentity.GROOM.type, WeddingIdentity.BRIDE.type -> {
                        ResourceUtils.getDrawable(R.drawable.room_wedding_identity_main_bg)
                    }

                    WeddingIdentity.MC.type -> {
                        ResourceUtils.getDrawable(R.drawable.room_wedding_identity_mc_bg)
                    }

                    else -> {
                        ResourceUtils.getDrawable(R.drawable.room_wedding_identity_partner_bg)
                    }
                }
                // Only the five listed roles get a string; any other shown code gets an empty
                // label.
                view.text = when (identity) {
                    WeddingIdentity.GROOM.type -> {
                        ResourceUtils.getString(R.string.room_wedding_identity_groom)
                    }

                    WeddingIdentity.BRIDE.type -> {
                        ResourceUtils.getString(R.string.room_wedding_identity_bride)
                    }

                    WeddingIdentity.MC.type -> {
                        ResourceUtils.getString(R.string.room_wedding_identity_mc)
                    }

                    WeddingIdentity.PARTNER_GROOMS_MAN.type -> {
                        ResourceUtils.getString(R.string.room_wedding_identity_groomsmen)
                    }

                    WeddingIdentity.PARTNER_BRIDES_MAID.type -> {
                        ResourceUtils.getString(R.string.room_wedding_identity_bridesmaid)
                    }

                    else -> ""
                }
            }
        }
    }

    /**
     * Entry point for the interface; passes the index on unchanged.
     */
    override fun onMicIndexChanged(micIndex: Int?) {
        updateIdentityForMicIndex(micIndex)
    }

    /**
     * Owner seat maps to groom, MIC_1 to bride and MIC_2 to MC. Null or any other index maps to
     * NORMAL and hides the label, so this path never yields a groomsman or bridesmaid label.
     */
    fun updateIdentityForMicIndex(micIndex: Int?) {
        val identityType = when (micIndex) {
            MicIndex.OWNER.index -> WeddingIdentity.GROOM.type
            MicIndex.MIC_1.index -> WeddingIdentity.BRIDE.type
            MicIndex.MIC_2.index -> WeddingIdentity.MC.type
            else -> WeddingIdentity.NORMAL.type
        }
        setIdentityBackground(identityType)
    }
}
