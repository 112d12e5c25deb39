package com.lanlatix.alrivio.effect

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.opensource.svgaplayer.control.SVGAConfig
import com.opensource.svgaplayer.executor.ExecutorProvider
import java.util.concurrent.Executor

/** The app's SVGA set-up (App's InitSVGA): SVGA downloads and file work run on the app's IO pool, parsing on its Default pool. */
object SvgaConfig {
    val config = SVGAConfig(
        executorProvider = object : ExecutorProvider {
            override val networkExecutor: Executor get() = Dispatcher.IO
            override val ioExecutor: Executor get() = Dispatcher.IO
            override val backgroundExecutor: Executor get() = Dispatcher.Default
        }
    )
}
