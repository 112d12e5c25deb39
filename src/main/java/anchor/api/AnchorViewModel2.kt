/*
 * Declares the anchor view model's calls as seen from outside the anchor feature. Most return
 * LiveData for the caller to observe, and most of those wrap their value in Resource.
 * getAgencyInfo, getMessages and getSalaryIssueTip give a nullable value instead, and only
 * getQuickChatUsers and issueSalary return nothing.
 */
package anchor.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import anchor.data.AgencyInfo
import anchor.data.AnchorMessage
import anchor.data.RewardNotifyInfo
import anchor.data.SalaryIssueTip
import anchor.data.UnionAssistantInfo
import com.lanlatix.alrivio.module.anchor.data.AgencyActiveStatus
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageReplyCode
import com.lanlatix.alrivio.module.anchor.data.AnchorType
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData

/**
 * What the anchor feature's view model offers other screens (AnchorModule.createAnchorViewModel gives
 * it; the anchor part's AnchorViewModel implements it). Members as that implementation writes them.
 */
interface AnchorViewModel2 {
    fun getRewardLiveData(): ObservableLiveData<RewardNotifyInfo>

    /**
     * Typed MutableLiveData, unlike the read-only LiveData of the other getters, so callers
     * holding it can also set its value.
     */
    fun getQuickChatUsersSource(): MutableLiveData<Resource<ArrayList<UserInfo>>>

    fun getAgencyInfo(uid: Long): LiveData<AgencyInfo?>

    fun getAgencyActiveStatus(): LiveData<Resource<AgencyActiveStatus>>

    fun checkIsUnionAssistant(): LiveData<Resource<UnionAssistantInfo>>

    fun getAnchorType(cache: Boolean, fromScene: Int): LiveData<Resource<AnchorType>>

    fun getAnchorCenterGuideInfo(scene: FromScene): LiveData<Resource<String>>

    fun getQuickChatUsers()

    /**
     * uids and content are the two fields of AnchorRequest, the quick chat body.
     */
    fun quickChat(uids: List<Long>, content: String): LiveData<Resource<Any>>

    fun checkIsAnchor(cache: Boolean): LiveData<Resource<Boolean>>

    fun isSignedAnchor(uid: Long): LiveData<Resource<Boolean>>

    fun getBDCenter(): LiveData<Resource<Boolean>>

    /**
     * Takes the same three values that AnchorReplyRequest carries; the reply code is the enum type
     * here and an Int there.
     */
    fun replyAnchorMessage(messageId: Long, messageType: Int, replyCode: AnchorMessageReplyCode): LiveData<Resource<Any>>

    fun getMessages(): LiveData<AnchorMessage?>

    fun getSalaryIssueTip(): LiveData<SalaryIssueTip?>

    fun issueSalary(info: SalaryIssueTip)
}
