/*
 * Gson request body for using one backpack good on a list of receivers, optionally inside a room.
 * Every property is private, so callers only build and send it.
 */
package app.backpack.data

import com.google.gson.annotations.SerializedName

/**
 * seqId defaults to the current epoch milliseconds at construction, so each instance built without
 * one carries its own value. With Gson's default settings, a null fromScene or roomId is left out
 * of the JSON.
 */
data class BatchUseUserPackageReq(
    @SerializedName("goodId")
    private val goodId: Long?,
    @SerializedName("goodsCount")
    private val goodsCount: Int,
    @SerializedName("goodsValue")
    private val goodsValue: Long,
    @SerializedName("linkId")
    private val linkId: Int,
    @SerializedName("type")
    private val type: Int,
    @SerializedName("userId")
    private val userId: Long,
    @SerializedName("receivers")
    private val receivers: List<Long>,
    @SerializedName("roomId")
    private val roomId: Long?,
    @SerializedName("seqId")
    private val seqId:Long = System.currentTimeMillis(),
    @SerializedName("fromScene")
    private val fromScene:Int? = null,
    @SerializedName("needPersonalNotify")
    private val needPersonalNotify:Int = 0,
    @SerializedName("topicId")
    private val topicId:Long = 0
)
