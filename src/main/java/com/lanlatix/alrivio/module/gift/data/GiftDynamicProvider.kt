package com.lanlatix.alrivio.module.gift.data

import android.util.Size
import com.lanlatix.frame.image.imageService
import effectconfig.DynamicImage
import effectconfig.DynamicProvider
import effectconfig.DynamicText

/** Size (px) a picture key of a gift animation is loaded at (CHOSEN: the big-win effect's icon size). */
private const val DYNAMIC_PICTURE_SIZE = 150

/**
 * The gift animation's dynamic keys as the effect players take them: each text key shows its value, each picture
 * key the image at its url, loaded when the player asks. Keys of an unknown type are left out.
 */
fun List<GiftDynamicEntity>.toDynamicProvider(): DynamicProvider {
    val entities = this
    return object : DynamicProvider {
        override fun provideImages(callback: (Map<String, DynamicImage>) -> Unit) {
            callback(entities.filter { DynamicEntityType.findByType(it.type) == DynamicEntityType.PictureUrl }
                .associate { entity ->
                    entity.key to DynamicImage {
                        imageService().getBitmapSync(entity.value, Size(DYNAMIC_PICTURE_SIZE, DYNAMIC_PICTURE_SIZE))
                    }
                })
        }

        override fun provideTexts(callback: (Map<String, DynamicText>) -> Unit) {
            callback(entities.filter { DynamicEntityType.findByType(it.type) == DynamicEntityType.Text }
                .associate { it.key to DynamicText(it.value) })
        }
    }
}
