package com.lanlatix.alrivio.module.webview

import com.lanlatix.frame.aab.ModuleService

/**
 * Declares nothing of its own; only the ModuleService contract applies.
 */
interface IWebService : ModuleService<IWebService> {
}
