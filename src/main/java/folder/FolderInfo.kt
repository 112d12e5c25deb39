package folder

import com.lanlatix.alrivio.imageselect.model.MediaInfo
import com.lanlatix.alrivio.imageselect.model.MediaType

/**
 * A gallery folder as the picker lists it: its media, newest first, the path of its cover (the
 * newest item), its name, how many items it holds and the kind of media in it.
 */
class FolderInfo(
    val images: ArrayList<MediaInfo>,
    var coverPath: String?,
    val name: String,
    var count: Int,
    val mediaType: MediaType
)
