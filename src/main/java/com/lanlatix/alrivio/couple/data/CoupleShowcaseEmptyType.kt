/*
 * Says whose empty showcase is viewed and how the viewer relates to its owner.
 */
package com.lanlatix.alrivio.couple.data

enum class CoupleShowcaseEmptyType {
    Self, // 查看自己空的陈列柜
    LookCouple, // 查看别人空的陈列柜，和自己是情侣关系
    LookOther // 查看别人空的陈列柜，和自己无关
}
