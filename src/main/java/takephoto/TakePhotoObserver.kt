package takephoto

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUriUtil
import java.io.File

/**
 * Takes a photo with the camera app into a file (shared through the app's FileProvider). Register it on
 * the host's lifecycle before STARTED; [onResult] gets RESULT_OK when the photo was written, else RESULT_CANCELED.
 */
abstract class TakePhotoObserver(private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {

    private lateinit var launcher: ActivityResultLauncher<android.net.Uri>

    fun takePhoto(file: File) {
        launcher.launch(FileUriUtil.getUri(AppUtil.getContext(), file))
    }

    abstract fun onResult(resultCode: Int)

    override fun onCreate(owner: LifecycleOwner) {
        launcher = registry.register("TakePhoto", owner, ActivityResultContracts.TakePicture()) { saved ->
            onResult(if (saved) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        }
    }
}
