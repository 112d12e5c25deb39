/*
 * Adds an IEmotionService extension that passes page, lastId and isCache (false by default)
 * straight to queryEmotions.
 */
package app.emotion

import com.lanlatix.alrivio.module.emotion.IEmotionService

suspend fun IEmotionService.getEmotionUnlockProgress(page: Int?, lastId: Long?, isCache: Boolean = false) = queryEmotions(page, lastId, isCache)
