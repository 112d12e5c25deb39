package com.lanlatix.alrivio.module.room.data

/**
 * What a BroadcastDataStyle segment holds (its dataType): a text shown in its colour and weight.
 * Value CHOSEN; 0, the default of a segment without a type, is none.
 */
enum class BroadcastDataType(private val type: Int) {
    Text(1);

    fun getType(): Int = type
}
