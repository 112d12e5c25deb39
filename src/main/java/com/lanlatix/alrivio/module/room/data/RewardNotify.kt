/*
 * Marker interface with no members; InviteRewardNotify implements it.
 */
package com.lanlatix.alrivio.module.room.data

interface RewardNotify {

}
