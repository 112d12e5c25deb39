package com.lanlatix.alrivio

import com.lanlatix.alrivio.deviceidservice.DeviceIdService
import com.lanlatix.frame.util.AppUtil

/**
 * The app's device id service, reading the application context when first asked.
 */
fun createDeviceIdService(): DeviceIdService = DeviceIdService { AppUtil.getContext() }
