/*
 * Names the integer status codes a server response can carry, one enum constant per code, so
 * callers compare against a constant rather than a bare number.
 */
package com.lanlatix.frame.network.data

/**
 * code holds the raw value; constants are grouped by topic, not sorted by it, and nothing here
 * maps an Int back to a constant.
 */
enum class ServerCode(val code: Int) {
    TOKEN_EXPIRE(501),                         //501 token 失效
    JOIN_ROOM_BAN(502),                        //权限不足
    USER_NO_ROOM(510),                         //用户未在房间
    ROOM_CHAT_MUTE(513),                       //当前房间禁言
    GIFT_INVALID(517),                          //礼物不存在
    CURRENCY_NOT_ENOUGH(518),                  //金额不足
    MESSAGE_NO_MORE_NEW(524),                //没有更多未读消息
    LOGIN_REGISTER_LIMIT(527),               //注册频繁
    USER_BANNED(538),                          //用户被ban
    FOLLOW_BE_BLACK(539),                      //你已被对方拉黑
    GOODS_EXPIRED(540),                        //商品过期，购买失败
    ALREADY_IN_USE(546), //loading正在处理中请稍后

    HAS_SENSITIVE_WORD(542), //文字包含禁言词语
    ILLEGAL_PICTURE(543),
    OPERATION_LIMIT(544), // 1秒操作次数过多

    //密码错误
    ROOM_PASSWORD_VERIFY_FAILED(702),
    ROOM_NO_MORE_PASSWORD_CHANCE(706),
    ROOM_JOIN_NEED_PASSWORD(707),

    MESSAGE_UN_FOLLOW_YOU_LIMIT_SEND(800),     //你不是我的女粉，无法发送私信
    MESSAGE_UN_FOLLOW_YOU_CAN_SEND(801),       //可指定若干条私信发给在线粉丝

    //红包
    RED_PACKET_GRAB_UNABLE(910),            //你无法抢红包，请先充值再抢
    RED_PACKET_GRAB_COMPLETE(911),          //红包已经抢完啦
    RED_PACKET_HAS_GRABBED(912),            //你已经抢过这个红包啦

    GOOD_ALREADY_SOLD(915),                 //你太慢了，快去看看其他商品吧
    GOOD_INVALID(916),                      //该商品已下架
}
