package asrconfig

import app.asr.model.RecognizerConfig
import com.google.firebase.FirebaseApp

/**
 * App's speech recognition settings: the recognizers live in the app's own Google Cloud project,
 * the one its Firebase app belongs to.
 */
class AsrConfig {
    val recognizerConfig: RecognizerConfig
        get() = RecognizerConfig(FirebaseApp.getInstance().options.projectId.orEmpty())
}
