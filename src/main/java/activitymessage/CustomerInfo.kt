package activitymessage

import com.google.gson.annotations.SerializedName

/** The customer service account (im/getCustomerInfo): the Me tab opens a session with it. */
data class CustomerInfo(
    @SerializedName("uid") val uid: Long,
    @SerializedName("isOnline") val isOnline: Boolean = false
)
