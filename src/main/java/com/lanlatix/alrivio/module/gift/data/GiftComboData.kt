package com.lanlatix.alrivio.module.gift.data

/**
 * One gift send from the gift panel (and its combo): the receivers, the gift, how many at once and the
 * FromScene scene it was sent from. A combo keeps one [comboId] over its sends and counts them in
 * [comboIndex] (1 for the first send); [dynamicEntities] are the gift's dynamic keys the server answered.
 */
class GiftComboData(
    val toUidSet: Set<Long>,
    val giftInfo: GiftInfo?,
    val count: Int,
    val fromScene: Int,
    comboSessionId: String? = null,
) {
    var comboId: String? = comboSessionId
    var comboIndex: Int = 1
    var dynamicEntities: List<GiftDynamicEntity>? = null

    override fun toString(): String =
        "GiftComboData(toUidSet=$toUidSet, giftId=${giftInfo?.id}, count=$count, fromScene=$fromScene, " +
            "comboId=$comboId, comboIndex=$comboIndex)"
}
