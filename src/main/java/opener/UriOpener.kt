package opener

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.lanlatix.frame.util.AppUtil

/** Opens a picked file (a content or file uri, e.g. an evidence video) in the app the system offers for it. */
object UriOpener {
    fun open(uri: Uri) {
        val activity = AppUtil.currentActivity() ?: return
        val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app can show it: nothing opens.
        }
    }
}
