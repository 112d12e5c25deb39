/*
 * Bundles a SensitiveWordItem list with optional addIndex and removeIndex, both null by default.
 */
package com.lanlatix.alrivio.setting.viewmodel

import app.setting.sensitive.SensitiveWordItem

data class SensitiveWordList(
    val itemList: List<SensitiveWordItem>,
    val addIndex: Int? = null,
    val removeIndex: Int? = null
)
