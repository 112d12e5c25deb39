/*
 * Relays the online audience manager's member list into LiveData. The view model registers itself
 * as a listener when constructed and unregisters in onCleared. Each change is posted with
 * postValue, so the callback need not run on the main thread.
 */
package com.lanlatix.alrivio.room.member.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.room.member.manager.OnlineAudienceMemberData
import com.lanlatix.alrivio.room.member.manager.getOnlineAudienceManager
import room.member.RoomMemberListener

class AudienceMembersViewModel : BaseViewModel(), RoomMemberListener {

    val members = MutableLiveData<List<OnlineAudienceMemberData>>()

    init {
        getOnlineAudienceManager().addListener(this)
    }

    override fun onMemberListChanged(members: List<OnlineAudienceMemberData>) {
        this.members.postValue(members)
    }

    override fun onCleared() {
        super.onCleared()
        getOnlineAudienceManager().removeListener(this)
    }

}
