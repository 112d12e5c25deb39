/*
 * One row of the level intro list: title, optional description and a drawable resource id.
 */
package com.lanlatix.alrivio.level.viewmodel

internal data class LevelIntroItemData(
    val title: String,
    val desc: String?,
    val imgResId: Int
)
