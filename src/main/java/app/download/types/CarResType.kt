/*
 * Download resource type whose download flag defaults to EffectManager.enabled at construction.
 */
package app.download.types

import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.alrivio.effect.EffectManager

data class CarResType(override var download: Boolean = EffectManager.enabled) : DownloadResType
