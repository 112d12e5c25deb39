/*
 * Holds one offline package entry as Gson reads it from JSON; each property takes the key named in
 * its SerializedName, so minClientVersion is read from versioncode.
 */
package app.cynerix.manifest

import com.google.gson.annotations.SerializedName

// 单个离线包的信息
data class OfflinePackage(
	@SerializedName("id") val id: String,//离线包id
	@SerializedName("version") val version: String,//离线包版本
	@SerializedName("url") val url: String,//离线包下载链接
	@SerializedName("status") val status: String,//当前状态
	@SerializedName("size") val size: Long,//压缩包大小
	@SerializedName("md5") val md5: String,//压缩包文件md5
	@SerializedName("dependencies") val dependencies: List<Dependency>,//依赖列表
	@SerializedName("versioncode") val minClientVersion: Int,//最低支持的客户端版本
	@SerializedName("downloadStrategy") val downloadStrategy: String,//下载策略
	@SerializedName("priority") val priority: Long,//优先级
	@SerializedName("fallbackUrl") val fallbackUrl: String,//离线资源加载失败时的兜底链接
	@SerializedName("pageUrls") val pageUrls: List<String>,//需要命中对应离线包的页面

) {

	/**
	 * Declared outside the constructor, so equals, hashCode, copy and toString ignore it; starts
	 * at 0.
	 */
	var loadState: Int = 0;

}
