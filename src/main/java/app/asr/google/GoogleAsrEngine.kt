/*
 * Streams audio to Google Cloud Speech v2 over a bidirectional streaming call and forwards partial
 * and final transcripts to a RecognitionListener, reporting ASRStatEvent timings along the way.
 * connect stores the recognizer id, location and access token, builds a response observer, makes
 * sure a SpeechClient exists that authenticates with that fixed token, and opens the client
 * stream. send then puts the recognizer and streaming config ahead of the first audio chunk and
 * writes each chunk after it. flush ends the outgoing audio, and release shuts everything down and
 * restores the defaults. The calls must come in the order connect, send, then flush or release;
 * send before a successful connect does nothing.
 */
package app.asr.google

import com.lanlatix.frame.asr.stat.ASRStatEvent
import com.google.api.gax.core.FixedCredentialsProvider
import com.google.api.gax.rpc.ClientStream
import com.google.api.gax.rpc.ResponseObserver
import com.google.api.gax.rpc.StreamController
import com.google.auth.oauth2.AccessToken
import com.google.auth.oauth2.GoogleCredentials
import com.google.cloud.speech.v2.AutoDetectDecodingConfig
import com.google.cloud.speech.v2.ExplicitDecodingConfig
import com.google.cloud.speech.v2.RecognitionConfig
import com.google.cloud.speech.v2.RecognizerName
import com.google.cloud.speech.v2.SpeechClient
import com.google.cloud.speech.v2.SpeechSettings
import com.google.cloud.speech.v2.StreamingRecognitionConfig
import com.google.cloud.speech.v2.StreamingRecognitionFeatures
import com.google.cloud.speech.v2.StreamingRecognizeRequest
import com.google.cloud.speech.v2.StreamingRecognizeResponse
import com.google.protobuf.ByteString
import app.sink.StreamSink
import app.asr.model.AccessCertificate
import app.asr.model.RecognizerConfig
import app.asr.listener.RecognitionListener
import app.AppHolder

class GoogleAsrEngine(val config: RecognizerConfig) : StreamSink {
    private var responseObserver: ResponseObserver<StreamingRecognizeResponse>? = null
    private var speechClient: SpeechClient? = null
    private var clientStream: ClientStream<StreamingRecognizeRequest>? = null

    private var listener: RecognitionListener? = null
    private var streamController: StreamController? = null
    /**
     * Tracks whether the current stream has received its first request carrying the recognizer and
     * config; cleared in connect and release so each new stream starts with one.
     */
    private var configSent = false
    private var recognizerId = "recognizer-default"
    private var location = "global"
    private var accessToken = ""
    /**
     * Compared against System.currentTimeMillis() in ensureClient; 0 means no known expiry, which
     * forces a new client.
     */
    private var expiresAt = 0L

    override fun connect(
        recognizeKey: String,
        certificate: AccessCertificate,
        location: String,
        listener: RecognitionListener
    ) {
        recognizerId = recognizeKey
        this.location = location
        accessToken = certificate.token
        expiresAt = certificate.expireTime
        this.listener = listener
        // Captured by the observer and assigned later, just before the stream opens, so onStart
        // measures the time from the INIT report to the stream start.
        var initTime = 0L

        // startRecordTime is the base for final, error and complete durations; lastResponseTime is
        // the base for the gap between interim responses.
        var startRecordTime = 0L
        var lastResponseTime = 0L
        val observer = object : ResponseObserver<StreamingRecognizeResponse> {

            override fun onStart(controller: StreamController) {
                AppHolder.logger().logInfo("tag_asr_google", "onStartRecord")
                startRecordTime = System.currentTimeMillis()
                lastResponseTime = startRecordTime

                streamController = controller
                this@GoogleAsrEngine.listener?.onStart()
                ASRStatEvent(ASRStatEvent.Action.ON_START).apply {
                    durationKey.set(System.currentTimeMillis() - initTime)
                    typeKey.set(ASRStatEvent.Type.Google)
                }.report()
            }

            override fun onResponse(response: StreamingRecognizeResponse) {
                AppHolder.logger().logInfo("tag_asr_google", "onResponse, resultsList.size:${response.resultsList.size}")
                var hasFinalResponse = false
                var transcriptCount = 0
                // Each result is dispatched on its own, so a response holding one final and one
                // interim result produces one onFinalResult and one onPartialResult call;
                // transcriptCount sums over all results.
                for (result in response.resultsList) {
                    if (result.isFinal) {
                        hasFinalResponse = true
                    }
                    // A set collapses duplicates, and empty transcripts are still added though not
                    // counted: alternatives "hi", "hi", "" give {"hi", ""} with a count of 2.
                    val transcripts = mutableSetOf<String>()
                    for (alternative in result.alternativesList.orEmpty()) {
                        val transcript = alternative?.transcript.orEmpty()
                        if (transcript.isNotEmpty()) {
                            transcriptCount++
                        }
                        transcripts.add(transcript)
                        AppHolder.logger().logInfo("tag_asr_google", "onResponse, transcript:$transcript")
                    }
                    if (result.isFinal) {
                        this@GoogleAsrEngine.listener?.onFinalResult(transcripts)
                    } else {
                        this@GoogleAsrEngine.listener?.onPartialResult(transcripts)
                    }
                }
                // One stat event per response: final responses report time since onStart, others
                // report time since the previous response.
                if (hasFinalResponse) {
                    ASRStatEvent(ASRStatEvent.Action.ON_FINAL_RESPONSE).apply {
                        typeKey.set(ASRStatEvent.Type.Google)
                        durationKey.set(System.currentTimeMillis() - startRecordTime)
                        numKey.set(transcriptCount)
                    }.report()
                } else {
                    ASRStatEvent(ASRStatEvent.Action.ON_RESPONSE).apply {
                        typeKey.set(ASRStatEvent.Type.Google)
                        durationKey.set(System.currentTimeMillis() - lastResponseTime)
                        numKey.set(transcriptCount)
                    }.report()
                }

                // Updated after reporting so the next interim duration measures only the gap
                // between responses.
                lastResponseTime = System.currentTimeMillis()

            }

            override fun onError(t: Throwable) {
                AppHolder.logger().logError("tag_asr_google", "onError, t:$t")
                t.printStackTrace()
                // Only the throwable's message reaches the listener; the other arguments are
                // always null here.
                this@GoogleAsrEngine.listener?.onError(null, t.message, null, null)
                ASRStatEvent(ASRStatEvent.Action.ON_ERROR).apply {
                    typeKey.set(ASRStatEvent.Type.Google)
                    durationKey.set(System.currentTimeMillis() - startRecordTime)
                    errorKey.set(t.message)
                }.report()
            }

            override fun onComplete() {
                AppHolder.logger().logInfo("tag_asr_google", "onComplete")
                ASRStatEvent(ASRStatEvent.Action.ON_COMPLETE).apply {
                    typeKey.set(ASRStatEvent.Type.Google)
                    durationKey.set(System.currentTimeMillis() - startRecordTime)
                }.report()
            }
        }
        this.responseObserver = observer
        ensureClient()
        // If no client could be made, no stream is opened, and send keeps returning early unless
        // an earlier stream is still set.
        speechClient ?: run {
            AppHolder.logger().logError("tag_asr_google", "create clientStream speechClient is null")
            return
        }
        initTime = System.currentTimeMillis()
        ASRStatEvent(ASRStatEvent.Action.INIT).apply {
            typeKey.set(ASRStatEvent.Type.Google)
        }.report()

        // Reset before the new stream is opened, so the first send on it carries the config.
        configSent = false
        // splitCall returns the outgoing half; every response, error and completion comes back
        // through observer.
        clientStream = speechClient?.streamingRecognizeCallable()?.splitCall(observer)
    }

    override fun send(audioByteArray: ByteArray) {
        val stream = clientStream ?: return
        // Built on every call but sent only while configSent is false. The audio is expected to be
        // 16 kHz, 16-bit linear PCM.
        val recognitionConfig = RecognitionConfig.newBuilder()
            .setAutoDecodingConfig(AutoDetectDecodingConfig.getDefaultInstance())
            .setExplicitDecodingConfig(
                ExplicitDecodingConfig.newBuilder()
                    .setSampleRateHertz(16000)
                    .setEncoding(ExplicitDecodingConfig.AudioEncoding.LINEAR16)
            )
            .build()
        val streamingConfig = StreamingRecognitionConfig.newBuilder()
            .setStreamingFeatures(
                StreamingRecognitionFeatures.newBuilder()
                    .setEnableVoiceActivityEvents(true) // enable voice detector
                    .setInterimResults(true)
            )
            .setConfig(recognitionConfig)
            .build()
        // Formats as projects/{projectId}/locations/{location}/recognizers/{recognizerId}.
        val recognizer = RecognizerName.of(config.projectId, location, recognizerId)
        // copyFrom copies the bytes, so the caller may reuse audioByteArray after send returns.
        val request = StreamingRecognizeRequest.newBuilder()
            .setAudio(ByteString.copyFrom(audioByteArray))
            .build()
        try {
            // The first request holds only the recognizer and streaming config, with the audio
            // following in its own request. configSent is set only after a successful send, so a
            // failed config send is tried again with the next chunk, and exceptions are dropped
            // silently.
            if (!configSent) {
                stream.send(
                    StreamingRecognizeRequest.newBuilder()
                        .setRecognizer(recognizer.toString())
                        .setStreamingConfig(streamingConfig)
                        .build()
                )
                configSent = true
            }
            stream.send(request)
        } catch (e: Exception) {

        }
    }

    /**
     * Ends the outgoing audio; the observer can still receive results until onComplete or onError.
     */
    override fun flush() {
        try {
            clientStream?.closeSend()
        } catch (_: Exception) {
        }
    }

    /**
     * All three shutdown steps share one try, so an exception from shutdown skips closeSend and
     * cancel. The fields below are reset either way.
     */
    override fun release() {
        try {
            speechClient?.shutdown()
            clientStream?.closeSend()
            streamController?.cancel()
        } catch (_: Exception) {}
        responseObserver = null
        listener = null
        speechClient = null
        clientStream = null
        streamController = null
        configSent = false
        recognizerId = "recognizer-default"
        location = "global"
        accessToken = ""
        expiresAt = 0L
    }

    // Recreates the client when missing, without a known expiry, or within a minute of token expiry.
    private fun ensureClient() {
        // Example: with expiresAt = T, a call at T minus 90 s keeps the client and a call at T
        // minus 30 s rebuilds it; expiresAt of 0 always rebuilds.
        if (speechClient != null && expiresAt > 0L && System.currentTimeMillis() <= expiresAt - 60_000) {
            return
        }
        try {
            // Shuts down the old client before it is replaced.
            speechClient?.shutdown()
        } catch (_: Exception) {}
        AppHolder.logger().logInfo("tag_asr_google", "needCreateClient")
        val token = AccessToken.newBuilder()
            .setTokenValue(accessToken)
            .build()
        // These credentials carry only the stored token string and no expiry. A fresh token can
        // come in only through a later connect.
        val credentials = GoogleCredentials.newBuilder().setAccessToken(token).build()
        val settings = SpeechSettings.newBuilder()
            .setCredentialsProvider(FixedCredentialsProvider.create(credentials))
            .build()
        speechClient = SpeechClient.create(settings)
    }
}
