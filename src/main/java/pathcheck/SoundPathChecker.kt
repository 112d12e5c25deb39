package pathcheck

import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ZipUtil
import java.io.File

/**
 * Makes sure a folder of sounds (or skins) is there before it is used: a folder that holds files
 * is taken as it is; an empty or missing one is filled from the zip of that name in the app's
 * assets ("audio.zip", "skin.zip").
 */
object SoundPathChecker {
    @Synchronized
    fun check(path: String, assetZip: String): Boolean {
        val dir = File(path)
        if (dir.listFiles()?.isNotEmpty() == true) return true
        val context = AppUtil.getContext()
        val zip = File(context.cacheDir, assetZip)
        try {
            context.assets.open(assetZip).use { input -> zip.outputStream().use { input.copyTo(it) } }
        } catch (e: Exception) {
            return false
        }
        dir.mkdirs()
        val unzipped = ZipUtil.unzip(zip, dir)
        zip.delete()
        return unzipped && dir.listFiles()?.isNotEmpty() == true
    }
}
