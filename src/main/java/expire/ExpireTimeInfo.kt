package expire

import com.google.gson.annotations.SerializedName

/** A room tag value that grants something until [expireTime] (epoch ms), e.g. the wedding mic mode. */
data class ExpireTimeInfo(@SerializedName("expireTime") val expireTime: Long)
