package com.lanlatix.alrivio.module.moment.dot

import app.moment.MomentApi
import com.lanlatix.alrivio.App
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.DotCount
import com.lanlatix.frame.dot.DotVisibilityEvent
import kotlinx.coroutines.launch

/**
 * The dot of the moment messages (likes, comments): the count of new ones the server gives
 * (moment/feed/new_message) at its first use; the message list clears it when it loads.
 */
internal class MomentMessageDot : Dot(arrayListOf(), "MomentDot") {
    init {
        launch {
            val result = App.getInstance().networkService.create(MomentApi::class.java).getNewMessage()
            if (result is Resource.Success) result.data.data?.let { post(DotCount(it.count)) }
        }
    }
}

/**
 * The red point of the followed users' new moments (moment/feed/red_point_message), asked at its
 * first use; the follow feed clears it when it refreshes.
 */
internal class FollowRedPointDot : Dot(arrayListOf(), "MomentFollowDot") {
    init {
        launch {
            val result = App.getInstance().networkService.create(MomentApi::class.java).getRedPointMessage()
            if (result is Resource.Success) result.data.data?.let { post(DotVisibilityEvent(it.count > 0)) }
        }
    }
}

private val momentDotLazy = lazy<Dot> { MomentMessageDot() }

/** The dot of the Moments tab (home tab bar) and of the moment page's message entry. */
fun momentDot(): Dot = momentDotLazy.value

fun getMomentDot(): Dot = momentDot()

private val followDotLazy = lazy<Dot> { FollowRedPointDot() }

/** The dot of the moment page's follow tab (new moments of the users followed). */
fun getFollowDot(): Dot = followDotLazy.value
