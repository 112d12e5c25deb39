/*
 * Keeps the medal levels of one type and which one is selected, publishing both through LiveData.
 * loadMedal must run first: it stores userInfo, sorts the medals by level, marks the one matching
 * selectedMedalId and emits the list, the detail and the index. chooseMedalLevel then moves the
 * selection in place and flags the new item to animate. getMedalVapPath downloads through
 * medalManager into a fresh LiveData. All work runs in scope coroutines.
 */
package com.lanlatix.alrivio.medal.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.medal.manager.medalManager
import com.lanlatix.alrivio.module.medal.data.MedalData
import com.lanlatix.alrivio.profile.data.UserInfo
import items.MedalSelectableItem
import kotlinx.coroutines.launch
import app.log.Logger
import com.lanlatix.frame.base.Resource

class MedalTypeDetailViewModel : BaseViewModel() {
    private var userInfo : UserInfo? = null

    /**
     * Position in medalList of the selected item; loadMedal sets it only when a medal matches.
     */
    private var selectedIndex = 0
    val selectedMedalLiveData = MutableLiveData<MedalDetail>()
    /**
     * This same mutable list is emitted, so item flags are changed in place rather than copied.
     */
    private val medalList: MutableList<MedalSelectableItem> = mutableListOf()
    val medalListLiveData = MutableLiveData<List<MedalSelectableItem>>()
    val selectedIndexLiveData = MutableLiveData<Int>()

    fun chooseMedalLevel(position: Int, item: MedalSelectableItem) {
        scope.launch {
            if (position == selectedIndex) return@launch
            medalList.forEach {
                // Matching is by medalId, not position; every item sharing the tapped id becomes
                // selected and animating, and all others are cleared.
                if (it.medalData.medalId == item.medalData.medalId) {
                    it.selected = true
                    it.animate = true
                } else {
                    it.selected = false
                    it.animate = false
                }
            }
            medalListLiveData.emitDefault(medalList)
            // Before loadMedal has stored a user, no detail is emitted, but the list and index
            // still update.
            userInfo?.let {
                selectedMedalLiveData.emitDefault(MedalDetail(item.medalData, it, item.medalData.isObtain))
            }
            selectedIndex = position
            selectedIndexLiveData.emitDefault(selectedIndex)
        }

    }

    /**
     * 获取所有勋章
     */
    fun loadMedal(uid: Long?, selectedMedalId: Long?, medalArray: ArrayList<MedalData>?, userInfo: UserInfo?) {
        if (uid == null || userInfo == null) {
            Logger.w("MedalDetailViewModel", "loadMedal return, for medalData is null")
            return
        }
        scope.launch {
            this@MedalTypeDetailViewModel.userInfo = userInfo
            // A null array yields an empty list, so an empty list is emitted and nothing is
            // selected.
            val sortList = medalArray?.toList()?.sortedBy { it.level } ?: listOf()
            medalList.clear()
            var selectedMedal: MedalData? = null
            sortList.forEachIndexed { index, medal ->
                val selected = selectedMedalId != null && selectedMedalId == medal.medalId
                if (selected) {
                    selectedIndex = index
                    selectedMedal = medal
                }

                val medalItem = MedalSelectableItem(medal).apply {
                    this.selected = selected
                    this.animate = false
                }

                medalList.add(medalItem)
            }
            medalListLiveData.emitDefault(medalList)
            // Detail and index are emitted only when a match was found.
            selectedMedal?.let { medal ->
                selectedMedalLiveData.emitDefault(MedalDetail(medal, userInfo, medal.isObtain))
                selectedIndexLiveData.emitDefault(selectedIndex)
            }
        }
    }

    /**
     * 下载vap
     */
    fun getMedalVapPath(url: String): LiveData<Resource<String>> {
        // Each call returns its own LiveData, which receives the Resource when the download
        // finishes.
        return ResultLiveData<Resource<String>>().also { liveData ->
            scope.launch { liveData.emitDefault(medalManager.downloadMedalVapPath(url)) }
        }
    }

    companion object{
    }
}
