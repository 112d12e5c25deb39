package push.api

import com.google.gson.annotations.SerializedName

/** Body of PushApi.reportDeviceToken: the device's push (FCM) token. */
data class DeviceTokenReq(@SerializedName("device_token") val deviceToken: String)
