/*
 * Extension functions on IProfileService that forward their arguments unchanged to its members
 * under other names, adding default values.
 */
package app.profile.service

import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.profile.data.ReportFrom
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.data.ReportType

/**
 * The report type defaults to OTHER when omitted.
 */
fun IProfileService.showReportUserDialog(targetUid:Long, reportFrom: ReportFrom, reportType:ReportType = ReportType.OTHER) {
    reportUser(targetUid, reportFrom, reportType)
}

/**
 * By default reads from cache, asks for no extra attributes and uses the UNDEFINED scene; the
 * return type is whatever fetchUserInfo returns.
 */
suspend fun IProfileService.getUserInfoByUid(targetUid: Long, useCache: Boolean = true, extraFields: Set<UserAttr>? = null, scene: GetProfileScene = GetProfileScene.UNDEFINED)
= fetchUserInfo(targetUid, useCache, extraFields, scene)

suspend fun IProfileService.getUsersInfoByUid(uidSet: Set<Long>, useCache: Boolean = true, extraFields: Set<UserAttr>? = null)
= fetchUserInfos(uidSet, useCache, extraFields)

/**
 * A null count is passed through to searchUsers as is.
 */
suspend fun IProfileService.getUsersInfoBySids(sIds: List<String>, extraFields: Set<UserAttr>? = null, count: Int? = null)
= searchUsers(sIds, extraFields, count)

suspend fun IProfileService.getDecor(uid: Long, concernSet: Set<DecorType>, needFull: Boolean = true)
= fetchDecorations(uid, concernSet, needFull)
