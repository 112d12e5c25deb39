package theme

/**
 * 房间主题修改通知
 * @param roomId 房间 id
 * @param themeImg 房间主题图片
 * @param dynamicResourceUrl 动态资源 url
 * @param themeExtraConfigInfo 主题额外配置信息
 * */
data class ThemeUpdateNotify(
    val roomId: Long,
    val themeImg: String?,
    val dynamicResourceUrl: String?,
    val themeExtraConfigInfo: String?
)
