/*
 * The API server stand-in's message area: the message list's other rows (SessionApi): common messages (gift notices)
 * and their unread counts, activity reward messages, the customer service account, the picture check and the chat
 * AI's pending question. Common messages and activity rewards are written by the systems that cause them (a gift
 * area, an activity) through [Notices.addCommonMessage] / [Notices.addActivityReward]; reading clears their counts.
 */
package server.message

import com.google.gson.JsonObject
import server.core.ApiError
import server.core.Codes
import server.core.Routes
import server.core.Server

/** One common message of a user (ActivityMessage), with its type and status (0 unread, 1 read). */
class CommonMessage(val id: Long, val uid: Long, val type: Int, val createTime: Long, val giftJson: String?, val clickActionJson: String?) {
    var status = 0
}

/** One activity reward message of a user (ActivityRewardInfo's fields, as the app reads them). */
class ActivityReward(val uid: Long, val info: JsonObject) {
    var read = false
}

class Notices(private val server: Server) {
    val common = ArrayList<CommonMessage>()
    val rewards = ArrayList<ActivityReward>()
    /** Common messages that another area keeps, by type: the user's records (e.g. the profile area's medal history, type 2). */
    val sources = HashMap<Int, (Long) -> List<Map<String, Any?>>>()
    /** The customer service account's uid (seed "message.customerService", one of the seed users), 0 when none. */
    var customerUid = 0L

    /** A common message for [uid] (type 1: gift notice), for the area whose handling causes it. */
    fun addCommonMessage(uid: Long, type: Int, giftJson: String?, clickActionJson: String?): CommonMessage =
        CommonMessage(server.state.nextId(), uid, type, System.currentTimeMillis(), giftJson, clickActionJson).also { common.add(it) }

    /** An activity reward message for [uid] (activityId, activityName, rewardPackageItems, issueTime, ...). */
    fun addActivityReward(uid: Long, info: JsonObject) = rewards.add(ActivityReward(uid, info))

    fun seed() {
        customerUid = server.state.seedOf("message").get("customerService")?.asLong ?: 0L
    }

    fun register(routes: Routes) {
        routes.get("im/commonMessage/getUnReadNum") {
            common.filter { it.uid == me.uid && it.status == 0 }.groupBy { it.type }
                .map { (type, list) -> mapOf("messageType" to type, "num" to list.size) }
        }
        // A page (currentPage from 1) of the caller's common messages of one type, newest first.
        routes.get("im/commonMessage/getList") {
            val type = int("messageType") ?: throw ApiError(Codes.INVALID_PARAM, "missing messageType")
            val page = (int("currentPage") ?: 1).coerceAtLeast(1)
            val size = (int("pageSize") ?: 20).coerceAtLeast(1)
            val mine = sources[type]?.invoke(me.uid) ?: common.filter { it.uid == me.uid && it.type == type }.sortedByDescending { it.createTime }.map {
                mapOf("id" to it.id, "createTime" to it.createTime, "giftJson" to it.giftJson, "clickActionJson" to it.clickActionJson)
            }
            val records = mine.drop((page - 1) * size).take(size)
            mapOf("records" to records, "total" to mine.size, "size" to size, "current" to page)
        }
        // Sets the status (1 read) of the caller's messages of that type among ids.
        routes.post("im/commonMessage/batchUpdateStatus") {
            val ids = params.getAsJsonArray("ids")?.map { it.asLong }?.toSet() ?: throw ApiError(Codes.INVALID_PARAM, "missing ids")
            val type = int("messageType")
            val status = int("newStatus") ?: throw ApiError(Codes.INVALID_PARAM, "missing newStatus")
            common.filter { it.uid == me.uid && it.id in ids && it.type == type }.forEach { it.status = status }
            null
        }
        routes.get("activity/activity_reward/count") {
            val mine = rewards.filter { it.uid == me.uid }
            val last = mine.lastOrNull()?.info
            mapOf(
                "unreadCount" to mine.count { !it.read },
                "lastRewardTime" to last?.get("issueTime")?.asLong,
                "activityName" to last?.get("activityName")?.asString,
            )
        }
        // The caller's activity rewards, newest first; listing them reads them.
        routes.get("activity/activity_reward/list") {
            val mine = rewards.filter { it.uid == me.uid }
            mine.forEach { it.read = true }
            mine.reversed().map { it.info }
        }
        routes.get("im/getCustomerInfo") {
            me
            if (customerUid == 0L) throw ApiError(Codes.NO_EXIST, "no customer service")
            mapOf("uid" to customerUid, "isOnline" to server.isOnline(customerUid))
        }
        // For each uid asked, whether it is the customer service account.
        routes.get("im/checkCustomer") {
            me
            // Retrofit repeats the name for a list: core gives the values as an array (one value: a plain value).
            val uids = params.get("uids")?.let { if (it.isJsonArray) it.asJsonArray.map { v -> v.asString } else listOf(it.asString) }
                .orEmpty().mapNotNull { it.toLongOrNull() }
            uids.associate { it.toString() to (it == customerUid) }
        }
        // An uploaded picture's check before it is sent: a picture this server did not serve is refused.
        routes.post("config/checkPicture") {
            me
            val url = need("picUrl")
            if (!url.startsWith(server.baseUrl)) throw ApiError(Codes.INVALID_PARAM, "unknown picture")
            null
        }
        // Whether the chat AI still works on a question of the caller: no AI answers here, so none is ever pending.
        routes.get("session/incomplete_chatgpt_ask") {
            me
            false
        }
    }
}
