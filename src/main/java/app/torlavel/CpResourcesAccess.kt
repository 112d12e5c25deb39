package app.torlavel

import com.lanlatix.frame.oss.getOssService

/**
 * Where the couple art lives on the app's storage: the base folder (ends with '/') and one level icon per couple
 * level, level 1 first, plain and per gender. Folder, names and the level count CHOSEN (the storage's layout is not
 * in the tree).
 */
object CpResources {
    private const val LEVEL_COUNT = 12

    fun getBasePath(): String = getOssService().getUrl("/couple/")

    fun getLevelResources(): List<String> = levelIcons("cp_level_")

    fun getMaleLevelResources(): List<String> = levelIcons("cp_level_male_")

    fun getFemaleLevelResources(): List<String> = levelIcons("cp_level_female_")

    private fun levelIcons(prefix: String): List<String> = (1..LEVEL_COUNT).map { "${getBasePath()}level/$prefix$it.png" }
}
