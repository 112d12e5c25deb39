/*
 * Wraps an Activity Result registration so a screen can open the image selection flow and get the
 * result through one abstract callback. It must be added as a lifecycle observer: onCreate
 * registers SelectImageContract under registerKey, and calling launch before that throws an
 * uninitialized lateinit error. launch packs its arguments into a SelectImageRequest. The registry
 * then delivers a SelectImageResult to handleResult, which unpacks its fields into
 * onImagesSelected for the subclass.
 */
package com.lanlatix.alrivio.imageselect

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.alrivio.imageselect.clip.ClipParamData
import com.lanlatix.alrivio.imageselect.clip.MesTipData
import com.lanlatix.alrivio.imageselect.model.ImageInfo
import com.lanlatix.alrivio.imageselect.model.MediaType
import com.lanlatix.alrivio.imageselect.util.MediaPickerScenario

abstract class ImageSelectLauncher(
    private val registry: ActivityResultRegistry,
    private val registerKey: String
) : DefaultLifecycleObserver {
    /**
     * Assigned only in onCreate.
     */
    private lateinit var selectImageLauncher: ActivityResultLauncher<SelectImageRequest>

    fun launch(
        source: String = "",
        clipParamData: ClipParamData? = null,
        mediaType: MediaType = MediaType.IMAGE,
        gifOpt: Boolean? = false,
        scenario: MediaPickerScenario = MediaPickerScenario.OTHER,
        maxNum: Int = 1,
        mesTip: MesTipData? = null,
        coverExpireTime: Long = 0,
    ) {
        // coverExpireTime defaults to 0 here although the request's own default is null, so this
        // path never sends null; scenario travels as its type string.
        selectImageLauncher.launch(SelectImageRequest(maxNum, source, clipParamData, mediaType, gifOpt, scenario.type, mesTip, coverExpireTime))
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The registration is tied to the owner's lifecycle, and registerKey must be unique within
        // the registry.
        selectImageLauncher = registry.register(registerKey, owner, SelectImageContract()) { result ->
            handleResult(result)
        }
    }

    private fun handleResult(result: SelectImageResult) {
        onImagesSelected(
            result.source,
            result.resultCode,
            result.path,
            result.uri,
            result.gifThumbnailPath,
            result.mediaType,
            result.mediaInfos
        )
    }

    abstract fun onImagesSelected(
        source: String,
        resultCode: Int,
        path: String?,
        uri: String?,
        gifThumbnailPath: String?,
        mediaType: MediaType,
        mediaInfos: List<ImageInfo>?
    )
}
