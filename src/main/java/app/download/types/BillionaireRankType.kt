/*
 * Download resource type whose download flag defaults to EffectManager.enabled, read when each
 * instance is created.
 */
package app.download.types

import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.alrivio.effect.EffectManager

data class BillionaireRankType(override var download: Boolean = EffectManager.enabled) : DownloadResType
