/*
 * Maps seven moment paths to the feed fragment and to the detail, personal, like list, publish,
 * message and top topic classes.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.moment.usermoment.MomentFragment
import com.lanlatix.alrivio.moment.usermoment.detail.MomentDetailActivity
import com.lanlatix.alrivio.moment.usermoment.like.MomentLikeListActivity
import com.lanlatix.alrivio.moment.usermoment.msg.MomentMessageListActivity
import com.lanlatix.alrivio.moment.usermoment.personal.MomentPersonalActivity
import com.lanlatix.alrivio.moment.usermoment.publish.MomentPublishActivity
import com.lanlatix.alrivio.moment.usermoment.top.MomentTopTopicActivity

internal class RouterInit_module_moment : IRouterInit {
    /**
     * "/moment_detail" is the only key here not nested under "/moment/", and "/moment/push" opens
     * MomentPublishActivity, so each path must be used exactly as listed.
     */
    override val routes = hashMapOf(
        "/moment_detail" to MomentDetailActivity::class.java,
        "/moment/moment_personal" to MomentPersonalActivity::class.java,
        "/moment/home" to MomentFragment::class.java,
        "/moment/like_user" to MomentLikeListActivity::class.java,
        "/moment/push" to MomentPublishActivity::class.java,
        "/moment/moment_msg" to MomentMessageListActivity::class.java,
        "/moment/top_topic" to MomentTopTopicActivity::class.java
    )
}
