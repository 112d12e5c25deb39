package app.gift

import com.google.gson.annotations.SerializedName

/**
 * 购买更新自定义礼物数量请求入参
 * @param resourceId Long 资源id
 * */
data class BuyUpdateCustomGiftNumReq(
    @SerializedName("resourceId") val resourceId: Long,
)
