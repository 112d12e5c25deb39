/*
 * Maps five flat paths to YouTube classes, one activity-named and four fragment-named. Keys are
 * exact, so "/youtube" does not match "/youtube_video_list", "/add_youtube" or
 * "/manual_add_youtube". Only "/youtubeTest" uses camelCase.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.youtube.AddYoutubeVideoFragment
import com.lanlatix.alrivio.youtube.ManualAddYoutubeVideoFragment
import com.lanlatix.alrivio.youtube.YoutubeFragment
import com.lanlatix.alrivio.youtube.YoutubeTestActivity
import com.lanlatix.alrivio.youtube.YoutubeVideoListFragment

class RouterInit_module_youtube : IRouterInit {
    override val routes: Map<String, Class<*>> = hashMapOf<String, Class<*>>().apply {
        this["/youtubeTest"] = YoutubeTestActivity::class.java
        this["/manual_add_youtube"] = ManualAddYoutubeVideoFragment::class.java
        this["/add_youtube"] = AddYoutubeVideoFragment::class.java
        this["/youtube_video_list"] = YoutubeVideoListFragment::class.java
        this["/youtube"] = YoutubeFragment::class.java
    }
}
