package com.lanlatix.alrivio.imageselect.model

/** The picker's first cell, the camera: what it does follows the album's [mediaType]. */
data class AddInfo(val mediaType: MediaType)
