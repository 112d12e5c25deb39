/*
 * Holds a product's extra display settings, read by Gson and passed between components as a
 * Parcelable: a list of effect entries, a car setting and a nullable type code. The effect entries
 * drive two animation players. createFetchResource gives a VAP resource fetcher, and
 * createSVGADynamicEntity gives an SVGA dynamic entity; both match entries to animation slots by
 * key. In the parcel, each nullable field is written as a 0/1 presence flag followed by its data.
 * createFromParcel must read the fields in the same order writeToParcel writes them.
 */
package com.lanlatix.alrivio.profile.decorate.data

import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import com.lanlatix.frame.ext.ColorExt
import com.lanlatix.frame.image.imageService
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.opensource.svgaplayer.SVGADynamicEntity
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GoodsExtraConfig(
    @SerializedName("svgaExtraConfigs")
    @GsonNullable
    val effectExtraConfigs: List<EffectExtraConfig>? = null,
    @SerializedName("carExtraConfig")
    @GsonNullable
    val carCustomizedConfig: CarCustomizedConfig? = null,
    @SerializedName("goodsExtraType")
    @GsonNullable
    val goodsExtraType: Int?
) : Parcelable {

    /**
     * Supplies the image and text resources of a VAP animation, matched by the resource tag.
     */
    private class EffectResourceFetcher(
        private val imageConfigs: ArrayList<EffectExtraConfig>,
        private val textConfigs: ArrayList<EffectExtraConfig>,
    ) : IFetchResource {

        /**
         * Scans the image entries in order, and the first whose key equals the resource tag wins.
         * Its bitmap is loaded at sizePx, or 150 when sizePx is absent. The callback is called
         * exactly once, with null when nothing matches.
         */
        override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
            for (item in imageConfigs) {
                if (resource.tag == item.key) {
                    result(imageService().loadBitmap(item.value, item.sizePx ?: 150))
                    return
                }
            }
            result(null)
        }

        /**
         * The matched entry's value is itself the text that is returned.
         */
        override fun fetchText(resource: Resource, result: (String?) -> Unit) {
            for (item in textConfigs) {
                if (resource.tag == item.key) {
                    result(item.value)
                    return
                }
            }
            result(null)
        }

        /**
         * Recycles each released resource's bitmap, so none of them can be drawn again afterwards.
         */
        override fun releaseResource(resources: List<Resource>) {
            for (res in resources) {
                res.bitmap?.recycle()
            }
        }
    }

    companion object {
        /**
         * Reads the fields in the order writeToParcel wrote them, and a flag of 0 gives null.
         */
        @JvmField val CREATOR: Parcelable.Creator<GoodsExtraConfig> = object : Parcelable.Creator<GoodsExtraConfig> {
            override fun createFromParcel(parcel: Parcel): GoodsExtraConfig {
                return GoodsExtraConfig(
                    if (parcel.readInt() == 0) null else ArrayList<EffectExtraConfig>().apply {
                        repeat(parcel.readInt()) {
                            add(EffectExtraConfig.CREATOR.createFromParcel(parcel))
                        }
                    },
                    if (parcel.readInt() == 0) null else CarCustomizedConfig.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<GoodsExtraConfig?> = arrayOfNulls(size)
        }
    }

    /**
     * Returns null when there are no effect entries. Otherwise it sorts the entries by type into
     * image and text lists and drops entries of any other type. The first matching key in each
     * list decides the result.
     */
    fun createFetchResource(): IFetchResource? {
        val configs = effectExtraConfigs
        if (configs.isNullOrEmpty()) return null

        val imageConfigs = ArrayList<EffectExtraConfig>()
        val textConfigs = ArrayList<EffectExtraConfig>()
        configs.forEach {
            when(EffectExtraType.fromType(it.type)) {
                EffectExtraType.IMAGE -> imageConfigs.add(it)
                EffectExtraType.TEXT -> textConfigs.add(it)
                else -> {}
            }
        }

        return EffectResourceFetcher(imageConfigs, textConfigs)
    }

    /**
     * Image entries register their value under their key. Text entries get a centered, bold,
     * anti-aliased paint sized sizePx, or 20f when it is absent, and coloured from the entry's
     * colour string. Entries of other types are ignored.
     */
    fun createSVGADynamicEntity(): SVGADynamicEntity? {
        val configs = effectExtraConfigs
        if (configs.isNullOrEmpty()) return null

        val dynamicEntity = SVGADynamicEntity()
        configs.forEach {
            when(EffectExtraType.fromType(it.type)) {
                EffectExtraType.IMAGE -> dynamicEntity.setDynamicImage(it.value, it.key)
                EffectExtraType.TEXT -> {
                    val textPaint = TextPaint()
                    textPaint.isAntiAlias = true
                    textPaint.textSize = it.sizePx?.toFloat() ?: 20f
                    textPaint.isFakeBoldText = true
                    textPaint.color = ColorExt.parseColor(it.color)
                    textPaint.textAlign = Paint.Align.CENTER
                    dynamicEntity.setDynamicText(it.value, textPaint, it.key)
                }
                else -> {}
            }
        }

        return dynamicEntity
    }

    /**
     * Uses the same null-or-empty test as both factory methods, so true means each of them returns
     * non-null.
     */
    fun hasEffectExtraConfigs(): Boolean = !effectExtraConfigs.isNullOrEmpty()

    override fun describeContents(): Int = 0

    /**
     * Writes the list, then the car setting, then the type code, each after a presence flag of 1,
     * or just a 0 when null. Any change here must be made in createFromParcel too.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (effectExtraConfigs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(effectExtraConfigs.size)
            effectExtraConfigs.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (carCustomizedConfig == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            carCustomizedConfig.writeToParcel(out, flags)
        }
        if (goodsExtraType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(goodsExtraType)
        }
    }
}
