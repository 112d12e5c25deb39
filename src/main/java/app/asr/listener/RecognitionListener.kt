package app.asr.listener

/** What a speech recognition reports; each callback is optional. */
interface RecognitionListener {
    /** The audio stream is open: recording starts. */
    fun onStart() {
        onStartRecord()
    }

    fun onStartRecord() {}

    fun onPartialResult(resultList: Set<String>) {}

    fun onFinalResult(resultList: Set<String>) {}

    fun onError(errorCode: Int?, msg: String?, e: Exception?, cause: String?) {}
}
