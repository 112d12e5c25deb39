// Stand-in for the maker's SVGA loading pipeline around SVGAPlayer-Android (not served by any registry): hears
// one load of a WenextSvgaView (the listener that the tree's SvgaDraweeController tells).
package com.opensource.svgaplayer.control

import app.svga.SvgaInfo

interface SearchActiveChangeListener {
    /** Loading [id] (url, asset name or file path) began. */
    fun onSubmit(id: String?) {}

    fun onRelease(id: String?) {}

    fun onFailure(id: String?, throwable: Throwable?) {}

    /** [id] is parsed; its movie is about to be shown. */
    fun onWillSetDrawable(id: String?, info: SvgaInfo?) {}

    /** [id] is shown and starts playing. */
    fun onDidSetDrawable(id: String?, info: SvgaInfo?) {}
}
