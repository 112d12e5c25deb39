package app.cynerix.manifest

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * Manifest 中的运行时配置
 *
 * @property mainEntry 主入口文件路径
 * @property routes 路由列表
 * @property webviewSettings WebView 配置（可为空）
 */
data class RuntimeConfig(
    /**
     * 主入口文件路径
     */
    @SerializedName("mainEntry")
    val mainEntry: String,
    /**
     * 路由列表
     */
    @SerializedName("routes")
    val routes: List<String>,
    /**
     * WebView 配置
     */
    @SerializedName("webviewSettings")
    @GsonNullable
    val webviewSettings: Map<String, Any?>?,
)
