package com.lanlatix.frame.oss.data

/**
 * A file to put into object storage: its kind ([naming]: the directory and suffix of the object
 * name) and its name (blank: the upload time in ms). The source is a local file or bytes.
 */
sealed class UploadFile(val naming: FileType, val name: String) {
    /** The upload answers the object's public https address (else "bucket/key", read back through the storage). */
    val isCustomDomain: Boolean get() = (this is BytesUpload && isPublic) || (this is UploadFileRequest && isPublic)

    /** A local file at [source] (a path). */
    class FileUpload(val source: String, naming: FileType, name: String = "") : UploadFile(naming, name)

    /** Bytes held in memory; [isPublic]: readable by URL without signing. */
    class BytesUpload(val source: ByteArray, naming: FileType, name: String = "", val isPublic: Boolean = false) :
        UploadFile(naming, name)

    /**
     * A local file at [source] that a feature uploads for its [scene] (a folder under the kind's
     * directory, see CommonScenes). [needCompress]: an image or video shrunk before upload (the storage
     * service's compressor); [deleteAfterUpload]: the local file is removed once it is stored.
     */
    class UploadFileRequest(
        val source: String,
        naming: FileType,
        name: String? = null,
        val needCompress: Boolean = false,
        val scene: String = CommonScenes.uploadScene(),
        val isPublic: Boolean = false,
        val deleteAfterUpload: Boolean = false
    ) : UploadFile(naming, name ?: "") {
        /** The same request for another local file (the compressed copy). */
        fun withSource(path: String) = UploadFileRequest(path, naming, name, false, scene, isPublic, deleteAfterUpload)
    }

    /** CHOSEN object directories (the storage's layout is not in the tree). */
    enum class FileType(val dir: String, val suffix: String) {
        LOG("log", "zip"),
        LONG_STRING("text", "txt"),
        IMAGE("image", "jpg"),
        GIF("image", "gif"),
        VIDEO("video", "mp4"),
        ROOM_CHAT_IMAGE("room_chat", "jpg"),
        ROOM_CHAT_IMAGE_GIF("room_chat", "gif"),
        M4A("audio", "m4a"),
        AAC("audio", "aac"),
        WAV("audio", "wav"),
        MP3("audio", "mp3"),
        // A singer's audition recording (the mic grab page records m4a). Directory CHOSEN.
        ANCHOR_RECORD("anchor_record", "m4a"),
    }
}
