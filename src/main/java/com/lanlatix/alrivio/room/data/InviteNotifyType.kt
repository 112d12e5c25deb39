/*
 * Maps invite notifications to integer codes for invite, accept and reject.
 */
package com.lanlatix.alrivio.room.data

/**
 * @property type 邀请类型:1=邀请,2=接受邀请,3=拒绝邀请
 */
enum class InviteNotifyType(val type: Int){
    INVITE(1),
    ACCEPT_INVITE(2),
    REJECT_INVITE(3)
}
