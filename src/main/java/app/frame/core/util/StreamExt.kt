package app.frame.core.util

import java.io.File
import java.io.InputStream

/** Writes the whole stream to [filePath] (its folders made as needed) and closes the stream. */
fun InputStream.saveToFile(filePath: String) {
    val file = File(filePath)
    file.parentFile?.mkdirs()
    use { input -> file.outputStream().use { input.copyTo(it) } }
}
