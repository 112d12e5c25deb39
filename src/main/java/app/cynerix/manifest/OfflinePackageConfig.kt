package app.cynerix.manifest

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

// 单个离线包的配置信息
data class OfflinePackageConfig(
	@SerializedName("id") val id: String,//离线包id
	@SerializedName("name") val name: String,//离线包名字
	@SerializedName("runtime") val runtime: RuntimeConfig,//离线包对应的运行时
	@SerializedName("dependencies") val dependencies: List<Dependency>,//离线包对应的依赖
	@SerializedName("resources") val resources: List<PackageResource>,//离线包对应的资源信息
	@SerializedName("permissions") val permissions: List<String>,//离线包对应的权限列表
	@GsonNullable @SerializedName("customConfig") val customConfig: Map<String, Any>?,//自定义配置
	@SerializedName("lastUsedTime") var lastUsedTime: Long //离线包上次使用的时间
)
