/*
 * Three constants naming the state of a search item's right button.
 */
package com.lanlatix.alrivio.search.adapter

enum class SearchItemRightBtnType {
    None,
    Remove,
    Add
}
