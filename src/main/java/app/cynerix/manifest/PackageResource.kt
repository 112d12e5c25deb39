package app.cynerix.manifest

import com.google.gson.annotations.SerializedName

/**
 * Manifest 中的资源文件信息
 *
 * @property file 文件路径
 * @property fileMd5 文件 MD5 哈希值
 */
data class PackageResource(
    /**
     * 资源文件路径
     */
    @SerializedName("file")
    val file: String,
    /**
     * 资源文件 MD5 哈希值
     */
    @SerializedName("fileMd5")
    val fileMd5: String,
)
