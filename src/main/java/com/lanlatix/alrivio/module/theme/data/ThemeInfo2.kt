package com.lanlatix.alrivio.module.theme.data

import com.lanlatix.frame.data.json.fromJson2
import com.lanlatix.frame.storage.file.WeFile

/**
 * The theme a room shows (ThemeManager builds it from the room info or a theme update push, the
 * ThemeView listeners and ThemeRepository.getThemeDownloadState hand it on): the theme image, its
 * dynamic resource (MP4 or SVGA, by the url's suffix), and the seat decoration that the theme's extra
 * config ([extraInfo], RoomDecorateInfo JSON) gives. [file] is the dynamic resource once downloaded.
 * The wedding, video and gifter battle rooms show fixed backgrounds: their themes are markers ([special]).
 */
data class ThemeInfo2(
    val primaryThemeUrl: String? = null,
    val dynamicThemeResourceUrl: String? = null,
    val extraInfo: String? = null,
    private val special: String? = null,
) {
    var file: WeFile? = null

    val resType: DynamicThemeResourceType get() = DynamicThemeResourceType.fromUrl(dynamicThemeResourceUrl)

    val resourceType: DynamicThemeResourceType get() = resType

    val imageUrl: String get() = primaryThemeUrl.orEmpty()

    val svgaUrl: String get() = dynamicThemeResourceUrl.orEmpty()

    /** A dynamic resource of a type the room can play. */
    val isAvailable: Boolean get() = resType != DynamicThemeResourceType.UNKNOWN

    val displayType: DisplayThemeType
        get() = when {
            isAvailable -> DisplayThemeType.Dynamic
            !primaryThemeUrl.isNullOrEmpty() -> DisplayThemeType.Static
            else -> DisplayThemeType.None
        }

    val decorateInfo: RoomDecorateInfo? by lazy { extraInfo.fromJson2(RoomDecorateInfo::class.java) }

    fun localFile(): WeFile? = file

    companion object {
        /** No theme: the room's default background. */
        fun empty(): ThemeInfo2 = ThemeInfo2()

        fun weddingTheme(): ThemeInfo2 = ThemeInfo2(special = "wedding")

        fun videoCydeLia(): ThemeInfo2 = ThemeInfo2(special = "video")

        fun gifterBattleTheme(): ThemeInfo2 = ThemeInfo2(special = "gifter_battle")
    }
}
