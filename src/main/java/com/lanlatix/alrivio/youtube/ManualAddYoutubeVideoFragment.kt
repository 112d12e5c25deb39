package com.lanlatix.alrivio.youtube

import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import app.youtube.binding.AddLinkBinding
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoData
import com.lanlatix.frame.mvvm.view.viewBinding

/**
 * "/manual_add_youtube" (the add-video page's "paste link"): a pasted YouTube link (youtu.be / watch?v= ...)
 * gives the video id, which plays in the room. Argument "extra_can_control" as the add-video page had it.
 */
class ManualAddYoutubeVideoFragment : BaseDialogFragment(R.layout.add_link) {

    private val binding by viewBinding(AddLinkBinding::bind)
    private val canControl get() = arguments?.getBoolean(AddYoutubeVideoFragment.EXTRA_CAN_CONTROL, true) ?: true

    override fun initViews() {
        // The link icon pastes the clipboard's text.
        binding.btnLinkImg.setOnClickListener {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(requireContext())?.let {
                binding.editText.setText(it)
            }
        }
        binding.addBtn.setOnClickListener { addLink(binding.editText.text?.toString().orEmpty()) }
    }

    private fun addLink(link: String) {
        val videoId = AddYoutubeVideoFragment.videoIdOf(link)
        if (videoId == null || !canControl) {
            Toast.makeText(requireContext(), R.string.youtube_cannot_play_link, Toast.LENGTH_SHORT).show()
            return
        }
        if (AddYoutubeVideoFragment.playInRoom(this, YoutubeVideoData(videoId))) {
            // The add-video page that opened this one closes too.
            (parentFragment as? AddYoutubeVideoFragment)?.dismissAllowingStateLoss() ?: dismissAllowingStateLoss()
        }
    }
}
