/*
 * Exposes user decoration lookups as LiveData. Each async method launches a coroutine in the view
 * model's scope, awaits userDecorManager, and emits the resulting Resource into a fresh
 * ResultLiveData that is returned before the call finishes. The instance registers as a listener
 * on the shared manager when built and unregisters in onCleared, so change pushes reach decorMap
 * only while it is registered. getDecorationOf is the one synchronous path and reads the manager's
 * cache directly.
 */
package com.lanlatix.alrivio.profile.decorate.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.decorate.manager.userDecorManager
import listener.DecorRepository
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource
import user.profile.DecorService

class UserDecorViewModel : BaseViewModel(), DecorService, DecorRepository {

    init {
        // Registering here ties this instance to the shared manager; removeListener in onCleared
        // must stay paired with it, or the manager keeps calling a cleared view model.
        userDecorManager.addListener(this)
    }

    override fun getDecoration(uid: Long, decorType: DecorType, cache: Boolean): LiveData<Resource<DecorItem>> {
        // A new LiveData per call, so concurrent requests never overwrite each other's result;
        // observers see nothing until the coroutine emits.
        val liveData = ResultLiveData<Resource<DecorItem>>()
        scope.launch {
            val result = userDecorManager.getDecor(uid, decorType, cache)
            emit(liveData, result)
        }
        return liveData
    }

    fun getBatchDecor(uidSet: Set<Long>, decorType: DecorType, cache: Boolean): LiveData<Resource<Map<Long, DecorItem>>> {
        val liveData = ResultLiveData<Resource<Map<Long, DecorItem>>>()
        scope.launch {
            val result = userDecorManager.fetchDecorsByUsers(uidSet, decorType, cache)
            // Copy a successful result into a fresh map; failures pass through unchanged.
            val mapped: Resource<Map<Long, DecorItem>> = when (result) {
                is Resource.Success -> {
                    // LinkedHashMap keeps the manager's iteration order, so uids {7, 3} come out
                    // as 7 then 3.
                    val map = LinkedHashMap<Long, DecorItem>()
                    for ((key, value) in result.data) {
                        map[key] = value
                    }
                    Resource.Success(map)
                }
                is Resource.Failure -> result
            }
            emit(liveData, mapped)
        }
        return liveData
    }

    override fun onUserDecorChanged(map: Map<Long, Map<DecorType, DecorItem>>) {
        // Every manager change is forwarded as the whole uid-to-type map into decorMap, the same
        // object getAllDecorations returns.
        emit(getAllDecorations(), map, false)
    }

    /**
     * Starts with no value, so observers receive nothing until the first change notification.
     */
    val decorMap: LiveData<Map<Long, Map<DecorType, DecorItem>>> = MutableLiveData()

    override fun getAllDecorations(): LiveData<Map<Long, Map<DecorType, DecorItem>>> = decorMap

    override fun getDecorationsMap(
        uid: Long,
        decorTypeSet: Set<DecorType>,
        cache: Boolean
    ): LiveData<Resource<Map<DecorType, DecorItem>>> {
        val liveData = ResultLiveData<Resource<Map<DecorType, DecorItem>>>()
        scope.launch {
            val result = userDecorManager.fetchUserDecors(uid, decorTypeSet, cache)
            emit(liveData, result)
        }
        return liveData
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : DecorItem> getDecorationOf(uid: Long, decorType: DecorType, clazz: Class<T>): T? {
        val decor = userDecorManager.getCachedDecor(uid, decorType)
        // isInstance is false for null, so a missing cache entry or a decoration of another
        // subclass returns null instead of throwing.
        return if (clazz.isInstance(decor)) {
            clazz.cast(decor)
        } else {
            null
        }
    }

    override fun getDecorationByKey(configType: DecorType, configValue: String): LiveData<Resource<DecorItem>> {
        val liveData = ResultLiveData<Resource<DecorItem>>()
        scope.launch {
            val result = userDecorManager.fetchDecorByType(configType, configValue)
            emit(liveData, result)
        }
        return liveData
    }

    override fun getDecorationByName(
        uid: Long,
        decorType: DecorType,
        configValue: String,
        cache: Boolean
    ): LiveData<Resource<DecorItem>> {
        val liveData = ResultLiveData<Resource<DecorItem>>()
        scope.launch {
            // The manager takes configValue before decorType, the reverse of this method's
            // parameter order.
            val result = userDecorManager.fetchDecorByName(uid, configValue, decorType, cache)
            emit(liveData, result)
        }
        return liveData
    }

    override fun onCleared() {
        super.onCleared()
        userDecorManager.removeListener(this)
    }
}
