/*
 * InitApmAction is a function object applied to an APM.ApmBuilder. It registers an InitApmHandler
 * and a UiBlockPlugin using InitApmBlockListener. It also adds a config plugin and a memory
 * monitor plugin, both built with setEnabled(false).
 */
package com.lanlatix.alrivio.apm

import apm.APM
import apmconfig.ApmConfigPlugin
import apmconfig.ApmPluginConfig
import com.lanlatix.frame.apm.plugins.uiblock.UiBlockPlugin
import memorymonitor.MemoryMonitorConfig
import memorymonitor.MemoryMonitorPlugin

object InitApmAction : (APM.ApmBuilder) -> Unit {

    override fun invoke(init: APM.ApmBuilder) {
        init.addHandler(InitApmHandler())
        init.addPlugin(UiBlockPlugin(InitApmBlockListener))
        val config = ApmPluginConfig.ApmPluginConfigBuilder().apply {
            setEnabled(false)
        }.build()
        init.addPlugin(ApmConfigPlugin(config))
        // Unlike the config plugin, this config is disabled directly rather than through a
        // builder.
        val cfg = MemoryMonitorConfig().apply {
            setEnabled(false)
        }
        init.addPlugin(MemoryMonitorPlugin(cfg))
    }
}
