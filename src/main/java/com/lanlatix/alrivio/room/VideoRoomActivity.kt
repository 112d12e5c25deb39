/*
 * Hosts the video room list: onInitViews sets the status bar, sets the content view and then puts
 * the fragment from the "/video_room_list" route into video_fl_content.
 */
package com.lanlatix.alrivio.room

import app.room.binding.VideoRoomActivityBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.BaseFragment
import kotlin.LazyThreadSafetyMode
import statusbar.StatusBarUtil

class VideoRoomActivity : BaseActivity() {

    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) { VideoRoomActivityBinding.inflate(layoutInflater) }

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.setStatusBar(this)
        setContentView(viewBinding.root)
        showVideoRoomList()
    }

    private fun showVideoRoomList() {
        // If the router returns null, the container stays empty. Using replace with a fixed tag
        // keeps only one list fragment in the container.
        val f = Router.getFragment("/video_room_list") as BaseFragment? ?: return
        val tag = "video_room_list"
        supportFragmentManager.beginTransaction()
            .replace(R.id.video_fl_content, f, tag)
            .commit()
    }

    companion object

}
