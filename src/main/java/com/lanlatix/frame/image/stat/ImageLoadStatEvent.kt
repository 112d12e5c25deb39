package com.lanlatix.frame.image.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/** An image download that failed: its URL and host, why, the CDN's cf-ray id and the ms it took. */
class ImageLoadStatEvent(override val action: EventAction) : StatisticsEvent("image_load") {
    private val imageUrl = EventParam("image_url")
    private val host = EventParam("host")
    private val reason = EventParam("reason")
    private val cfRayId = EventParam("cf_ray_id")
    private val costTime = EventParam("cost_time")

    fun imageUrl() = imageUrl
    fun host() = host
    fun reason() = reason
    fun cfRayId() = cfRayId
    fun costTime() = costTime

    enum class Action(override val value: String) : EventAction {
        FAILURE("failure"),
    }
}
