package gamelistener

import app.redpacket2.NorsaRaPkInfo
import com.lanlatix.alrivio.module.game.data.NorsaRaDalviTec
import com.lanlatix.frame.frame.BaseView
import java.util.ArrayList

/**
 * What the mic charm PK manager tells its listeners: a new PK state, the charm (diamond) score of
 * each mic user, and the final ranking once the PK ends.
 */
interface MicCharmPkListener : BaseView {
    fun onInfoUpdated(info: NorsaRaPkInfo)

    fun onUserDiamondsChanged(userDiamonds: Map<Long, Long>)

    fun onResultsUpdated(results: ArrayList<NorsaRaDalviTec>)
}
