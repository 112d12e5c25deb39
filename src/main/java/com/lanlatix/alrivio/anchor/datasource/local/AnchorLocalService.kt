/*
 * Keeps per-account anchor flags and a cached message list in the private "pref_anchor"
 * SharedPreferences, through CachedPreferenceService, which is handed a preferences supplier and a
 * supplier of the self user id as a string. Every key ends with getUserIdKey(), so each signed-in
 * account reads and writes its own values. The tip flags are one-way: readers default to false and
 * setters only ever write true. The "cannot handle" messages are stored as one JSON string that is
 * overwritten as a whole.
 */
package com.lanlatix.alrivio.anchor.datasource.local

import android.content.Context
import anchor.data.CannotHandleMessage
import app.AppHolder
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.google.gson.reflect.TypeToken
import preference.CachedPreferenceService

class AnchorLocalService : CachedPreferenceService({
    AppUtil.getApp().getSharedPreferences("pref_anchor", Context.MODE_PRIVATE)
}, {
    ProfileModule.getSelfUserId().toString()
}) {
    fun isAgencySalaryToCheckTipSeen(agencyId: Int, userId: Int): Boolean {
        // Example: agencyId 7 and userId 42 read "key_agency_salary_to_check_tip_seen_7_42_"
        // followed by getUserIdKey(), so the same pair under another account is a separate flag.
        return getPreferences().getBoolean("key_agency_salary_to_check_tip_seen_${agencyId}_${userId}_${getUserIdKey()}", false)
    }

    // Nothing here resets the flag to false; once set, it stays set for that agency, user and
    // account.
    fun setAgencySalaryToCheckTipSeen(agencyId: Int, userId: Int) {
        val editor = getPreferences().edit()
        editor.putBoolean("key_agency_salary_to_check_tip_seen_${agencyId}_${userId}_${getUserIdKey()}", true)
        editor.apply()
    }

    fun isAgencySalaryIssuedTipSeen(agencyId: Int, userId: Int): Boolean {
        return getPreferences().getBoolean("key_agency_salary_issued_tip_seen_${agencyId}_${userId}_${getUserIdKey()}", false)
    }

    fun setAgencySalaryIssuedTipSeen(agencyId: Int, userId: Int) {
        val editor = getPreferences().edit()
        editor.putBoolean("key_agency_salary_issued_tip_seen_${agencyId}_${userId}_${getUserIdKey()}", true)
        editor.apply()
    }

    fun isAgencyManagerSalaryIssuedTipSeen(agencyId: Int, userId: Int): Boolean {
        return getPreferences().getBoolean("key_agency_manager_salary_issued_tip_seen_${agencyId}_${userId}_${getUserIdKey()}", false)
    }

    fun setAgencyManagerSalaryIssuedTipSeen(agencyId: Int, userId: Int) {
        val editor = getPreferences().edit()
        editor.putBoolean("key_agency_manager_salary_issued_tip_seen_${agencyId}_${userId}_${getUserIdKey()}", true)
        editor.apply()
    }

    /**
     * 获取"无法处理"消息列表
     */
    fun getCannotHandleMessages(): List<CannotHandleMessage> {
        // An absent entry comes back as an empty string, which takes the same path to an empty
        // result as broken JSON.
        val jsonString = getPreferences().getString("key_cannot_handle_msg_list_${getUserIdKey()}", "")
        // 解析失败时记录日志并按空处理
        val messages: List<CannotHandleMessage>? = try {
            getGson().fromJson(jsonString, object : TypeToken<List<CannotHandleMessage>>() {}.type)
        } catch (e: Exception) {
            AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        // Callers always receive a non-null list, empty when nothing is stored or parsing fails.
        return messages ?: listOf()
    }

    // Replaces the stored list rather than appending to it, so callers must pass the complete list
    // they want kept.
    fun saveCannotHandleMessages(msgList: List<CannotHandleMessage>) {
        val editor = getPreferences().edit()
        // A null result from toJson is stored as an empty string, which getCannotHandleMessages
        // reads back as an empty list.
        editor.putString("key_cannot_handle_msg_list_${getUserIdKey()}", msgList.toJson() ?: "")
        editor.apply()
    }
}
