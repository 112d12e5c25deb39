package app.resource

import com.lanlatix.frame.base.Resource

/**
 * Writes a file to the path it is given, and tells whether it worked (the saved path on
 * success).
 */
fun interface FileSaver {
    fun save(savePath: String): Resource<out Any>
}
