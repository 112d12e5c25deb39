/*
 * Statistics event for the offline H5 pipeline, reported under the name offline_h5_v3. A caller
 * builds it with one action, from Action or any other EventAction, sets whichever parameter keys
 * apply and then reports it. The nested enums supply the string values written into those keys,
 * each paired with a human-readable description.
 */
package com.lanlatix.frame.cynerix.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

class OfflineH5StatEvent(action: EventAction) : StatisticsEvent("offline_h5_v3") {

    /**
     * Fixed at construction, so one instance describes one stage of the pipeline.
     */
    override val action: EventAction = action

    enum class Action(override val value: String, val desc: String) : EventAction {
        SNIFF("sniff", "嗅探流程"),
        MANIFEST("manifest", "清单流程"),
        PACKAGE("package", "离线包安装流程"),
        MATCH("match", "匹配流程"),
        LOAD("load", "加载流程"),
        STORAGE_USAGE("storage_usage", "存储使用情况")
    }

    // region Param Keys
    val opKey = EventParam("op")
    val durationKey = EventParam("duration")


    val resultKey = EventParam("result")
    val reasonKey = EventParam("reason")
    val failureReasonKey = EventParam("failure_reason")

    /**
     * Generic slots whose meaning depends on the action; for LOAD the WebView loader puts the
     * package id in str2Key, the version in str3Key and the fallback flag in int3Key.
     */
    val str1Key = EventParam("str_key_1")
    val str2Key = EventParam("str_key_2")
    val str3Key = EventParam("str_key_3")
    val str4Key = EventParam("str_key_4")
    val str5Key = EventParam("str_key_5")
    val int1Key = EventParam("int_key_1")
    /**
     * 记录是否为主动刷新
     */
    val int2Key = EventParam("int_key_2")
    /**
     * 记录是否为降级查询
     */
    val int3Key = EventParam("int_key_3")
    val long1Key = EventParam("long_key_1")

    /**
     * For LOAD this holds a LoadType value, and webUrlKey holds the url after redirect.
     */
    val typeKey = EventParam("type")
    val webUrlKey = EventParam("web_url")

    val str6Key = EventParam("str_key_6")
    val str7Key = EventParam("str_key_7")
    val str8Key = EventParam("str_key_8")
    val long3Key = EventParam("long_key_3")

    // endregion

    // region Enums

    enum class SniffStep(override val value: String, val desc: String) : EventAction {
        DOWNLOAD("download", "下载"),
        PARSE("parse", "解析"),
    }

    /**
     * Values for the stages of url matching; the fallback entry's value string differs from its
     * constant name.
     */
    enum class MatchStep(override val value: String, val desc: String) : EventAction {
        WAIT_INIT_JOB("wait_init_job", "等待初始化任务"),
        FIND_MATCH_PACKAGE_IN_MANIFEST("find_match_package_in_manifest", "查找匹配的离线包"),
        CHECK_MATCH_VERSION("check_match_version", "检查匹配的离线包版本"),
        FALLBACK_LOCAL_OLD_VERSION("fallback_to_local_old_version", "回退本地旧版本"),
        FINISH("finish", "完成");
    }

    enum class ManifestStep(override val value: String, val desc: String) : EventAction {
        DOWNLOAD("download", "下载"),
        PARSE("parse", "解析"),
        VERIFY_SIGNATURE("verify_signature", "校验签名")
    }

    enum class PackageStep(override val value: String, val desc: String) : EventAction {
        DOWNLOAD("download", "下载"),
        UNZIP("unzip", "解压"),
        /**
         * Its value reads verify_md5_zip while the constant reads ZIP_MD5, so match on the value
         * string when querying reports.
         */
        VERIFY_ZIP_MD5("verify_md5_zip", "校验ZIP包MD5"),
        VERIFY_CONTENT("verify_content", "校验解压后内容");
    }

    enum class LoadType(override val value: String, val desc: String) : EventAction {
        ONLINE("online", "在线"),
        OFFLINE("offline", "离线")
    }

    /**
     * Failure reasons, covering signature, unzip and rename errors as well as manifest and package
     * lookups that find nothing.
     */
    enum class Reason(override val value: String, val desc: String) : EventAction {
        SIGNATURE_ERROR("signature_error", "签名错误"),
        UNZIP_ERROR("unzip_error", "解压错误"),
        RENAME_ERROR("rename_error", "重命名错误"),
        MANIFEST_PACKAGES_EMPTY("manifest_packages_empty", "manifest.packages为空"),
        MANIFEST_NO_MATCH_PACKAGE("manifest_no_match_package", "manifest.packages中没有能匹配url的"),
        PACKAGE_NOT_FOUND("package_not_found", "离线包未找到"),
        PACKAGE_DEPENDENCY_NOT_FOUND("package_dependency_not_found", "离线包依赖包未找到"),
        NO_LOCAL_OLD_VERSION("no_local_old_version", "没有本地旧版本"),
        NO_AVAILABLE_PACKAGE("no_available_package", "没有可用的离线包"),;
    }

    // endregion

}
