/*
 * Holds a goods item's extra settings, read from JSON through Gson and passed between Android
 * components through a Parcel. It also turns its effect configs into dynamic content for two
 * animation players. createSVGADynamicSupplier builds a supplier of SVGA dynamic entities: texts
 * are set at once and images are set later. createAnimDynamicProvider groups the configs by key
 * and hands texts and lazily loaded images to callbacks. writeToParcel and
 * GoodsExtraConfigCreator.createFromParcel must handle the fields in the same order, with most
 * nullable fields preceded by a 0/1 presence flag.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import android.util.Patterns
import android.util.Size
import effectconfig.DynamicImage
import effectconfig.DynamicProvider
import effectconfig.DynamicText
import com.lanlatix.frame.ext.parseColor
import com.lanlatix.frame.image.imageLoader
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.control.SVGAManager
import com.facebook.common.internal.Supplier

/**
 * goodsExtraType is the only constructor parameter without a default, so Kotlin callers must
 * always pass it.
 */
data class GoodsExtraConfig(
    @SerializedName("showUrlFirst")
    val showUrlFirst: Boolean = false,
    @GsonNullable
    @SerializedName("svgaExtraConfigs")
    val effectExtraConfigs: List<EffectExtraConfig>? = null,
    @SerializedName("currPieceNum")
    val currPieceNum: Int = 0,
    @SerializedName("needPieceNum")
    val needPieceNum: Int = 0,
    // 是否默认免费
    @SerializedName("defaultFreeGoods")
    val defaultFreeGoods: Boolean? = null,
    @GsonNullable
    @SerializedName("bgColor")
    val bgColor: String? = null,
    @GsonNullable
    @SerializedName("commonLevel")
    val commonLevel: CommonLevelConfig? = null,
    @GsonNullable
    @SerializedName("carExtraConfig")
    val carCustomizedConfig: CarCustomizedConfig? = null,
    @GsonNullable
    @SerializedName("goodsExtraType")
    val goodsExtraType: Int?,
    @GsonNullable
    @SerializedName("subResourceUrl")
    val subResourceUrl: String? = null,
    @GsonNullable
    @SerializedName("time")
    val time: Int? = null,
    @GsonNullable
    @SerializedName("redPacketRainConfig")
    val redPacketRainConfig: RedPacketRainConfig? = null,
) : Parcelable {

    /**
     * True only when the list is non-null and has at least one element, which is the same case in
     * which both factory methods below return something other than null.
     */
    fun hasEffectExtraConfigs(): Boolean {
        return !effectExtraConfigs.isNullOrEmpty()
    }

    /**
     * Returns null when there are no configs. Otherwise each get() builds a fresh entity from
     * every config, and configs whose type is neither IMAGE nor TEXT are skipped.
     */
    fun createSVGADynamicSupplier(): Supplier<SVGADynamicEntity>? {
        if (effectExtraConfigs.isNullOrEmpty()) return null
        return Supplier {
            val dynamicEntity = SVGADynamicEntity()
            effectExtraConfigs.forEach { config ->
                when (EffectExtraType.fromType(config.type)) {
                    EffectExtraType.IMAGE -> {
                        var url = config.value
                        // Only values that match the Android WEB_URL pattern are loaded. Any other
                        // value gives its key no dynamic image.
                        if (Patterns.WEB_URL.matcher(url).matches()) {
                            var width = 0
                            var height = 0
                            var isClipCircle = true
                            // A shape outside these cases leaves width and height at 0 and
                            // clipping on.
                            when (EffectExtraShape.fromShape(config.shape)) {
                                EffectExtraShape.CIRCLE, EffectExtraShape.UNKNOWN -> {
                                    // 默认150px
                                    width = config.sizePx ?: 150
                                    height = width
                                    isClipCircle = true
                                }

                                EffectExtraShape.SQUARE -> {
                                    width = config.sizePx ?: 150
                                    // For example, sizePx 300 with a null heightPx gives 300x300
                                    // unclipped, while heightPx 120 gives 300x120.
                                    height = config.heightPx ?: width
                                    isClipCircle = false
                                }

                                else -> {}
                            }
                            // The bitmap is loaded on the SVGA io executor, and the image is
                            // set on the ui executor. The entity is returned without waiting for these
                            // steps, so images may arrive after the supplier returns.
                            SVGAManager.getExecutors().ioExecutor.execute {
                                // The bitmap is fetched with the url and target size, blocking the
                                // io thread, not the caller.
                                val target = imageLoader.getBitmapSync(imageLoader.getCacheKey(url, width, height),
                                    Size(width, height), isClipCircle
                                )
                                // When no bitmap is returned, the key is left without an image and
                                // no error is reported.
                                if (target == null) {
                                    return@execute
                                }
                                // The entity is changed only through the ui executor, never from
                                // the io thread.
                                SVGAManager.getExecutors().uiExecutor.execute {
                                    dynamicEntity.setDynamicImage(target, config.key)
                                }
                            }
                        }
                    }

                    EffectExtraType.TEXT -> {
                        // Bold, centred, anti-aliased text, with a default size of 20 when sizePx
                        // is null. The provider path below defaults to 150 instead.
                        val paint = TextPaint()
                        paint.isAntiAlias = true
                        paint.textSize = config.sizePx?.toFloat() ?: 20f
                        paint.isFakeBoldText = true
                        paint.color = parseColor(config.color)
                        paint.textAlign = Paint.Align.CENTER
                        // Text is set synchronously, so unlike images it is already on the entity
                        // when the supplier returns.
                        dynamicEntity.setDynamicText(config.value, paint, config.key)
                    }

                    else -> {}
                }
            }
            return@Supplier dynamicEntity
        }
    }

    /**
     * Configs are grouped once, when the provider is created. A later config with the same key
     * replaces an earlier one in its map. For example, two TEXT configs keyed "name" leave only
     * the last.
     */
    fun createAnimDynamicProvider(): DynamicProvider? {

        if (effectExtraConfigs.isNullOrEmpty()) return null

        val images = HashMap<String, EffectExtraConfig>()
        val texts = HashMap<String, EffectExtraConfig>()
        effectExtraConfigs.forEach {
            when (EffectExtraType.fromType(it.type)) {
                EffectExtraType.IMAGE -> images[it.key] = it
                EffectExtraType.TEXT -> texts[it.key] = it
                else -> {}
            }
        }

        return object : DynamicProvider {

            /**
             * Each call builds a new map and invokes the callback synchronously on the calling
             * thread, after all texts are built.
             */
            override fun provideTexts(callback: (Map<String, DynamicText>) -> Unit) {
                val textMap = HashMap<String, DynamicText>()
                texts.entries.forEach {
                    val key = it.key
                    val value = it.value.value
                    // This fallback of 150 differs from the 20 used for the SVGA text paint.
                    val size = it.value.sizePx ?: 150
                    val color = it.value.color
                    textMap[key] = DynamicText(
                        text = value,
                        textSize = size,
                        textColor = parseColor(color)
                    )
                }
                callback(textMap)
            }

            override fun provideImages(callback: (Map<String, DynamicImage>) -> Unit) {
                val imageMap = HashMap<String, DynamicImage>()
                images.entries.forEach {
                    val config = it.value
                    val key = it.key
                    val url = it.value.value
                    // A value that is not a URL leaves its key out of the image map entirely.
                    if (Patterns.WEB_URL.matcher(url).matches()) {
                        // Nothing is loaded here. The lambda calls getBitmapSync only when
                        // DynamicImage invokes it, on that caller's thread, and returns whatever
                        // that call returns.
                        imageMap[key] = DynamicImage {
                            var width = 0
                            var height = 0
                            var isRounded = true
                            when (EffectExtraShape.fromShape(config.shape)) {
                                EffectExtraShape.CIRCLE, EffectExtraShape.UNKNOWN -> {
                                    // 默认150px
                                    width = config.sizePx ?: 150
                                    height = width
                                    isRounded = true
                                }

                                EffectExtraShape.SQUARE -> {
                                    width = config.sizePx ?: 150
                                    height = config.heightPx ?: width
                                    isRounded = false
                                }

                                else -> {}
                            }
                            imageLoader.getCacheKey(url, width, height).let {
                                val cacheKey = it
                                val target = imageLoader.getBitmapSync(cacheKey, Size(width, height), isRounded)
                                target
                            }
                        }
                    }
                }
                // The callback gets the map at once, even though its bitmaps have not been loaded
                // yet.
                callback(imageMap)
            }

        }
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel exactly. Nullable ints,
     * Booleans and objects are written as a 0 flag, or as a 1 flag followed by the value. The two
     * strings rely on writeString to encode null themselves.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (showUrlFirst) 1 else 0)
        // A null list and an empty list stay distinct: null writes [0] and empty writes [1, 0].
        if (effectExtraConfigs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(effectExtraConfigs.size)
            // Each element writes itself inline with no length marker, so reading depends on
            // EffectExtraConfig.CREATOR consuming exactly what it wrote.
            effectExtraConfigs.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeInt(currPieceNum)
        dest.writeInt(needPieceNum)
        if (defaultFreeGoods == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean? takes up to two ints: null is [0], false is [1, 0] and true is [1, 1].
            dest.writeInt(if (defaultFreeGoods) 1 else 0)
        }
        dest.writeString(bgColor)
        if (commonLevel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            commonLevel.writeToParcel(dest, flags)
        }
        if (carCustomizedConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            carCustomizedConfig.writeToParcel(dest, flags)
        }
        if (goodsExtraType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(goodsExtraType)
        }
        dest.writeString(subResourceUrl)
        if (time == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(time)
        }
        if (redPacketRainConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            redPacketRainConfig.writeToParcel(dest, flags)
        }
    }


    class GoodsExtraConfigCreator : Parcelable.Creator<GoodsExtraConfig> {
        override fun createFromParcel(source: Parcel): GoodsExtraConfig {
            // Any nonzero int reads as true, matching the 1/0 written above.
            val showUrlFirst = source.readInt() != 0
            var effectExtraConfigs: ArrayList<EffectExtraConfig>? = null
            if (source.readInt() != 0) {
                val size = source.readInt()
                // The capacity comes from the size written by writeToParcel.
                effectExtraConfigs = ArrayList<EffectExtraConfig>(size)
                for (index in 0 until size) {
                    effectExtraConfigs.add(EffectExtraConfig.CREATOR.createFromParcel(source))
                }
            }
            val currPieceNum = source.readInt()
            val needPieceNum = source.readInt()
            // The value is read only when the flag is nonzero, which mirrors the writer. Reading
            // it unconditionally would shift every field after it.
            val defaultFreeGoods = if (source.readInt() == 0) null else source.readInt() != 0
            val bgColor = source.readString()
            val commonLevel = if (source.readInt() == 0) null else CommonLevelConfig.CREATOR.createFromParcel(source)
            val carCustomizedConfig = if (source.readInt() == 0) null else CarCustomizedConfig.CREATOR.createFromParcel(source)
            val goodsExtraType = if (source.readInt() == 0) null else source.readInt()
            val subResourceUrl = source.readString()
            val time = if (source.readInt() == 0) null else source.readInt()
            val redPacketRainConfig = if (source.readInt() == 0) null else RedPacketRainConfig.CREATOR.createFromParcel(source)
            // The arguments are positional, so they must follow the constructor's parameter order.
            return GoodsExtraConfig(showUrlFirst, effectExtraConfigs, currPieceNum, needPieceNum, defaultFreeGoods, bgColor, commonLevel, carCustomizedConfig, goodsExtraType, subResourceUrl, time, redPacketRainConfig)
        }

        override fun newArray(size: Int): Array<GoodsExtraConfig?> {
            // Gives a correctly sized array of nulls for the framework to fill.
            return Array<GoodsExtraConfig?>(size) { null }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodsExtraConfig> = GoodsExtraConfigCreator()
    }
}
