// Stand-in for the maker's SVGA manager around SVGAPlayer-Android (not served by any registry): holds the app
// context, the config and the executors (SVGAExecutors, from the config's ExecutorProvider) of the SVGA code.
package com.opensource.svgaplayer.control

import android.content.Context
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.executor.SVGAExecutors

object SVGAManager {
    lateinit var context: Context
        private set

    private var config = SVGAConfig()
    private var executors: SVGAExecutors? = null

    @JvmStatic
    fun init(context: Context, config: SVGAConfig = SVGAConfig()) {
        this.context = context.applicationContext
        this.config = config
        executors = SVGAExecutors(config.executorProvider)
        SVGAParser.shareParser().init(context)
    }

    @JvmStatic
    fun getExecutors(): SVGAExecutors = executors ?: SVGAExecutors(config.executorProvider).also { executors = it }

    @JvmStatic
    fun isVisibilityCallbacksEnabled(): Boolean = config.visibilityCallbacksEnabled
}
