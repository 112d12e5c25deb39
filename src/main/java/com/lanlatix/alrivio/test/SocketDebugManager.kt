/*
 * Builds debug socket messages from JSON templates bundled as assets and pushes them to the
 * current user through an HTTP publish endpoint. request reads the item's asset file on the IO
 * dispatcher and parses it into a JsonObject. It stamps seqid with the current time and uid with
 * the account's uid, then lets the item's handler adjust the object. Finally it posts the
 * serialized JSON to publishSingleUser, with the uid as the channel. A single process-wide
 * instance is exposed through socketDebugManager.
 */
package com.lanlatix.alrivio.test

import android.util.Log
import com.lanlatix.frame.base.CommonParamError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.account.AccountModule
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonObject
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import java.nio.charset.Charset
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class SocketDebugManager {
    val httpService by createLazy { App.instance.networkService.create(PublishService::class.java) }

    /**
     * Every entry is of type User, so request sends each of these through the publish path; uri
     * and desc are not read by request, and body is a path relative to the assets root.
     */
    val items = listOf(
        SocketDebugItemData(Type.User,"DRAGON_TIGER_FIGHT_REWARD_NOTIFY", "龙虎斗广播", "json/DRAGON_TIGER_FIGHT_REWARD_NOTIFY.json"),
        SocketDebugItemData(Type.User,"GREEDY_BOX_REWARD_NOTIFY", "贪婪盒子广播", "json/GREEDY_BOX_REWARD_NOTIFY.json"),
        SocketDebugItemData(Type.User,"PERSONAL_LOTTERY_REWARD_NOTIFY", "个人版水果机Lucky777广播", "json/PERSONAL_LOTTERY_REWARD_NOTIFY.json"),
        SocketDebugItemData(Type.User,"GREEDYO_REWARD_NOTIFY", "水果机lucky fruit广播", "json/GREEDYO_REWARD_NOTIFY.json"),
        SocketDebugItemData(Type.User,"RUSSIAN_TURNTABLE_REWARD_NOTIFY", "俄罗斯转盘广播", "json/RUSSIAN_TURNTABLE_REWARD_NOTIFY.json"),
        SocketDebugItemData(Type.User,"SLOT_REWARD_NOTIFY", "jackpot广播", "json/SLOT_REWARD_NOTIFY.json"),
        SocketDebugItemData(Type.User,"NEW_SLOT_PRO_REWARD_NOTIFY", "jackpot slot广播", "json/NEW_SLOT_PRO_REWARD_NOTIFY.json"),
        SocketDebugItemData(Type.User,"TEEN_PATTI_REWARD_NOTIFY", "teen patti广播", "json/TEEN_PATTI_REWARD_NOTIFY.json"),
        SocketDebugItemData(Type.User,"TEXAS_POKER_REWARD_NOTIFY", "德州牛仔广播", "json/TEXAS_POKER_REWARD_NOTIFY.json"),
        SocketDebugItemData(Type.User,"COMMON_LEVEL_CHANGE_NOTIFY", "VIP升级广播", "json/COMMON_LEVEL_CHANGE_NOTIFY.json"),
        SocketDebugItemData(Type.User,"URI_CONGRATULATE_LEVEL_UP_NOTIFY", "财富升级广播", "json/URI_CONGRATULATE_LEVEL_UP_NOTIFY.json"),
        SocketDebugItemData(Type.User,"URI_LUCKYGIFT_LOTTERY_JACKPOT_NOTIFY", "幸运礼物全服横幅", "json/LUCKY_GIFT_JACKPOT_NOTIFY.json"),
        SocketDebugItemData(Type.User,"URI_LUCKYGIFT_LOTTERY_ROOM_NOTIFY", "幸运礼物房间横幅", "json/LUCKY_GIFT_ROOM_NOTIFY.json"),
    )

    /**
     * Starts as the first entry, which is not null because items is non-empty.
     */
    var currentItem: SocketDebugItemData? = items.firstOrNull()

    private fun readAssetFile(file: String): String? {
        return try {
            val inputStream = App.instance.applicationContext.assets.open(file)
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            val charset = Charset.forName("UTF-8")
            String(buffer, charset)
        } catch (e: Exception) {
            Log.e("SocketDebugManager", "json解析失败 {e:$e}")
            null
        }
    }

    // Replaces the value of every field named [key], including those in nested objects.
    private fun injectValueRecursive(jsonObject: JsonObject, key: String, value: Any?) {
        val keys = jsonObject.keySet()
        for (k in keys) {
            val child = jsonObject.get(k)
            // Nested objects are searched depth-first, and a matching key whose value is an object
            // is descended into rather than replaced. Arrays and their contents are left
            // untouched.
            if (child is JsonObject) {
                injectValueRecursive(child, key, value)
            } else {
                if (k == key) {
                    // Only String and Long values are written, so any other type, including null,
                    // leaves the field unchanged. For example, with value 42L,
                    // {"data":{"seqid":0}} becomes {"data":{"seqid":42}}.
                    if (value is String) jsonObject.addProperty(key, value)
                    if (value is Long) jsonObject.addProperty(key, value)
                }
            }
        }
    }

    /**
     * Room and any other non-User type return a Failure without doing any I/O.
     */
    suspend fun request(item: SocketDebugItemData): Resource<Any> = when (item.type) {
        Type.User -> {
            val body = withContext(Dispatcher.io()) {
                // Returning null from the block marks a read or parse failure, which is handled
                // after the block.
                val json = readAssetFile(item.body) ?: return@withContext null
                val jsonObject = GsonUtils.fromJson(json, JsonObject::class.java) ?: return@withContext null
                injectValueRecursive(jsonObject, "seqid", System.currentTimeMillis())
                // uid is written only if getUid returns a String or a Long.
                injectValueRecursive(jsonObject, "uid", AccountModule.getUid())
                // The handler runs after seqid and uid are stamped, so it can override them.
                item.handler?.invoke(item, jsonObject)
                jsonObject.toString()
            }
            if (body != null) {
                // The Resource returned by the HTTP call is passed back unchanged, so network
                // errors reach the caller through it.
                httpService.publishSingleUser(
                    AccountModule.getUid().toString(),
                    body.toRequestBody("application/json".toMediaType())
                )
            } else {
                Resource.Failure(CommonParamError("json解析失败"))
            }
        }
        else -> {
            Resource.Failure(CommonParamError("未实现"))
        }
    }
}

/**
 * Created on first access through the standard synchronized lazy.
 */
val socketDebugManager: SocketDebugManager by lazy { SocketDebugManager() }
