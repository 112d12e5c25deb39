/*
 * Models a red packet cover as a parcelable sealed type. A cover is either a custom cover carrying
 * goods and image data, or one default object.
 */
package com.lanlatix.alrivio.game.redpacket.data

import android.os.Parcelable
import com.lanlatix.alrivio.module.profile.decorate.data.GoodsExtraConfig
import kotlinx.parcelize.Parcelize

/**
 * 红包封面数据
 */
sealed class RedPacketCoverItemData : Parcelable {

    @Parcelize
    data class CustomRedPacketCoverItemData(
        val goodsId: Long,
        val goodsName: String,
        val url: String,
        val dynamicResourceUrl: String,
        val frameUrl: String,
        val expireTime: Long,
        val extraConfig: GoodsExtraConfig? = null,
        val coverUrl: String? = null,
        val enable: Boolean = false
    ) : RedPacketCoverItemData()

  @Parcelize
  object DefaultRedPacketCoverItemData : RedPacketCoverItemData()

}
