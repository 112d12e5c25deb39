package com.lanlatix.alrivio.config

import com.google.gson.annotations.SerializedName

/**
 * @Description 开关配置
 */
data class EnableSwitchConfig(
    /**
     * offlineH5Enable 启用离线h5包
     */
    @SerializedName("offlineH5Enable")
    val offlineH5Enable: Boolean,
    /**
     * offlineH5LoadEnable 启用离线h5加载
     */
    @SerializedName("offlineH5LoadEnable")
    val offlineH5LoadEnable: Boolean,
)
