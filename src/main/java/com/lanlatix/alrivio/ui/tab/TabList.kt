package com.lanlatix.alrivio.ui.tab

/** The tabs that a home screen shows, in display order. */
interface TabList {
    val tabs: List<Tab>

    val count: Int

    /** Replaces the tabs with [tabs]. */
    fun initTabs(tabs: List<Tab>)

    /** The tab at [position], or null when there is none. */
    fun getTab(position: Int): Tab?

    /** The position of [tab], or -1 when it is not shown. */
    fun getTabIndex(tab: Tab): Int
}
