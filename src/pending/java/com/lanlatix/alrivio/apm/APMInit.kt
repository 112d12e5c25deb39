/*
 * Three suspend functions turn an ANR, memory leak or UI block stat into a parameter map. Each one
 * reports the map as an APMStatEvent with the matching action and writes it to the log under
 * tag_apm in pieces from splitLog. It then uploads the map's JSON as a long string and requests a
 * log upload with the matching APMLogType. One timestamp labels both the log lines and the
 * uploaded string.
 */
package com.lanlatix.alrivio.apm

import com.lanlatix.frame.apm.plugins.memory.memoryleak.LeakStat
import com.lanlatix.frame.apm.plugins.uiblock.ANRStat
import com.lanlatix.frame.apm.plugins.uiblock.BlockStat
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.log.data.APMLogType
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.apm.stat.APMStatEvent
import app.log.Logger
import logupload.LogUploadReason

suspend fun reportANR(anrStat: ANRStat) {
    // toMap()!! throws if the stat yields no map. boot_offset is the stat's timestamp minus the
    // app start time, for example 5000 - 2000 gives "3000".
    val params = anrStat.toMap()!!.apply {
        put("boot_offset", (anrStat.timestamp - App.instance.startTime).toString())
        put("cur_activity", AppUtil.currentActivityName())
    }
    APMStatEvent(APMStatEvent.Action.ANR).apply {
        setParams(params)
    }.report()

    // Read once, so the log lines and the uploaded string share the same label.
    val timeMillis = System.currentTimeMillis()
    Logger.splitLog(params.toString()).forEach {
        Logger.log("tag_apm", "anr($timeMillis) = $it")
    }
    App.instance.logService.run {
        uploadLongString("anr($timeMillis)", params.toJson2().toString())
        uploadLog(LogUploadReason.ApmLogRecord(APMLogType.ANR))
    }
}

suspend fun reportMemoryLeak(stat: LeakStat) {
    val params = stat.toMap()
    APMStatEvent(APMStatEvent.Action.MEMORY_LEAK).apply {
        // Only the argument to setParams is asserted non-null, so params stays nullable for the
        // logging and upload below.
        setParams(params!!)
    }.report()
    val timeMillis = System.currentTimeMillis()
    Logger.splitLog(params.toString()).forEach {
        Logger.log("tag_apm", "memory leak($timeMillis) = $it")
    }
    App.instance.logService.run {
        uploadLongString("memory leak($timeMillis)", params.toJson2().toString())
        uploadLog(LogUploadReason.ApmLogRecord(APMLogType.MEMORY_LEAK))
    }
}

suspend fun reportUiBlock(blockStat: BlockStat) {
    val params = blockStat.toMap()
    APMStatEvent(APMStatEvent.Action.UI_BLOCK).apply {
        setParams(params!!)
    }.report()
    val timeMillis = System.currentTimeMillis()
    Logger.splitLog(params.toString()).forEach {
        Logger.log("tag_apm", "ui block($timeMillis) = $it")
    }
    App.instance.logService.run {
        uploadLongString("ui block($timeMillis)", params.toJson2().toString())
        uploadLog(LogUploadReason.ApmLogRecord(APMLogType.UI_BLOCK))
    }
}
