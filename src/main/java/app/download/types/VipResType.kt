/*
 * Download resource type whose download flag defaults to EffectManager.enabled, read at each
 * construction.
 */
package app.download.types

import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.alrivio.effect.EffectManager

data class VipResType(
    override val download: Boolean = EffectManager.enabled
) : DownloadResType
