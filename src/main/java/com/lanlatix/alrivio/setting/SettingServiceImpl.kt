/*
 * Implements the setting service interface by handing back itself as the service.
 */
package com.lanlatix.alrivio.setting

import com.lanlatix.alrivio.module.setting.ISettingService

class SettingServiceImpl : ISettingService {
    override fun getService(): ISettingService {
        return this;
    }


}
