package com.lanlatix.alrivio.family.viewmodel.manage

import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.family.constant.FamilyJoinNeedReviewError
import com.lanlatix.alrivio.family.constant.FamilyMemberLimitError
import com.lanlatix.alrivio.family.manager.familyManager
import com.lanlatix.frame.base.Resource
import family.api.FamilyApi
import friend.family.FamilyInfo
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The join button of another family's detail page, through the family manager. */
@RunWith(RobolectricTestRunner::class)
class FamilyManageViewModelTest {

    /** A join the family must review (no family in the reply) answers so, not as joined; a full family answers its own error. */
    @Test
    fun `a join waiting for review or refused as full answers its own error`() {
        val field = familyManager.javaClass.getDeclaredField("familyHttpService\$delegate").apply { isAccessible = true }
        val original = field.get(familyManager)
        val viewModel = FamilyManageViewModel()
        fun join(reply: String): Resource<FamilyInfo>? {
            field.set(familyManager, lazyOf(LocalApi.of(FamilyApi::class.java, mapOf("joinLeaveFamily" to reply))))
            var result: Resource<FamilyInfo>? = null
            viewModel.joinFamily(7L).observeForever { result = it }
            LocalApi.idleUntil { result != null }
            return result
        }
        try {
            assertTrue((join("null") as Resource.Failure).error is FamilyJoinNeedReviewError)
            // FAMILY_MEMBER_OVER_LIMIT
            assertTrue((join("!722") as Resource.Failure).error is FamilyMemberLimitError)
        } finally {
            field.set(familyManager, original)
        }
    }
}
