package com.opensource.svgaplayer.producer

import java.io.IOException

/**
 * A cached entry was found but its stream could not be opened (the file went away): the disk reader treats it
 * as a miss and asks the next producer.
 */
class StreamNotFoundException(cause: Throwable?) : IOException("cache stream not found", cause)
