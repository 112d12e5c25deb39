/*
 * Routes one picked item using the shared PickVisualMediaUtil state. GIFs may be rejected, removed
 * or passed on, eligible stills are saved to the selection, and everything else is delivered as a
 * one-item list.
 */
package com.lanlatix.alrivio.imageselect.util

import app.toast2.Toaster

internal class PickedMediaHandler : (MediaData) -> Unit {

    override fun invoke(mediaData: MediaData) {
        // Order matters: PROFILE_PAGE_BG removal is reached only when canUseScenario is true, and
        // a video skips saving even with a selection, falling to the else; a single-mode GIF in
        // any other usable scenario is delivered too.
        when {
            mediaData.isGif && !MediaPicker.canUseScenario(PickVisualMediaUtil.scenario) -> {
                PickVisualMediaUtil.mediaCallback(emptyList())
                Toaster.toastText(MediaPicker.getScenarioTip(PickVisualMediaUtil.scenario))
            }

            mediaData.isGif && PickVisualMediaUtil.scenario == MediaPickerScenario.PROFILE_PAGE_BG -> {
                PickVisualMediaUtil.removeMediaItem(mediaData)
            }

            mediaData.isGif && !PickVisualMediaUtil.isSingleMode -> {
                PickVisualMediaUtil.mediaCallback(emptyList())
                Toaster.toastText(MediaPicker.getScenarioTip(PickVisualMediaUtil.scenario))
            }

            PickVisualMediaUtil.hasSelection && !mediaData.isGif && !mediaData.isVideo -> {
                PickVisualMediaUtil.saveMediaItem(mediaData)
            }

            else -> {
                PickVisualMediaUtil.mediaCallback(listOf(mediaData))
            }
        }
    }

}
