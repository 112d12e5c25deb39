package com.lanlatix.frame

import android.content.SharedPreferences
import app.log.Logger
import app.resource.FileSaver
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.util.AppUtil
import storage.cache.StorageConfig
import java.io.File

/**
 * The app's file storage: one root directory (the config's base path, else files/storage) where
 * downloads and unpacked resources are kept. A path is taken under the root unless it is
 * absolute. After each save the files used longest ago are deleted while the root holds more than
 * the config's limit.
 */
class FileStorage internal constructor(private val service: StorageService) {

    fun rootDir(): String = service.rootDir().absolutePath

    fun file(path: String): WeFile = WeFile(if (File(path).isAbsolute) File(path) else File(service.rootDir(), path))
    fun getFile(path: String): WeFile = file(path)
    fun fileOf(path: String): WeFile = file(path)
    fun cache(path: String): WeFile = file(path)

    /** Has [saver] write the file at [path] (under the root), then keeps the root within its limit. */
    fun load(path: String, saver: FileSaver): Resource<out Any> {
        val target = file(path).file
        target.parentFile?.mkdirs()
        val result = saver.save(target.absolutePath)
        if (result is Resource.Success) service.trim()
        return result
    }
}

class StorageService {

    @Volatile
    private var config: StorageConfig? = null

    private val files = FileStorage(this)

    fun applyConfig(config: StorageConfig) {
        this.config = config
    }

    internal fun rootDir(): File {
        val base = config?.basePath
        return (if (base.isNullOrEmpty()) File(AppUtil.getContext().filesDir, "storage") else File(base)).apply { mkdirs() }
    }

    // The one file storage under the names the callers use.
    val storage: FileStorage get() = files
    val fileStorage: FileStorage get() = files
    val fileManager: FileStorage get() = files
    val fileService: FileStorage get() = files
    val fileStore: FileStorage get() = files
    fun storage(): FileStorage = files
    fun fileStorage(): FileStorage = files
    fun fileManager(): FileStorage = files
    fun fileService(): FileStorage = files

    /** Deletes the files used longest ago while the root holds more than the configured limit. */
    @Synchronized
    internal fun trim() {
        val config = config ?: return
        val limit = config.storage.maxBytes
        val all = rootDir().walkTopDown().filter { it.isFile }.toMutableList()
        var total = all.sumOf { it.length() }
        if (total <= limit) return
        val before = total
        all.sortBy { it.lastModified() }
        for (file in all) {
            if (total <= limit) break
            val length = file.length()
            if (file.delete()) total -= length
        }
        Logger.i(TAG, "trim, $before -> $total bytes, limit $limit")
        config.config.reportEvents(
            mapOf("event" to "storage_trim", "namespace" to config.getNamespace(), "before" to before.toString(), "after" to total.toString()),
        )
    }

    /**
     * The app's SharedPreferences as the storage hands them out: a value stored under another
     * type than the one asked for (a damaged or migrated file) reads as the default instead of
     * throwing.
     */
    fun wrap(name: String, mode: Int, preferences: SharedPreferences): SharedPreferences =
        SafePreferences(name, preferences)

    private class SafePreferences(private val name: String, private val base: SharedPreferences) : SharedPreferences by base {
        private inline fun <T> read(key: String?, default: T, get: () -> T): T = try {
            get()
        } catch (e: ClassCastException) {
            Logger.w(TAG, "$name: $key has another type, default used", e)
            default
        }

        override fun getString(key: String?, defValue: String?): String? = read(key, defValue) { base.getString(key, defValue) }
        override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? = read(key, defValues) { base.getStringSet(key, defValues) }
        override fun getInt(key: String?, defValue: Int): Int = read(key, defValue) { base.getInt(key, defValue) }
        override fun getLong(key: String?, defValue: Long): Long = read(key, defValue) { base.getLong(key, defValue) }
        override fun getFloat(key: String?, defValue: Float): Float = read(key, defValue) { base.getFloat(key, defValue) }
        override fun getBoolean(key: String?, defValue: Boolean): Boolean = read(key, defValue) { base.getBoolean(key, defValue) }
    }

    companion object {
        private const val TAG = "tag_storage"
    }
}

val storageService: StorageService by lazy { StorageService() }

fun storageService(): StorageService = storageService

/** Sets the storage's base path, size limit and event reporter (App's storage start-up task). */
fun applyConfig(config: StorageConfig) = storageService.applyConfig(config)
