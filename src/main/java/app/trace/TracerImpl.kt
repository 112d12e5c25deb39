package app.trace

import android.os.Build
import android.os.Trace

/** Sections in the platform's system trace (names cut to the 127 characters it keeps). */
class TracerImpl : TraceManager.Tracer {
    override fun beginSection(sectionName: String) {
        Trace.beginSection(sectionName.take(127))
    }

    override fun endSection() {
        Trace.endSection()
    }

    override fun isTracing(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Trace.isEnabled()
}
