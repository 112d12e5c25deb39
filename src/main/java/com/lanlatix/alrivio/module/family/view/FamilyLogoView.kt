package com.lanlatix.alrivio.module.family.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.profile.data.UserFamilyInfo
import com.lanlatix.frame.util.ScreenUtils

/**
 * A user's family badge: the family's tag on a plate whose colour tells the family's last season
 * rank (1st, 2nd, 3rd, other). Gone for a user without a family.
 */
class FamilyLogoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        maxLines = 1
        textSize = 10f
        setTextColor(Color.WHITE)
        val padding = ScreenUtils.dpToPx(6f)
        setPadding(padding, 0, padding, 0)
        visibility = GONE
    }

    fun setFamilyInfo(familyInfo: UserFamilyInfo?) {
        if (familyInfo == null || familyInfo.tag.isEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        text = familyInfo.tag
        setBackgroundResource(
            when (familyInfo.rank) {
                1 -> R.drawable.family_logo_rank1_bg
                2 -> R.drawable.family_logo_rank2_bg
                3 -> R.drawable.family_logo_rank3_bg
                else -> R.drawable.family_logo_bg
            }
        )
    }

    /** [setFamilyInfo] under its callers' other names. */
    fun bindFamilyInfo(familyInfo: UserFamilyInfo?) = setFamilyInfo(familyInfo)
    fun updateFamilyInfo(familyInfo: UserFamilyInfo?) = setFamilyInfo(familyInfo)
}
