package asr

import app.asr.google.GoogleAsrEngine
import app.asr.listener.RecognitionListener
import app.asr.model.AccessCertificate
import app.sink.StreamSink
import asrconfig.AsrConfig
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher

/** Streams recorded audio to the speech engine and reports what it recognizes. */
class AsrService(private val createEngine: () -> StreamSink) {
    @Volatile
    private var engine: StreamSink? = null

    /**
     * Opens a recognition with [recognizer] in [location] (the round's range) on an IO thread;
     * [listener] hears when recording starts and every result.
     */
    fun start(recognizer: String, certificate: AccessCertificate, location: String, listener: RecognitionListener) {
        val sink = engine ?: createEngine().also { engine = it }
        Dispatcher.io.execute { sink.connect(recognizer, certificate, location, listener) }
    }

    /** One chunk of 16 kHz 16-bit PCM; ignored when no recognition is open. */
    fun sendAudioData(data: ByteArray) {
        engine?.send(data)
    }

    /** Ends the audio, so the engine sends its final results. */
    fun stop() {
        engine?.flush()
    }

    fun release() {
        engine?.release()
        engine = null
    }
}

object AsrServiceFactory {
    fun create(config: AsrConfig): AsrService = AsrService { GoogleAsrEngine(config.recognizerConfig) }
}
