/*
 * Presents the medal feature as a single object that callers use directly, whatever service is
 * behind it. The object built by createService gives every factory a null result and every lookup
 * an empty list, an empty map or null. Only getUserMedals reports a failure from it. The
 * overriding members below pass their arguments on unchanged and keep no state of their own. Each
 * result therefore depends only on what getService() returns at the moment of the call.
 */
package com.lanlatix.alrivio.module.medal

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import app.net.ApiResponse
import com.lanlatix.alrivio.module.medal.data.MedalData
import com.lanlatix.alrivio.module.medal.view.MedalProfileView
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.base.Resource
import medal.MedalInfo
import medal.MedalRepository
import widget.MedalWidget

/** 勋章模块: forwards to the current service (the stand-in below until the feature is installed). */
object MedalModule : BaseDynamicModule<IMedalService>(IMedalService::class), IMedalService {
    /** Callers that name the module's instance reach this object. */
    val instance: MedalModule get() = this

    override val featureName: String get() = "medal"

    /** The stand-in: no view model, listener or view; no medals; the user's medal request fails as not installed. */
    override fun createService(): IMedalService = object : IMedalService {
        override fun getService(): IMedalService? = null

        override fun getMedalViewModel(owner: ViewModelStoreOwner): MedalRepository? = null

        override fun createMedalProfileClickListener(fm: FragmentManager): MedalProfileView.OnItemClickListener? = null

        override fun createMedalView(context: Context): MedalWidget? = null

        // There is nothing to set up here, so MedalModule.init() does nothing while this object is
        // the service.
        override fun init() {}

        override suspend fun getMedals(medalIds: List<Long>): Map<Long, MedalData> = emptyMap()

        override suspend fun getMedal(medalId: Long): MedalData? = null

        // This is the fallback's only member that signals a failure. Callers of getUserMedals must
        // handle a Resource.Failure carrying AABModuleNotInitError, while the other lookups return
        // empty results.
        override suspend fun getUserMedals(uid: Long): Resource<ApiResponse<List<MedalData>>> =
            Resource.Failure(AABModuleNotInitError())

        override suspend fun getMedalItemsOfUser(info: UserInfo?): List<MedalInfo> = emptyList()

        override suspend fun getUserProfileMedalItem(wealthLevel: Int, vipLevel: Int, medalIds: List<Long>): List<MedalInfo> =
            emptyList()
    }

    /**
     * No reference to the service is held between calls. A caller that keeps the returned
     * repository keeps whatever the service returned at that moment.
     */
    override fun getMedalViewModel(owner: ViewModelStoreOwner): MedalRepository? = getService().getMedalViewModel(owner)

    override fun createMedalProfileClickListener(fm: FragmentManager): MedalProfileView.OnItemClickListener? =
        getService().createMedalProfileClickListener(fm)

    override fun createMedalView(context: Context): MedalWidget? = getService().createMedalView(context)

    override fun init() {
        // The init call is forwarded like any other call, so its effect depends on which service
        // is current when it runs.
        getService().init()
    }

    override suspend fun getMedals(medalIds: List<Long>): Map<Long, MedalData> = getService().getMedals(medalIds)

    override suspend fun getMedal(medalId: Long): MedalData? = getService().getMedal(medalId)

    override suspend fun getUserMedals(uid: Long): Resource<ApiResponse<List<MedalData>>> = getService().getUserMedals(uid)

    /**
     * The info argument is passed on as given, null included. How a null user is treated is up to
     * the service that receives it.
     */
    override suspend fun getMedalItemsOfUser(info: UserInfo?): List<MedalInfo> = getService().getMedalItemsOfUser(info)

    override suspend fun getUserProfileMedalItem(wealthLevel: Int, vipLevel: Int, medalIds: List<Long>): List<MedalInfo> =
        getService().getUserProfileMedalItem(wealthLevel, vipLevel, medalIds)
}
