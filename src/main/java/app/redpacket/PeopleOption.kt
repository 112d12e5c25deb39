/*
 * Head-count choice shown with a default multi-people icon, initially unselected.
 */
package app.redpacket

import com.lanlatix.alrivio.R

data class PeopleOption(
    override val value: Int,
    override val resId: Int = R.drawable.common_multi_people_white_ic,
    override var isSelected: Boolean = false
) : GameSkin(value, resId, isSelected)
