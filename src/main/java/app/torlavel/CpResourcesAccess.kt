package app.torlavel

/**
 * The couple art of CpResources.kt as CoupleStyles reads it: the base folder (basePath, ends with '/') and the
 * per-level mic parallel effects, plain and per gender (the only lists of the file with male/female variants).
 */
object CpResources {
    fun getBasePath(): String = basePath

    fun getLevelResources(): List<String> = micParallelVideos

    fun getMaleLevelResources(): List<String> = micParallelMaleVideos

    fun getFemaleLevelResources(): List<String> = micParallelFemaleVideos
}
