package com.lanlatix.alrivio.pk.singlepk.dialog

import android.graphics.Bitmap
import com.lanlatix.frame.image.imageService
import com.lanlatix.frame.util.runOnMainThread
import listener.ImageLoadCallback

/**
 * The result of a single PK for one of its two owners (route "/pk/joined_single_pk_result", from
 * RoomSinglePKComp): the viewer's result, over the win / lose / draw background whose URL the
 * config gives for the owner's result ("extra_single_pk_result_bg_url").
 */
class JoinedSingleDalviTecDialog : LookerSingleDalviTecDialog() {

    override fun loadData() {
        super.loadData()
        val url = arguments?.getString("extra_single_pk_result_bg_url")
        if (url.isNullOrEmpty()) return
        imageService().fetchImage(url, object : ImageLoadCallback {
            override fun onSuccess(bitmap: Bitmap) {
                runOnMainThread {
                    if (isViewCreated()) binding.bgIv.setImageBitmap(bitmap)
                }
            }
        })
    }
}
