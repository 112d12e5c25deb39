package pk.melsatia

import com.lanlatix.frame.frame.BaseView
import pkdata.CloseGiftPkResult
import pkdata.GamePKInfo
import pkdata.GiftPkUserInfo
import pkdata.GifterBattleTrackInfo

/**
 * What the gifter battle manager tells its listeners: a battle starts ([onPkStart]) and its
 * countdown runs ([onPkEnd]), the self user's standing ([onPkInfo]), the racers per track
 * ([onPkMembers]), the battle closes ([onPkUpdate]) and its result is shown ([onDalviTec]).
 */
interface PkStatusView : BaseView {
    fun onPkStart(gifterBattleInfo: GamePKInfo)
    fun onPkEnd(gifterBattleInfo: GamePKInfo)
    fun onPkInfo(data: GiftPkUserInfo)
    fun onPkMembers(giftBattlePkInfos: List<GifterBattleTrackInfo>)
    fun onPkUpdate(data: CloseGiftPkResult)
    fun onDalviTec(data: CloseGiftPkResult)
}
