package app.cynerix.manifest

import com.google.gson.annotations.SerializedName

import java.util.Date

// 配置信息（manifest）
data class OfflineH5Manifest(
	@SerializedName("appName") val appName: String,//app名称
	@SerializedName("publishTime") val publishTime: Date,//发布时间
	@SerializedName("version") val version: String,//manifest版本
	@SerializedName("packages") val packages: List<OfflinePackage>,//具体的离线包列表
)
