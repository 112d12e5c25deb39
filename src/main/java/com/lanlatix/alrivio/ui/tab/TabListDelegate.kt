package com.lanlatix.alrivio.ui.tab

/** A [TabList] over a list of its own (HomeFragment is a TabList by this delegate). */
class TabListDelegate : TabList {
    private val tabList = ArrayList<Tab>()

    override val tabs: List<Tab>
        get() = tabList

    override val count: Int
        get() = tabList.size

    override fun initTabs(tabs: List<Tab>) {
        tabList.clear()
        tabList.addAll(tabs)
    }

    override fun getTab(position: Int): Tab? = tabList.getOrNull(position)

    override fun getTabIndex(tab: Tab): Int = tabList.indexOfFirst { it === tab }
}
