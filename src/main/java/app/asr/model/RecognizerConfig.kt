package app.asr.model

/** The cloud project whose recognizers the speech engine uses. */
data class RecognizerConfig(val projectId: String)
