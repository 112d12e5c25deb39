/*
 * Exposes follow, fan, friend, blacklist and recommendation data to the UI as LiveData streams,
 * each filled by a coroutine launched on the view model's scope. Most methods call the lazily
 * created FollowApi or followManager, turn a Success whose payload is null into a Failure, pass
 * other failures on, and emit the outcome either to a long-lived field or to a fresh
 * ResultLiveData returned to the caller. Methods that return nothing deliver their results only
 * through the matching getter. The view model registers itself with followManager on creation and
 * unregisters in onCleared, and follow-state callbacks are relayed to getFollowChanges.
 */
package com.lanlatix.alrivio.follow.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.data.NetworkResDataNullError
import com.lanlatix.frame.statistics.CommonEventValue.Result
import com.lanlatix.alrivio.follow.manager.followManager
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.follow.data.FollowOpFrom
import com.lanlatix.alrivio.module.follow.stat.FollowStatEvent
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import app.follow.data.UserInfo2 as BlackListItem
import follow.FollowErrors
import app.follow.data.FollowingUser
import app.follow.data.FollowPageRequest
import follow.FollowRelation
import app.follow.data.FollowStatus
import app.follow.data.FollowUser
import app.follow.api.FollowApi
import app.room.frame.RoomFrameListener
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.follow.viewmodel.followUsers as followUsersTask
import app.follow.api2.FollowViewApi
import com.lanlatix.frame.base.Resource
import app.net.ApiResponse
import kotlinx.coroutines.launch

class FollowViewModel : BaseViewModel(), FollowViewApi, RoomFrameListener {
    /**
     * Follow-state updates pushed by followManager through onStateChanged, keyed by user id;
     * exposed by getFollowChanges.
     */
    private val mFollowedLiveData = MutableLiveData<Resource<Pair<Long, Boolean>>>()
    /**
     * Shared by removeFollower and resetFollowState; the Long in each pair tells observers whose
     * relation the status describes, which is the current user's id for resetFollowState.
     */
    private val mRelationChangesLiveData = MutableLiveData<Resource<Pair<Long, FollowStatus>>>()
    private val mFollowListLiveData = MutableLiveData<Resource<List<FollowingUser>>>()
    private val mFansListLiveData = MutableLiveData<Resource<List<FollowRelation>>>()
    private val mFollowEnabledLiveData = MutableLiveData<Resource<Boolean>>()
    private val mRecommendedUsersLiveData = MutableLiveData<Resource<List<UserInfo>>>()
    /**
     * Internal rather than private, so other code in this module can write it; here it is only
     * read, by getFollowStates.
     */
    internal val userFollowInfoData = MutableLiveData<Resource<List<Boolean>>>()
    /**
     * Internal for the same reason as userFollowInfoData; exposed read-only by getFollowUpdates.
     */
    internal val followStateData = MutableLiveData<Resource<Pair<Long, Boolean>>>()
    private val mFriendRanksLiveData = MutableLiveData<Resource<List<BlackListItem>>>()
    /**
     * Filled by setFollowSort and exposed by getFollowListState; search results use
     * mSearchFollowLiveData instead, so paging and searching never overwrite each other.
     */
    private val mFollowListStateLiveData: ObservableLiveData<Resource<List<FollowUser>>> = ObservableDataImpl()
    private val mSearchFollowLiveData = MutableLiveData<Resource<List<FollowUser>>>()
    /**
     * Created on first use from the app's network service, so building the view model makes no
     * network setup.
     */
    private val followHttpService: FollowApi by lazy { App.instance.networkService.create(FollowApi::class.java) }

    init {
        // Must stay paired with removeListener in onCleared, or followManager would keep holding
        // and calling this view model after it is cleared.
        followManager.addListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        followManager.removeListener(this)
    }

    override fun getRecommendedUsers(): LiveData<Resource<List<UserInfo>>> {
        return mRecommendedUsersLiveData
    }

    override fun getFollowStates(): LiveData<Resource<List<Boolean>>> {
        return userFollowInfoData
    }

    override fun getFollowUpdates(): LiveData<Resource<Pair<Long, Boolean>>> {
        return followStateData
    }

    override fun getFollowEnabled(): LiveData<Resource<Boolean>> {
        return mFollowEnabledLiveData
    }

    fun getFansList(): LiveData<Resource<List<FollowRelation>>> {
        return mFansListLiveData
    }

    fun getFollowingList(): LiveData<Resource<List<FollowingUser>>> {
        return mFollowListLiveData
    }

    override fun getFriendList(): LiveData<Resource<List<UserInfo>>> {
        // A new stream per call, so each caller sees only its own request; nothing is cached
        // between calls as with the field-backed getters.
        val data = ResultLiveData<Resource<List<UserInfo>>>()
        scope.launch {
            when (val following = followHttpService.getFollowMutual()) {
                is Resource.Success -> {
                    val list = following.data.data
                    // A successful response without a payload is reported as CommonDataNullError
                    // here, whereas the other loaders use NetworkResDataNullError.
                    if (list == null) {
                        data.emit(Resource.Failure(CommonDataNullError()))
                    } else {
                        data.emit(Resource.Success(list))
                    }
                }

                is Resource.Failure -> {
                    // Errors pass through FollowErrors.map before reaching the UI, unlike the list
                    // loaders, which forward raw failures.
                    data.emit(Resource.Failure(FollowErrors.map(following.error)))
                }
            }
        }
        return data
    }

    override fun getFriendRanks(): LiveData<Resource<List<BlackListItem>>> {
        return mFriendRanksLiveData
    }

    override fun getRelationChanges(): LiveData<Resource<Pair<Long, FollowStatus>>> {
        return mRelationChangesLiveData
    }

    override fun getFollowChanges(): LiveData<Resource<Pair<Long, Boolean>>> {
        return mFollowedLiveData
    }

    override fun getFollowListState(): ObservableLiveData<Resource<List<FollowUser>>> {
        return mFollowListStateLiveData
    }

    override fun onStateChanged(uid: Long, state: Boolean) {
        // Relays followManager's callback as a Success pair, for example uid 42 followed becomes
        // 42 to true on getFollowChanges.
        mFollowedLiveData.emit(Resource.Success(uid to state), false)
    }

    override fun followUser(uid: Long, from: FollowOpFrom, scene: FromScene): LiveData<Resource<Any>> {
        val data = ResultLiveData<Resource<Any>>()
        scope.launch {
            // Success is forwarded unchanged with its ApiResponse; only failures are rewritten by
            // FollowErrors.map, so module code calling followUserInner directly still gets raw
            // errors.
            when (val rest = followUserInner(uid, from, scene)) {
                is Resource.Success -> {
                    data.emit(rest)
                }

                is Resource.Failure -> {
                    val error = FollowErrors.map(rest.error)
                    data.emit(Resource.Failure(error))
                }
            }
        }
        return data
    }

    /**
     * Follows through followManager with the flag fixed to true, then records a FOLLOW stat event
     * with the uid and the from code before returning the unmapped result.
     */
    internal suspend fun followUserInner(
        uid: Long,
        from: FollowOpFrom,
        scene: FromScene
    ): Resource<ApiResponse<Any?>> {
        val rest = followManager.follow(uid, true, from, scene)
        val statEvent = FollowStatEvent(FollowStatEvent.Action.FOLLOW)
        statEvent.uidParam.set(uid)
        statEvent.fromParam.set(from.from)
        // Pairs the result with its stat outcome; the pair itself is not used
        rest to if (rest is Resource.Success) Result.SUCCESS else Result.FAILED
        if (rest is Resource.Failure) {
            // Only failures set the error parameter, so events for successful follows carry no
            // error value.
            statEvent.errorParam.set(rest.error.statError)
        }
        // Sent on both outcomes, after all parameters are set.
        statEvent.send()
        return rest
    }

    override fun unfollow(uid: Long, from: FollowOpFrom): LiveData<Resource<Any>> {
        val data = ResultLiveData<Resource<Any>>()
        scope.launch {
            // The helper receives the view model and the returned stream, so the result reaches
            // only this caller.
            unFollowUserAction(uid, from, this@FollowViewModel, data)
        }
        return data
    }

    /**
     * Returns nothing: fetches follow info for uid and publishes uid paired with the status on
     * getRelationChanges.
     */
    override fun removeFollower(uid: Long) {
        scope.launch {
            when (val rank = followHttpService.getFollowInfo(uid)) {
                is Resource.Success -> {
                    val status = rank.data.data
                    if (status == null) {
                        mRelationChangesLiveData.emit(Resource.Failure(NetworkResDataNullError()), false)
                    } else {
                        mRelationChangesLiveData.emit(
                            Resource.Success(
                                uid to status
                            ),
                            false
                        )
                    }
                }

                is Resource.Failure -> {
                    mRelationChangesLiveData.emit(Resource.Failure(rank.error), false)
                }
            }
        }
    }

    override fun removeFollowing(uid: Long): LiveData<Resource<Any?>> {
        val data = ResultLiveData<Resource<Any?>>()
        scope.launch {
            // The outcome arrives on the returned stream once the helper emits into it.
            addToBlackListTask(uid, data)
        }
        return data
    }

    /**
     * Loads followManager's blacklist and publishes it on getFriendRanks; callers observe that
     * getter for the result.
     */
    override fun clearFollowCache() {
        scope.launch {
            when (val res = followManager.getBlacklist()) {
                is Resource.Success -> {
                    val list = res.data.data
                    if (list == null) {
                        mFriendRanksLiveData.emit(Resource.Failure(NetworkResDataNullError()))
                    } else {
                        mFriendRanksLiveData.emit(Resource.Success(list))
                    }
                }

                is Resource.Failure -> {
                    // Forwarded as-is, without FollowErrors mapping.
                    mFriendRanksLiveData.emit(res)
                }
            }
        }
    }

    override fun updateFollowState(uid: Long, state: Boolean): LiveData<Boolean> {
        val data = ResultLiveData<Boolean>()
        scope.launch {
            // The helper receives the view model and the returned stream; state is not passed on.
            fetchIsFollowed(uid, this@FollowViewModel, data)
        }
        return data
    }

    /**
     * Loads recommended users for the given gender code and publishes them on getRecommendedUsers.
     */
    override fun setFollowTab(gender: Int) {
        scope.launch {
            when (val res = followHttpService.getRecommendUsers(gender)) {
                is Resource.Success -> {
                    val list = res.data.data
                    if (list == null) {
                        mRecommendedUsersLiveData.emit(Resource.Failure(NetworkResDataNullError()))
                    } else {
                        // Each entry is reduced to its user, keeping the server's order.
                        val data = list.map { it.user }
                        mRecommendedUsersLiveData.emit(Resource.Success(data))
                    }
                }

                is Resource.Failure -> {
                    mRecommendedUsersLiveData.emit(res)
                }
            }
        }
    }

    /**
     * Loads the given page of followed users, attaches each user's online flag, and publishes the
     * list on getFollowListState.
     */
    override fun setFollowSort(pageNum: Int) {
        scope.launch {
            when (val page = followHttpService.pageQueryFollowed(FollowPageRequest(pageNumReq = pageNum))) {
                is Resource.Success -> {
                    val wePage = page.data.data
                    if (wePage == null) {
                        mFollowListStateLiveData.emit(Resource.Failure(NetworkResDataNullError()))
                    } else {
                        // Duplicate uids collapse, so a page with uids 5, 7, 5 asks
                        // checkUsersOnline about just 5 and 7.
                        val map = wePage.list.map { it.uid }.toSet()
                        // This extra lookup happens before any emit, so observers get the page
                        // only once online states are known.
                        val onlineMap = ProfileModule.checkUsersOnline(map)
                        mFollowListStateLiveData.emit(Resource.Success(wePage.list.map {
                            FollowUser(
                                it,
                                onlineMap[it.uid] ?: false
                            )
                        }))
                    }
                }

                is Resource.Failure -> {
                    mFollowListStateLiveData.emit(page)
                }
            }
        }
    }

    override fun unfollowUser(uid: Long): LiveData<Resource<Any?>> {
        val data = ResultLiveData<Resource<Any?>>()
        scope.launch {
            // Result delivered on the returned stream by the helper.
            deleteBlackListTask(uid, data)
        }
        return data
    }

    override fun setFollowState(uid: Long, state: Boolean) {
        scope.launch {
            // Returns nothing; the helper gets the view model so it can publish through its
            // streams.
            fetchIsUserInBlackList(uid, state, this@FollowViewModel)
        }
    }

    override fun followUsers(uidSet: Set<Long>, from: FollowOpFrom, scene: FromScene) {
        scope.launch {
            // The alias names the package-level function so the call does not resolve to this
            // member of the same name and recurse.
            followUsersTask(uidSet, from, scene)
        }
    }

    override fun getFollowStatusMap(uids: Set<Long>, state: Boolean): LiveData<Map<Long, Boolean>> {
        val data = ResultLiveData<Map<Long, Boolean>>()
        scope.launch {
            // The helper fills the returned stream with a map of uid to status.
            batchGetFollowInfoTask(uids, state, data)
        }
        return data
    }

    /**
     * Search results, filled by searchFollow; distinct from getFollowingList, which loadFollowList
     * fills.
     */
    override fun getFollowList(): LiveData<Resource<List<FollowUser>>> {
        return mSearchFollowLiveData
    }

    override fun searchFollow(query: String?) {
        scope.launch {
            // Always requests the first page with the query as key, so a search yields at most one
            // page and a null query is sent as is.
            when (val page = followHttpService.pageQueryFollowed(
                    FollowPageRequest(
                        pageNumReq = 1,
                        key = query
                    )
                )) {
                is Resource.Success -> {
                    val wePage = page.data.data
                    if (wePage == null) {
                        mSearchFollowLiveData.emit(Resource.Failure(NetworkResDataNullError()))
                    } else {
                        val map = wePage.list.map { it.uid }.toSet()
                        val onlineMap = ProfileModule.checkUsersOnline(map)
                        mSearchFollowLiveData.emit(Resource.Success(wePage.list.map {
                            FollowUser(
                                it,
                                onlineMap[it.uid] ?: false
                            )
                        }))
                    }
                }

                is Resource.Failure -> {
                    mSearchFollowLiveData.emit(page)
                }
            }
        }
    }


    override fun refreshFollowList() {
        scope.launch {
            // The Boolean from showNewFans is published on getFollowEnabled.
            when (val result = followHttpService.showNewFans()) {
                is Resource.Success -> {
                    val data = result.data.data
                    if (data == null) {
                        mFollowEnabledLiveData.emit(Resource.Failure(NetworkResDataNullError()))
                    } else {
                        mFollowEnabledLiveData.emit(Resource.Success(data))
                    }
                }

                is Resource.Failure -> {
                    mFollowEnabledLiveData.emit(result)
                }
            }
        }
    }

    override fun setFollowNotify(uid: Long, state: Boolean) {
        scope.launch {
            // Returns nothing; the helper is handed the view model to publish its result.
            fetchIsUserFollowed(uid, state, this@FollowViewModel)
        }
    }

    /**
     * Not part of FollowViewApi; callers holding the concrete type trigger it and observe
     * getFollowingList.
     */
    fun loadFollowList() {
        scope.launch {
            when (val res = followHttpService.getFollowings()) {
                is Resource.Success -> {
                    val list = res.data.data
                    if (list == null) {
                        mFollowListLiveData.emit(Resource.Failure(NetworkResDataNullError()))
                    } else {
                        mFollowListLiveData.emit(Resource.Success(list))
                    }
                }

                is Resource.Failure -> {
                    mFollowListLiveData.emit(res)
                }
            }
        }
    }

    /**
     * Same pattern as loadFollowList, publishing fans on getFansList.
     */
    fun loadFansList() {
        scope.launch {
            when (val res = followHttpService.getFans()) {
                is Resource.Success -> {
                    val list = res.data.data
                    if (list == null) {
                        mFansListLiveData.emit(Resource.Failure(NetworkResDataNullError()))
                    } else {
                        mFansListLiveData.emit(Resource.Success(list))
                    }
                }

                is Resource.Failure -> {
                    mFansListLiveData.emit(res)
                }
            }
        }
    }

    override fun resetFollowState() {
        scope.launch {
            // Called without a uid, and the status is paired with the current user's id below.
            when (val follow = followHttpService.getFollowInfo()) {
                is Resource.Success -> {
                    val data = follow.data.data
                    if (data == null) {
                        mRelationChangesLiveData.emit(Resource.Failure(NetworkResDataNullError()), false)
                    } else {
                        // Keyed by selfUserId so observers of the shared relation stream can tell
                        // it from removeFollower's per-user results.
                        mRelationChangesLiveData.emit(
                            Resource.Success(
                                ProfileModule.selfUserId to data
                            ),
                            false
                        )
                    }
                }

                is Resource.Failure -> {
                    mRelationChangesLiveData.emit(Resource.Failure(follow.error), false)
                }
            }
        }
    }

    override fun isFollowing(uid: Long): LiveData<Boolean> {
        val data = ResultLiveData<Boolean>()
        scope.launch {
            // The helper receives the view model and fills the returned stream with the answer.
            fetchLocalFollow(uid, this@FollowViewModel, data)
        }
       return data
    }

}
