package app.svga

import java.io.Closeable

/**
 * A value that holds something to let go of once no one uses it (WenextSvgaEntity drops its parsed movie);
 * a CloseableReference closes it when its last reference is closed.
 */
abstract class ClosableResource : Closeable {
    abstract override fun close()
}
