/*
 * Lazily builds one shared SVGAParser, initialised with the app context the first time
 * svgaParser() is called.
 */
package com.lanlatix.frame.effect.svga

import com.lanlatix.frame.util.AppUtil
import com.opensource.svgaplayer.SVGAParser

private val parser = lazy {
    SVGAParser.shareParser().apply {
        init(AppUtil.appContext)
    }
}

/**
 * Reading parser.value triggers the initialisation only once; later calls return the same
 * instance.
 */
fun svgaParser(): SVGAParser {
    return parser.value
}
