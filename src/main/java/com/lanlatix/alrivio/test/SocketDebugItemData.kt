/*
 * Holds one debug message entry: its kind, uri, label, asset JSON path and an optional hook that
 * edits the JSON.
 */
package com.lanlatix.alrivio.test

import com.google.gson.JsonObject

data class SocketDebugItemData(
    val type:Type,
    val uri:String,//消息uri
    val desc:String,//消息描述
    val body:String,//消息体json，路径为assets文件路径
    val handler:((SocketDebugItemData,JsonObject) ->Unit)? = null
)
