package com.lanlatix.frame.util

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * URIs of the app's files: [getUri] a content URI that other apps may open or write (the camera
 * saves a photo there) through the app's FileProvider (`<package>.fileprovider`, paths in
 * res/xml/file_paths.xml); [fromFile] / [toUri] the file URI the app's own image views load.
 */
object FileUriUtil {
    fun getUri(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)

    /** [getUri] for a file that may be missing: null when [file] is null. */
    @JvmName("getUriOrNull")
    fun getUri(context: Context, file: File?): Uri? = file?.let { getUri(context, it) }

    /** Null when the file does not exist. */
    fun fromFile(context: Context, file: File): Uri? = if (file.exists()) toUri(context, file) else null

    @Suppress("UNUSED_PARAMETER")
    fun toUri(context: Context, file: File): Uri = Uri.fromFile(file)
}

/** A local path as a file:// uri for the image loaders (a path already carrying a scheme stays as it is; empty gives null). */
fun String?.toUri(): Uri? = when {
    isNullOrEmpty() -> null
    contains("://") -> Uri.parse(this)
    else -> Uri.fromFile(java.io.File(this))
}
