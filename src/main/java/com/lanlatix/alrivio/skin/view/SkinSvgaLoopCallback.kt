/*
 * Plays a parsed SVGA result on the target view by wrapping it in a drawable, revealing the view,
 * setting loops and starting playback; parse errors are dropped.
 */
package com.lanlatix.alrivio.skin.view

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import com.lanlatix.alrivio.commonui.ext.visible

import java.lang.ref.WeakReference

class SkinSvgaLoopCallback(
    private val imageViewRef: WeakReference<SVGAImageView>,
    private val loops: Int
) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        val drawable = SVGADrawable(videoItem)
        // Each step re-reads the weak reference, so once the view is collected the remaining steps
        // are skipped.
        imageViewRef.get()?.visible()
        imageViewRef.get()?.loops = loops
        imageViewRef.get()?.setImageDrawable(drawable)
        imageViewRef.get()?.startAnimation()
    }

    override fun onError() {
        // ignore
    }
}
