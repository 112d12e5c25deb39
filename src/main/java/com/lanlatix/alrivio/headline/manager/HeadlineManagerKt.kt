/*
 * Exposes one shared headline manager, created lazily on first access.
 */
package com.lanlatix.alrivio.headline.manager

val headlineManager: HeadlineManager2 by lazy { HeadlineManager() }
