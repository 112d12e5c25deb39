package com.lanlatix.alrivio.commonui.ext

import com.opensource.svgaplayer.SVGAImageView

/** Plays the SVGA movie the view holds from its first frame; nothing happens while none is loaded. */
fun SVGAImageView.startSvga() = startAnimation()
