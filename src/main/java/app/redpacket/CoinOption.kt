/*
 * Coin-amount choice shown with a default coin icon, unselected until marked.
 */
package app.redpacket

import com.lanlatix.alrivio.R

data class CoinOption(
    override val value: Int,
    override val resId: Int = R.drawable.common_red_packet_coin_40_ic,
    override var isSelected: Boolean = false
) : GameSkin(value, resId, isSelected)
