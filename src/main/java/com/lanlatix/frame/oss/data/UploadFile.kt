package com.lanlatix.frame.oss.data

/**
 * A file to put into object storage: its kind ([naming]: the directory and suffix of the object
 * name) and its name (blank: the upload time in ms). The source is a local file or bytes.
 */
sealed class UploadFile(val naming: FileType, val name: String) {
    /** The upload answers the object's public https address (else "bucket/key", read back through the storage). */
    val isCustomDomain: Boolean get() = this is BytesUpload && isPublic

    /** A local file at [source] (a path). */
    class FileUpload(val source: String, naming: FileType, name: String = "") : UploadFile(naming, name)

    /** Bytes held in memory; [isPublic]: readable by URL without signing. */
    class BytesUpload(val source: ByteArray, naming: FileType, name: String = "", val isPublic: Boolean = false) :
        UploadFile(naming, name)

    /** CHOSEN object directories (the storage's layout is not in the tree). */
    enum class FileType(val dir: String, val suffix: String) {
        LOG("log", "zip"),
        LONG_STRING("text", "txt"),
    }
}
