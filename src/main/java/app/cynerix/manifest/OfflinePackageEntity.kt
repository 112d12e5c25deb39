/*
 * Links a package id and version to its folder, zip file and config, adding a key and disk size.
 */
package app.cynerix.manifest

import com.lanlatix.frame.util.FileUtils

import java.io.File

data class OfflinePackageEntity(
	val packageId: String,//离线包id
	val version: String,//离线包版本
	val packageDirPath: String,//离线包本体文件夹路径
	val zipPath: String,//离线包压缩文件路径
	val offlinePackageConfig: OfflinePackageConfig,
) {

	val key: String = KeyBuilder.buildKey(packageId, version)

	/**
	 * Measured once at construction, so later disk changes are not seen.
	 */
	val totalSize: Long = FileUtils.size(File(packageDirPath)) + FileUtils.size(File(zipPath))

	companion object KeyBuilder {
		val keyBuilder: KeyBuilder get() = KeyBuilder

		// For example, "a" and "1.2" give "a_1.2".
		fun buildKey(packageId: String, version: String): String{
			return "${packageId}_${version}"
		}
	}

}
