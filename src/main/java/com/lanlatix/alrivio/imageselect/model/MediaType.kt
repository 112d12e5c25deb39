package com.lanlatix.alrivio.imageselect.model

/**
 * Kind of media the picker offers, and the kind it handed back: images, videos, or both.
 */
enum class MediaType {
    IMAGE,
    VIDEO,
    ALL
}
