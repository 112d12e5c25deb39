package com.lanlatix.frame.effect.data

/**
 * How an effect resource (gift, car, frame, ...) animates: the server's `animType` values. IMAGE,
 * SVGA and MP4 are the gift values (GiftAnimType); TC (Tencent TC effect mp4) follows them.
 */
enum class EffectAnimType(val type: Int) {
    IMAGE(0),
    SVGA(1),
    MP4(2),
    TC(3);

    companion object {
        /** The type of [type]; an unknown value shows as a still image. */
        @JvmStatic
        fun fromType(type: Int?): EffectAnimType = entries.firstOrNull { it.type == type } ?: IMAGE

        /** The type of [type]; null for a value this client does not know (the car download skips it). */
        @JvmStatic
        fun fromValue(type: Int?): EffectAnimType? = entries.firstOrNull { it.type == type }

        /** The type a resource url's file ending tells. */
        @JvmStatic
        fun fromUrl(url: String?): EffectAnimType {
            val path = url?.substringBefore('?')?.lowercase() ?: return IMAGE
            return when {
                path.endsWith(".svga") -> SVGA
                path.endsWith(".tcmp4") -> TC
                path.endsWith(".mp4") -> MP4
                else -> IMAGE
            }
        }
    }
}
