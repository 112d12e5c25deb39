package com.lanlatix.alrivio.module.store.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.lanlatix.alrivio.module.profile.decorate.data.GoodsExtraConfig
import com.lanlatix.alrivio.store.data.StoreGoodType
import kotlinx.parcelize.Parcelize

/**
 * A store good. The first seven fields are the first commit's; the rest are the fields its callers
 * read (JSON names as in UserGoodInfo). [childGoodsList] is set for a pair good (pick one of the
 * children); [inUserPackage] is local (set once the user holds it).
 */
@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class StoreGoodsInfo(
    @SerializedName("goldCoins")
    val goldCoins: Int = 0,

    @SerializedName("goodsType")
    val goodsType: Int = 0,

    @SerializedName("id")
    val id: Long = 0,

    @SerializedName("payType")
    val payType: Int = 0,

    @SerializedName("previewUrl")
    val previewUrl: String = "",

    @SerializedName("url")
    val resUrl: String = "",

    @SerializedName("validPeriod")
    val validPeriod: Long = 0,

    @SerializedName("name") val name: String = "",
    @SerializedName("originalGoldCoins") val originalGoldCoins: Int = 0,
    @SerializedName("intimacyType") val intimacyType: Int = 0,
    @SerializedName("dynamicResourceUrl") val dynamicResourceUrl: String = "",
    @GsonNullable @SerializedName("newDynamicResourceUrl") val newDynamicResourceUrl: String? = null,
    @SerializedName("newAnimType") val newAnimType: Int = 0,
    @SerializedName("scaleRatio") val scaleRatio: Float = 0f,
    @GsonNullable @SerializedName("extraConfig") val extraConfig: GoodsExtraConfig? = null,
    @GsonNullable @SerializedName("ringDesc") val ringDesc: String? = null,
    @SerializedName("extraConfigGoodsId") val extraConfigGoodsId: Long = 0,
    @GsonNullable @SerializedName("childGoodsList") val childGoodsList: List<StoreGoodsInfo>? = null,
    /** The pair good this one is a child of (0: none); a child is bought to be given. */
    @SerializedName("parentId") val parentId: Long = 0,
    /** A rank mark good (RankViewModel): the board's kind and the place it marks. JSON names CHOSEN. */
    @GsonNullable @SerializedName("subType") val subType: Int? = null,
    @GsonNullable @SerializedName("sort") val sort: Int? = null,
    /** A red packet cover good (RedPacketSelectCoverActivity): its frame animation and cover image. JSON names as UserGoodInfo's coverUrl. */
    @GsonNullable @SerializedName("frameUrl") val frameUrl: String? = null,
    @GsonNullable @SerializedName("coverUrl") val coverUrl: String? = null,
    var inUserPackage: Boolean = false,
) : Parcelable {
    companion object {
        /** A theme to preview: its image, preview and (SVGA/MP4) dynamic resource. */
        fun create(resUrl: String, previewUrl: String, dynamicResourceUrl: String) = StoreGoodsInfo(
            goodsType = StoreGoodType.THEME.type,
            previewUrl = previewUrl,
            resUrl = resUrl,
            dynamicResourceUrl = dynamicResourceUrl,
        )
    }
}
