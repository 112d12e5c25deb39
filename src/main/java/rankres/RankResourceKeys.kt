package rankres

import com.lanlatix.frame.oss.getOssService

/**
 * Resource keys of the rank screen: the billionaire board's animated top background (a vap video on
 * the OSS, path CHOSEN), downloaded ahead when the screen opens and played when that board shows.
 */
object RankResourceKeys {
    fun getRankResKey(): String = getOssService().getUrl("/big_img/rank/billionaire_rank_top_bg.mp4")
}
