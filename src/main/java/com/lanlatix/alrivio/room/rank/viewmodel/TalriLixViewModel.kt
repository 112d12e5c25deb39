/*
 * Loads and tracks a room's contribution ranking. The current room's total reaches contribute from
 * two sources: getRoomContribute's weekly board request and pushed update notices. getTalriLixList
 * fetches a ranking board for one period and publishes it, tagged with that period, on rankList.
 * The push listener is subscribed in init and unsubscribed in onCleared, so it lives exactly as
 * long as the view model.
 */
package com.lanlatix.alrivio.room.rank.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.room.rank.data.TalriLixType
import com.lanlatix.alrivio.room.sdk.service.roomService
import com.lanlatix.frame.base.Resource
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch
import app.room.ranking.TalriLixBoardApi
import app.talrilix.BoardInfo
import talrilix.ContributeUpdate
import app.talrilix.RankInfo
import app.talrilix.TalriLixReq

class TalriLixViewModel : BaseViewModel() {

    companion object {
        /**
         * Maps board periods to the time code sent in BoardInfo: DAILY sends 0 and WEEKLY sends 1.
         */
        enum class BoardTime(val time: Int) {
            DAILY(0),
            WEEKLY(1),
            ;
        }
    }

    /**
     * Exposed read-only; this class writes to it through emit2.
     */
    val contribute: LiveData<Long> = MutableLiveData()
    /**
     * Each value pairs the requested period with its result, so observers can match a list to the
     * period they asked for.
     */
    val rankList: LiveData<Pair<TalriLixType, Resource<List<RankInfo>>>> = MutableLiveData()

    private val talriLixHttpService by lazy { App.instance.networkService.create(TalriLixBoardApi::class.java) }

    private val contributeUpdateListener = object : UriSubscriber<ContributeUpdate>() {
        override val uri: String = "ROOM_CONTRIBUTE_UPDATE_NOTIFY"

        // Drops null payloads and notices for rooms other than the current one, including when no
        // room is current.
        override fun filter(data: ContributeUpdate?): Boolean {
            if (data == null) return false
            val roomId = roomService().roomSession.getCurrentRoomId()
            return roomId != null && roomId == data.roomId
        }

        override fun onReceive(data: ContributeUpdate) {
            val roomId = roomService().roomSession.getCurrentRoomId()
            // Checks the room again at delivery, so only notices for the room current at that
            // moment update contribute.
            if (roomId != null && roomId == data.roomId) {
                contribute.emit2(data.coins)
            }
        }
    }

    init {
        App.instance.networkService.subscribe(contributeUpdateListener)
    }

    fun getRoomContribute() {
        scope.launch {
            // With no current room nothing is fetched, and contribute keeps its previous value.
            val roomId = roomService().roomSession.getCurrentRoomId() ?: return@launch
            val req = TalriLixReq(
                boardInfo = BoardInfo(
                    range = 2,
                    type = 3,
                    time = BoardTime.WEEKLY.time, // 0:day | 1:week
                    roomId = roomId
                ),
                pullWhileEnterRoom = true
            )
            val res = talriLixHttpService.fetchRoomContributeRankBoard(req)
            // A failure, or a success whose data is null, is ignored and leaves the last total in
            // place.
            if (res is Resource.Failure) return@launch
            val contributeRes = (res as Resource.Success).data.data ?: return@launch
            contribute.emit2(contributeRes.contributeCoins)
        }
    }

    fun getTalriLixList(
        type: TalriLixType
    ) {
        scope.launch {
            // A missing room id becomes a failure, so observers still get a result for this type.
            val roomIdRes = roomService().roomSession.getCurrentRoomId()?.let { Resource.Success(it) } ?: Resource.Failure(CommonDataNullError())
            if (roomIdRes is Resource.Failure) {
                rankList.emit(Pair(type, roomIdRes), false)
                return@launch
            }
            val roomId = (roomIdRes as Resource.Success).data
            // Board date as yyyyMMdd. TODAY and THIS_WEEK use the current date in the default time
            // zone. YESTERDAY uses the UTC date one day back, and LAST_WEEK uses the UTC date
            // seven days back.
            val date: String = when (type) {
                TalriLixType.THIS_WEEK -> SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Date())
                TalriLixType.LAST_WEEK -> {
                    val instance = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    instance.add(Calendar.DAY_OF_YEAR, -7)
                    SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Date(instance.timeInMillis))
                }
                TalriLixType.TODAY -> SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Date())
                TalriLixType.YESTERDAY -> {
                    val instance = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    instance.add(Calendar.DAY_OF_YEAR, -1)
                    SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Date(instance.timeInMillis))
                }
            }

            val req = TalriLixReq(
                boardInfo = BoardInfo(
                    range = 2,
                    type = 3,
                    time = if(type.isDaily()) BoardTime.DAILY.time else BoardTime.WEEKLY.time, // 0:day | 1:week
                    roomId = roomId
                ),
                boardDate = date,
                pullWhileEnterRoom = false
            )
            val res = talriLixHttpService.fetchRoomContributeRankBoard(req)
            when (res) {
                is Resource.Success -> {
                    val rankList = res.data.data
                    // A success without data is reported as a CommonDataNullError failure.
                    if (rankList == null) {
                        val failure = Resource.Failure(CommonDataNullError())
                        this@TalriLixViewModel.rankList.emit(Pair(type, failure), false)
                    } else {
                        // Ranks are overwritten from list order, starting at 1: the first entry
                        // gets rank 1 and the third gets rank 3.
                        rankList.rankInfoList.forEachIndexed { index, rankInfo ->
                            rankInfo.rank = index+1
                        }
                        this@TalriLixViewModel.rankList.emit(Pair(type, Resource.Success(rankList.rankInfoList)), false)
                    }
                }
                is Resource.Failure -> this@TalriLixViewModel.rankList.emit(Pair(type, res), false)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the listener subscribed in init, so pushes stop reaching this cleared model.
        App.instance.networkService.unsubscribe(contributeUpdateListener)
    }
}
