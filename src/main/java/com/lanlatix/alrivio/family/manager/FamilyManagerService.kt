package com.lanlatix.alrivio.family.manager

import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.alrivio.module.family.data.FamilyJoinMode
import com.lanlatix.alrivio.module.family.data.FamilyReviewOp
import com.lanlatix.frame.base.Resource as Resource2
import friend.family.FamilyInfo

interface FamilyManagerService : FrameManager<FamilyManagerObserver> {
    /**
     * Every argument is nullable here, unlike updateFamilyInfo, which requires all fields.
     */
    suspend fun createFamily(name: String?, desc: String?, cover: String?, joinMode: FamilyJoinMode?, joinLevel: Int?): Resource2<FamilyInfo>

    suspend fun quitFamily(familyId: Long): Resource2<Any>

    /**
     * familyId is a String here but a Long in the other calls, so convert before calling.
     */
    suspend fun updateFamilyInfo(familyId: String, name: String, desc: String, cover: String, joinMode: FamilyJoinMode, joinLevel: Int): Resource2<FamilyInfo>
    suspend fun getFamilyMembers(familyId: Long): Resource2<FamilyInfo>

    suspend fun kickMembers(familyId: Long, uids: List<Int>?): Resource2<FamilyInfo>
    suspend fun reviewJoinRequest(id: Int, op: FamilyReviewOp): Resource2<Any>

    suspend fun getFamilyDetail(familyId: Long): Resource2<FamilyInfo>

    suspend fun getFamilyCount(): Resource2<Int>

    /**
     * Not suspending, so UI code can call these without a coroutine.
     */
    fun isFamilyMember(familyId: Long): Boolean

    fun isFamilyOwner(familyId: Long): Boolean
}
