/*
 * Sink contract: connect on a worker thread with a certificate, room and listener, then send,
 * flush and release bytes.
 */
package app.sink

import androidx.annotation.WorkerThread
import app.asr.model.AccessCertificate
import app.asr.listener.RecognitionListener

interface StreamSink {
    @WorkerThread
    fun connect(path: String, certificate: AccessCertificate, roomId: String, listener: RecognitionListener)
    fun send(data: ByteArray)
    fun flush()
    fun release()
}
