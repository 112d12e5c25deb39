package luckynumber

/**
 * The choices of the room's lucky number setting (SettingLuckyNumberDialog): the coins a roll costs
 * (0 = free) and the top of the number range (a roll gives 0 to it). No server reply or room attr
 * carries these lists (the room attr GLOBAL_ROOM_LUCKY_NUMBER holds only the chosen LuckyNumberConfig),
 * so they stand here; the values are CHOSEN, within the dialog's own custom maximum of 999.
 */
object LuckyNumberOptions {
    private val PRICES = listOf(0, 10, 100)
    private val RANGES = listOf(9, 99, 999)

    fun prices(): List<Int> = PRICES

    fun ranges(): List<Int> = RANGES
}
