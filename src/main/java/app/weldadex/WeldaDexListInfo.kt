/*
 * List of games with a load-more flag; by default the list is empty and the flag is false.
 */
package app.weldadex

import com.lanlatix.alrivio.module.game.data.Game

data class WeldaDexListInfo(
    val enableLoadMore : Boolean = false,
    val dataList : List<Game> = listOf()
)
