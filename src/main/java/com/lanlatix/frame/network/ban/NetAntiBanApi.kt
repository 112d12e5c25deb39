package com.lanlatix.frame.network.ban

import com.lanlatix.frame.network.ban.data.HostGroup
import hostgroup.HostGroupListener

/**
 * Calling fetchConfig() with no argument forces a fetch, because forceUpdate defaults to true.
 * Getters reflect only the most recently merged config.
 */
interface NetAntiBanApi {

    /**
     * 获取域名分组列表，未配置时为空列表。
     */
    fun getHostGroups(): List<HostGroup>

    /**
     * 获取域名到候选列表的映射，未配置时为空。
     */
    fun getHostMapping(): Map<String, List<String>>

    /**
     * 获取 DNS 映射，未配置时为空。
     */
    fun getDnsMap(): Map<String, String>

    /**
     * 获取 host 替换映射（host -> 替换 host）。为 null 表示未配置。
     */
    fun getHostReplaceMap(): Map<String, String>?

    /** 是否启用防封号 */
    fun getEnabled(): Boolean

    /** 当前安装版本是否满足远端下发的最小支持版本 */
    fun getVersionSupported(): Boolean

    /** 拉取开关 */
    fun getFetchEnabled(): Boolean

    /**
     * 拉取远端防封号配置，成功后通知使用方域名分组、替换映射与 DNS 映射。
     *
     * @param forceUpdate 为 true 时忽略拉取间隔限制，立即拉取并重置轮询
     */
    fun fetchConfig(forceUpdate: Boolean = true)

    /** 注册回调接口 */
    fun setListener(listener: HostGroupListener)
}
