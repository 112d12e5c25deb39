package app.profile.service

import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.profile.data.ReportFrom
import com.lanlatix.frame.statistics.ReportType

/**
 * reportType may be omitted and then defaults to OTHER.
 */
fun IProfileService.showReportUserDialog(targetUid:Long, reportFrom: ReportFrom, reportType:ReportType = ReportType.OTHER) {
    showReportUserDialog(targetUid, reportFrom, reportType)
}

/**
 * Defaults: cache on, no extra fields, UNDEFINED scene.
 */
suspend fun IProfileService.getUserInfoByUid(targetUid: Long, useCache: Boolean = true, extraFields: MutableSet<Long>? = null, source: GetProfileScene = GetProfileScene.UNDEFINED)
= getUserInfoByUid(targetUid, useCache, extraFields, source)

suspend fun IProfileService.getUsersInfoByUid(uids: MutableSet<Long>, useCache: Boolean = true, extraFields: MutableSet<Long>? = null)
= getUsersInfoByUid(uids, useCache, extraFields)

/**
 * extraFields and count default to null.
 */
suspend fun IProfileService.getUsersInfoBySids(sIds: List<Long>, extraFields: Set<Long>? = null, count: Int? = null)
= getUsersInfoBySids(sIds, extraFields, count)

suspend fun IProfileService.getDecor(uid: Long, concernSet: Set<Long>, needFull: Boolean = true)
= getDecor(uid, concernSet, needFull)
