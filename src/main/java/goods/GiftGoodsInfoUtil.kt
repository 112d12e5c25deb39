package goods

import com.lanlatix.alrivio.module.store.data.GiftGoodsInfo
import com.lanlatix.alrivio.module.store.data.UserGoodInfo

/** Content comparisons of goods for the list diffs: two goods are the same when every field they show is equal. */
object GiftGoodsInfoUtil {
    fun isSameGoods(old: GiftGoodsInfo, new: GiftGoodsInfo): Boolean = old == new

    fun isContentSame(old: UserGoodInfo, new: UserGoodInfo): Boolean = old == new

    fun isSameUserGood(old: UserGoodInfo, new: UserGoodInfo): Boolean = isContentSame(old, new)
}
