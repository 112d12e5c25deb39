package com.lanlatix.frame.commonui.pager.adapter

/** Gives CommonTabLayout the title of the tab at a pager position (null keeps the tab's text). */
interface TabTitleProvider {
    fun titleAt(position: Int): String?
}
