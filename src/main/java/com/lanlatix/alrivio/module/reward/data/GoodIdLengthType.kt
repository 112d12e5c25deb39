package com.lanlatix.alrivio.module.reward.data

/**
 * Shorter ids get higher codes. For example, a 4-digit id is 4 and a 3-digit id is 5.
 */
enum class GoodIdLengthType(val type: Int) {
    /** 7-8位靓号 **/
    GoodId7_8(1),

    /** 6位靓号 **/
    GoodId6(2),

    /** 5位靓号 **/
    GoodId5(3),

    /** 4位靓号 **/
    GoodId4(4),

    /** 3位靓号 **/
    GoodId3(5)
}
