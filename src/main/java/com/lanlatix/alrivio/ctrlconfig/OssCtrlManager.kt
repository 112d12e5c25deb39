/*
 * Fetches per-device on/off switches from object storage and stores the room H5 game
 * hardware-acceleration flag locally. fetchFileConfig builds a path from the device id, resolves
 * it to an OSS URL and downloads it in a coroutine, then reports the switch through the callback;
 * fetchControlConfig writes that result into CtrlConfigLocalService.
 */
package com.lanlatix.alrivio.ctrlconfig

import android.util.Log
import com.lanlatix.frame.download.manager.getDownloadManager
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.ext.launchSafely
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.BaseView
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.ctrlconfig.datasource.local.CtrlConfigLocalService
import com.lanlatix.frame.base.Resource
import app.download.types.DefaultResType
import java.io.File

class OssCtrlManager : BaseFrame<BaseView>() {

    companion object

    fun fetchControlConfig() {
        // The callback fires only on success or a 404, so other failures leave the stored flag
        // unchanged.
        fetchFileConfig("room_game_software") { value ->
            CtrlConfigLocalService.roomH5GameDisableHwAcc = value
            if (value) Log.i("OssCtrlManager", "fetchControlConfig: set roomH5GameDisableHwAcc = true")
        }
    }

    private fun buildConfigPath(fileName: String): String? {
        val deviceId = App.instance.deviceIdService.getDeviceId()
        // No device id means no per-device file, so the fetch is skipped and onResult never runs.
        if (deviceId.isEmpty()) return null

        return "/ctrl_config/$deviceId/$fileName.cfg"
    }

    fun fetchFileConfig(fileName: String, onResult: (Boolean) -> Unit) {
        launchSafely {
            val path = buildConfigPath(fileName)
            if (path.isNullOrEmpty()) return@launchSafely
            val ossUrl = getOssService().getUrl(path)
            if (ossUrl.isEmpty()) return@launchSafely

            val result = getDownloadManager().downloadResource(
                ossUrl,
                TaskPriority.NORMAL,
                DefaultResType(),
            )

            when (result) {
                is Resource.Success -> {
                    // If use() yields null, no result is reported.
                    result.data.use()?.let { fullPath ->
                        val file = File(fullPath).takeIf { it.exists() }
                        // Trimmed content must equal "1": "1\n" gives true, while "0", empty text
                        // or a missing file give false.
                        onResult(file?.readText()?.trim() == "1")
                    }
                }
                is Resource.Failure -> {
                    // 404：关闭开关；其它错误：不修改字段，保留旧值
                    if (404 == result.error.serverCode) onResult(false)
                }
            }
        }.onError { _, _ -> }
    }
}
