/*
 * Callbacks for a media picker: an image or video picked, the camera opened, selection confirmed
 * or cleared, and count changes.
 */
package imageselect

import com.lanlatix.alrivio.imageselect.model.ImageInfo
import com.lanlatix.alrivio.imageselect.model.VideoInfo
import folder.FolderInfo as CropResult

interface ImageSelectListener {
    fun onImageSelected(image: ImageInfo)
    fun onCameraOpened()
    fun onConfirmSelection()
    /**
     * CropResult is folder.FolderInfo imported under another name.
     */
    fun onCropResult(cropResult: CropResult)
    fun onVideoSelected(video: VideoInfo)
    fun onSelectionCleared()
    fun onSelectionCountChanged(count: Int)
}
