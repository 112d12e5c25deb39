package com.lanlatix.frame.storage.file

/** Where picked or cropped pictures are written (FilePath.imagePath); null when the folder can't be made. */
fun imageCacheDir(): String? = FilePath.imagePath

/** Where the camera writes the photos the picker takes (FilePath.takePhotoImagePath); null when the folder can't be made. */
fun takePhotoDir(): String? = FilePath.takePhotoImagePath

/** Where picked or compressed videos are written (FilePath.videoPath); null when the folder can't be made. */
fun videoCacheDir(): String? = FilePath.videoPath

/** Where pictures are written on their way (FilePath.tempImagePath); null when the folder can't be made. */
fun tempCacheDir(): String? = FilePath.tempImagePath
