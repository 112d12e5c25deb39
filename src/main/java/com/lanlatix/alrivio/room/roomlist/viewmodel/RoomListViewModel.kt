package com.lanlatix.alrivio.room.roomlist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.room.GetRoomListRes
import app.room.api2.RoomApi
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.operation.banner.data.BannerInfo
import com.lanlatix.alrivio.module.operation.banner.data.BannerType
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.CountryRoomListResult
import com.lanlatix.alrivio.module.room.data.RoomDataMarker
import com.lanlatix.alrivio.module.room.data.RoomListItemData
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.room.data.RoomListType
import com.lanlatix.alrivio.room.roomlist.RoomListCountryData
import com.lanlatix.alrivio.room.roomlist.RoomListEntrance
import com.lanlatix.alrivio.room.roomlist.RoomListEntranceData
import com.lanlatix.alrivio.room.roomlist.RoomListTopBannerData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

/**
 * The room lists of the home room tab, paged by offset over RoomApi.getRoomList (PAGE_SIZE rooms a page; a
 * refresh starts again at offset 0, a load-more goes on at the offset the last page gave). Subclasses name
 * the list type they ask for; this one asks for the popular list.
 */
open class RoomListViewModel : BaseViewModel() {
    open val roomListType: RoomListType = RoomListType.HOT

    private val roomHttpService by lazy { App.instance.networkService.create(RoomApi::class.java) }

    /** The offset the last page of each list gave, by the country and mic mode it asks for. */
    private val nextOffsets = mutableMapOf<Pair<String?, Int?>, Int>()

    /** (country code asked for, its page): a country tab keeps only the pages of its own code. */
    val countryRoomList: LiveData<Pair<String, Resource<CountryRoomListResult>>> = MutableLiveData()

    val followRoomList: LiveData<Resource<List<RoomDataMarker>>> = MutableLiveData()

    val videoRoomList: LiveData<Resource<List<RoomDataMarker>>> = MutableLiveData()

    /** The country code whose tab is to reload (shared by the tabs through their parent). */
    val popularCountryCode: LiveData<String> = MutableLiveData()

    private val roomList: LiveData<List<RoomDataMarker>> = MutableLiveData()

    /** The codes of the countries that have rooms, as the last page named them (the country picker offers these). */
    val countryList: LiveData<List<String>> = MutableLiveData()

    /** The home top banners, as the operation module gave them at the last refresh. */
    private var topBanners: List<BannerInfo> = emptyList()

    /** The rows above the country tabs' lists: the top banners (when there are any), the entrances and the row of countries that have rooms. */
    fun roomListData(): LiveData<List<RoomDataMarker>> = roomList

    fun updateCountryList(countryList: List<String>) {
        this.countryList.emit(countryList)
        roomList.emit(listOfNotNull(
            topBanners.takeIf { it.isNotEmpty() }?.let { RoomListTopBannerData(it) },
            RoomListEntranceData(RoomListEntrance.entries),
            RoomListCountryData(countryList)
        ))
    }

    /** Asks the operation module for the home top banners; the rows above the lists show them from then on. */
    fun loadTopBanners() {
        viewModelScope.launch {
            val banners = OperationModule.fetchBannersByType(listOf(BannerType.HOME_TOP_BANNER))
            if (banners !is Resource.Success) return@launch
            topBanners = banners.data[BannerType.HOME_TOP_BANNER].orEmpty()
            countryList.value?.let { updateCountryList(it) }
        }
    }

    /**
     * Loads a page of the country's rooms ("" for all countries) and asks that country's tab to show it; the
     * page's country codes make the row of country tabs above the lists.
     */
    fun loadRoomList(isRefresh: Boolean, countryCode: String) {
        popularCountryCode.emit(countryCode)
        viewModelScope.launch {
            val page = requestPage(isRefresh, countryCode.ifEmpty { null }, null)
            if (page is Resource.Success) updateCountryList(page.data.countryCodeList)
            countryRoomList.emit(countryCode to page.map { CountryRoomListResult(it.countryCodeList, rows(it)) })
        }
    }

    fun loadFollowRooms(isRefresh: Boolean) {
        viewModelScope.launch {
            followRoomList.emit(requestPage(isRefresh, null, null).map { rows(it) })
        }
    }

    fun loadVideoRoomList(isRefresh: Boolean) {
        viewModelScope.launch {
            videoRoomList.emit(requestPage(isRefresh, null, RoomMicMode.ROOM_MIC_VIDEO_ROOM.modeId).map { rows(it) })
        }
    }

    /** A room of the first popular page, picked at random. */
    fun getRandomRoomId(): LiveData<Resource<Long>> {
        val data: LiveData<Resource<Long>> = MutableLiveData()
        viewModelScope.launch { data.emit(RoomModule.fetchRoomId()) }
        return data
    }

    private suspend fun requestPage(isRefresh: Boolean, country: String?, roomMicMode: Int?): Resource<GetRoomListRes> {
        val listKey = country to roomMicMode
        val offset = if (isRefresh) 0 else nextOffsets[listKey] ?: 0
        val result = roomHttpService.getRoomList(
            roomListType.value, offset, PAGE_SIZE, country = country, roomMicMode = roomMicMode
        )
        if (result !is Resource.Success) return result as Resource.Failure
        val page = result.data.data ?: return Resource.Failure(CommonDataNullError())
        nextOffsets[listKey] = page.nextOffset
        return Resource.Success(page)
    }

    private fun rows(page: GetRoomListRes): List<RoomDataMarker> = page.pageRooms.map { RoomListItemData(it) }

    private fun <T, R> Resource<T>.map(transform: (T) -> R): Resource<R> = when (this) {
        is Resource.Success -> Resource.Success(transform(data))
        is Resource.Failure -> this
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
