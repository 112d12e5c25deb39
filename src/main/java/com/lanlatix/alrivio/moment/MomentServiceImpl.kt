/*
 * Serves moment queries in two ways. The feed, user and following lists are delegated to the
 * moment manager. fetchUserMoments calls the HTTP API directly with a profile-moments request.
 */
package com.lanlatix.alrivio.moment

import app.moment.MomentApi
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.moment.IMomentService
import com.lanlatix.alrivio.moment.manager.getMomentManager
import moment2.ProfileMomentsReq

class MomentServiceImpl: IMomentService {
    override fun getService(): IMomentService = this

    /**
     * The Retrofit-style API is built from the app's network service on first use. Only
     * fetchUserMoments touches it.
     */
    private val momentHttpService by lazy { App.getInstance().networkService.create(MomentApi::class.java) }

    override suspend fun getMomentFeed() = getMomentManager().getMomentFeed()

    /**
     * get user moments
     */
    override suspend fun getUserMoments(uid:Long) = getMomentManager().getUserMoments(uid)

    override suspend fun getFollowingMoments() = getMomentManager().getFollowingMoments()

    override suspend fun fetchUserMoments(uid: Long) = momentHttpService.getUserMomentInfo(ProfileMomentsReq(uid))
}
