package app.cynerix.manifest

import com.google.gson.annotations.SerializedName

/**
 * Manifest 检查结果数据类
 *
 * 封装一次 manifest 检查操作的结果，包括更新的包列表、manifest 信息以及检查时间戳。
 */
data class ManifestCheckResult(
    /**
     * Manifest 版本
     */
    @SerializedName("manifestVersion")
    val manifestVersion: String,
    /**
     * Manifest URL
     */
    @SerializedName("manifestUrl")
    val manifestUrl: String,
    /**
     * Manifest 签名
     */
    @SerializedName("manifestSignature")
    val manifestSignature: String,
    /**
     * 更新的包列表
     */
    @SerializedName("updatedPackages")
    val updatedPackages: List<String>,
    /**
     * 检查时间戳
     */
    @SerializedName("timestamp")
    val timestamp: Long,
)
