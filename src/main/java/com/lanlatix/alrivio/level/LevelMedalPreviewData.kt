package com.lanlatix.alrivio.level

/**
 * 勋章预览数据
 */
data class LevelMedalPreviewData(
    /**
     * 勋章ID
     */
    val medalId: Long,

    /**
     * 勋章名称
     */
    val medalName: String,

    /**
     * 勋章图标
     */
    val medalImg: String,

    /**
     * 勋章svga
     */
    val medalSvga: String,

    /**
     * 是否已获得
     */
    val obtain: Boolean
)
