package app.family

import com.lanlatix.alrivio.module.family.data.FamilyMedal
import friend.family.FamilyApplyRecord
import friend.family.FamilyMember
import operate.OperateItem

/**
 * 统一家族用户点击回调
 *
 */
interface FamilyClickListener {
    /**
     * 点击家族列表item
     *
     * @param familyId 要点击的家族ID
     */
    fun onFamilyClick(familyId: Long) {}

    /**
     * 点击家族成员更多操作
     */
    fun onMemberMoreClick(contributionInfo: FamilyMember) {}

    /**
     * 点击家族爵位
     *
     * @param item 要点击的勋章
     */
    fun onFamilyMedalClick(item: FamilyMedal) {}

    /**
     * 点击家族申请列表item
     *
     * @param record 点击的申请记录
     */
    fun onAgreeFamilyJoinApplyClick(record: FamilyApplyRecord) {}

    /**
     * 点击家族申请列表item
     *
     * @param record 点击的申请记录
     */
    fun onRejectFamilyJoinApplyClick(record: FamilyApplyRecord) {}

    /**
     * 点击家族操作栏
     *
     * @param item 点击的操作项
     */
    fun onOperateItemClick(item: OperateItem) {}
}
