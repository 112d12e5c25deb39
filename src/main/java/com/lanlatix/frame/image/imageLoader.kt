package com.lanlatix.frame.image

/** The image service under the name the effect configs and party pages use. */
val imageLoader: ImageLoader get() = imageService

fun imageLoader(): ImageLoader = imageService
