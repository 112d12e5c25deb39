package com.lanlatix.alrivio.module.setting

/**
 * The settings feature as other modules reach it.
 */
interface ISettingService {
    fun getService(): ISettingService
}
