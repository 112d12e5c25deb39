package robolectric

import android.system.StructStatVfs
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLinux
import java.io.File

/**
 * Test environment only: Robolectric's libcore.io.Linux answers Os.statvfs with null, where a device
 * gives the file system's sizes (OfflineH5StorageController reads them when App starts). This answers
 * with the sizes of the host's file system, in 4 KiB blocks; the rest is Robolectric's ShadowLinux.
 */
@Implements(className = "libcore.io.Linux", minSdk = 26, isInAndroidSdk = false)
class ShadowLinuxStatvfs : ShadowLinux() {
    @Implementation
    protected fun statvfs(path: String): StructStatVfs {
        val file = File(path)
        val block = 4096L
        return StructStatVfs(block, block, file.totalSpace / block, file.freeSpace / block, file.usableSpace / block,
            0, 0, 0, 0, 0, 255)
    }
}
