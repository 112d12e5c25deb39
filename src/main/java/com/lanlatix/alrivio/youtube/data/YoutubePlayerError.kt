package com.lanlatix.alrivio.youtube.data

/**
 * ```
 * 常见的错误包括
 *  2（无效的参数值）
 *  5（内嵌播放器在加载视频时出错）
 *  100（请求的视频未找到，视频被标记为私有或者被管理员删除）
 *  101（视频所有者不允许在嵌入式播放器中播放此视频）
 *  150（和 101 一样，只是伪装成嵌入式播放器错误）
 * ```
 */
enum class YoutubePlayerError(val code: Int) {
    /**
     * 参数不合法
     */
    INVALID_PARAMETER(2),

    /**
     * html5错误
     */
    HTML5_ERROR(5),

    /**
     * 视频无法找到
     */
    VIDEO_NOT_FOUND(100),

    /**
     * 不允许播放
     */
    EMBEDDING_NOT_ALLOWED(101),

    /**
     * 不允许播放(同上)
     */
    EMBEDDING_NOT_ALLOWED_ALT(150);

    /**
     * Empty companion object, so extension functions can be written as YoutubePlayerError.xxx.
     */
    companion object
}
