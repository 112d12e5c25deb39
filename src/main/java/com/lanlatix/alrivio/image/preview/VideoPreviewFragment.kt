/*
 * Each page builds its VideoView in code and loads the VideoItem from its arguments. It then ties
 * playback to the fragment lifecycle: start on resume, pause on pause, and stop and drop the view
 * reference when the view is destroyed.
 */
package com.lanlatix.alrivio.image.preview

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.VideoView
import androidx.core.os.BundleCompat
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.module.image.data.VideoItem
import java.io.File

/**
 * One page of the video preview: plays its video (url or local path) with the system controls while the page
 * is the resumed one (VideoPreviewActivity's pager resumes only the current page) and pauses it otherwise.
 */
class VideoPreviewFragment : BaseFragment() {

    private var videoView: VideoView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val video = VideoView(inflater.context)
        videoView = video
        return FrameLayout(inflater.context).apply {
            addView(video, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments or no item the method returns early, and the page stays without a
        // video source.
        val item = arguments?.let { BundleCompat.getParcelable(it, KEY_VIDEO, VideoItem::class.java) } ?: return
        val url = item.url
        videoView?.apply {
            // The controls are anchored to the VideoView so they show over it.
            setMediaController(MediaController(requireContext()).also { it.setAnchorView(this) })
            // A url containing "://" is parsed as a uri as is. Anything else, such as a bare
            // /sdcard/a.mp4, is taken as a local path and turned into a file uri.
            setVideoURI(if (url.contains("://")) Uri.parse(url) else Uri.fromFile(File(url)))
        }
    }

    override fun onResume() {
        super.onResume()
        videoView?.start()
    }

    override fun onPause() {
        super.onPause()
        videoView?.pause()
    }

    override fun onDestroyView() {
        videoView?.stopPlayback()
        // Clearing the reference makes the later onResume and onPause calls no-ops until a new
        // view is created.
        videoView = null
        super.onDestroyView()
    }

    companion object {
        private const val KEY_VIDEO = "video"

        /**
         * The item travels in the arguments bundle, so a recreated fragment reads it back in
         * onViewCreated.
         */
        fun newInstance(item: VideoItem): VideoPreviewFragment =
            VideoPreviewFragment().apply { arguments = Bundle().apply { putParcelable(KEY_VIDEO, item) } }
    }
}
