package listener

import com.lanlatix.alrivio.module.store.data.UserGoodInfo

/** Clicks of the backpack's goods rows (BackpackGoodsAdapter), handled by the in-use page. */
interface BackpackActionListener {

    /** The use button of a good: put it in use or take it out of use. */
    fun onUsingTabUseBtnClick(userGoodInfo: UserGoodInfo)

    /** "More" on a locked good: open the page of the level kind [level] (GoodsUserLevelType) to reach. */
    fun goMoreBtnClick(level: Int)
}
