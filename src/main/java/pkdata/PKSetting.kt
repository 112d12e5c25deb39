package pkdata

import com.google.gson.annotations.SerializedName

/**
 * The team PK's settings (pk/getGaldeToConfig): the durations, in seconds, a PK may be set up for
 * (PkOptions.durations offers the same by default). JSON name CHOSEN.
 */
data class PKSetting(
    @SerializedName("durations")
    val durations: List<Int> = emptyList()
)
