package com.lanlatix.alrivio.module.theme.data

/** The kind of a theme's dynamic resource, told by its url's suffix (CHOSEN rule). */
enum class DynamicThemeResourceType(private val suffix: String?) {
    MP4(".mp4"),
    SVGA(".svga"),
    UNKNOWN(null);

    companion object {
        /** UNKNOWN for no url or another suffix; the query part of the url is not looked at. */
        fun fromUrl(url: String?): DynamicThemeResourceType {
            val path = url?.substringBefore('?')?.lowercase() ?: return UNKNOWN
            return entries.firstOrNull { it.suffix != null && path.endsWith(it.suffix) } ?: UNKNOWN
        }
    }
}
