/*
 * Defines family operations as a FrameManager over FamilyManagerObserver. Suspending calls create,
 * update, join, leave and review families, fetch family data and count unhandled join
 * applications, and each returns its outcome wrapped in a Resource. Two plain functions check
 * ownership and membership by family id. Callers must invoke the suspend functions from a
 * coroutine or another suspend function.
 */
package com.lanlatix.alrivio.family.manager

import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.alrivio.module.family.data.FamilyJoinMode
import com.lanlatix.alrivio.module.family.data.FamilyReviewOp
import com.lanlatix.frame.base.Resource
import friend.family.FamilyInfo

interface FamilyManagerService : FrameManager<FamilyManagerObserver> {
    /**
     * Every argument is nullable here, unlike createFamily, which requires all fields.
     */
    suspend fun updateFamily(coverUrl: String?, name: String?, announcement: String?, joinMode: FamilyJoinMode?, requirementLevel: Int?): Resource<FamilyInfo>

    suspend fun leaveFamily(familyId: Long): Resource<Any>

    suspend fun createFamily(coverUrl: String, name: String, tag: String, announcement: String, joinMode: FamilyJoinMode, requirementLevel: Int): Resource<FamilyInfo>
    suspend fun joinFamily(familyId: Long): Resource<FamilyInfo>

    suspend fun getFamilyInfo(familyId: Long, uids: List<Int>?): Resource<FamilyInfo>
    suspend fun review(requestId: Int, reviewOp: FamilyReviewOp): Resource<Any>

    suspend fun getUserFamilyInfo(userId: Long): Resource<FamilyInfo>

    suspend fun getApplyJoinFamilyUnHandleNum(): Resource<Int>

    /**
     * Unlike the calls above, these two checks are not suspending, so callers can use them outside
     * a coroutine.
     */
    fun isFamilyMember(familyId: Long): Boolean

    fun isFamilyOwner(familyId: Long): Boolean
}
