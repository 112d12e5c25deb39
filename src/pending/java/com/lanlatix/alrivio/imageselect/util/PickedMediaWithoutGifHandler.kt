/*
 * Routes one picked item through the same shared state as PickedMediaHandler, but with a fixed GIF
 * toast and a different check order.
 */
package com.lanlatix.alrivio.imageselect.util

import com.lanlatix.alrivio.R
import app.toast2.Toaster

internal class PickedMediaWithoutGifHandler : (MediaData) -> Unit {

    override fun invoke(mediaData: MediaData) {
        when {
            // Checked first, so a PROFILE_PAGE_BG GIF is removed even when canUseScenario would
            // return false.
            mediaData.isGif && PickVisualMediaUtil.scenario == MediaPickerScenario.PROFILE_PAGE_BG -> {
                PickVisualMediaUtil.removeMediaItem(mediaData)
            }

            mediaData.isGif && !MediaPicker.canUseScenario(PickVisualMediaUtil.scenario) -> {
                PickVisualMediaUtil.mediaCallback(emptyList())
                Toaster.toastResource(R.string.common_gif_connot_upload)
            }

            mediaData.isGif && !PickVisualMediaUtil.isSingleMode -> {
                PickVisualMediaUtil.mediaCallback(emptyList())
                Toaster.toastText(MediaPicker.getScenarioTip(PickVisualMediaUtil.scenario))
            }

            // Unlike PickedMediaHandler, videos are saved here too when a selection exists;
            // non-GIFs without a selection and single-mode GIFs in a usable, non-PROFILE_PAGE_BG
            // scenario reach the else.
            PickVisualMediaUtil.hasSelection && !mediaData.isGif -> {
                PickVisualMediaUtil.saveMediaItem(mediaData)
            }

            else -> {
                PickVisualMediaUtil.mediaCallback(listOf(mediaData))
            }
        }
    }

}
