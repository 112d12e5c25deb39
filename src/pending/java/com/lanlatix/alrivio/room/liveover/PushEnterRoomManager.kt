/*
 * Builds a LiveOverResult for one room id. It loads the room first. A positive end time returns
 * early with false and the owner uid. Otherwise the owner's user info and friend status are added,
 * with true.
 */
package com.lanlatix.alrivio.room.liveover

import lib.core.feature.friend.FriendRepository
import lib.core.feature.profile.UserInfoRepository
import lib.core.feature.room.RoomRepository
import lib.core.feature.room.liveover.data.LiveOverResult
import com.lanlatix.frame.base.AppError
import com.lanlatix.frame.base.Resource

object PushEnterRoomManager {

    suspend fun getLiveOverResult(roomId: Long): Resource<LiveOverResult> {
        val roomInfosResult = RoomRepository.getRoomInfos(setOf(roomId), true)
        val roomInfo = if (roomInfosResult is Resource.Success) roomInfosResult.data[roomId] else null
        // A failed lookup and a room missing from the returned map both yield a Failure.
        if (roomInfo == null) return Resource.Failure(AppError())
        if (roomInfo.endTime > 0) {
            return Resource.Success(LiveOverResult(false, roomInfo.ownerUid))
        }
        // Failures in the next two lookups do not fail the call: user info falls back to null and
        // friend status to false.
        val userInfoResult = UserInfoRepository.getUserInfo(roomInfo.ownerUid)
        val userInfo = if (userInfoResult is Resource.Success) userInfoResult.data else null
        val isFriendResult = FriendRepository.isFriend(roomInfo.ownerUid)
        val isFriend = if (isFriendResult is Resource.Success) isFriendResult.data else false
        return Resource.Success(LiveOverResult(true, roomInfo.ownerUid, userInfo, isFriend))
    }
}
