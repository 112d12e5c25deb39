/*
 * Nested gift payload: an id read from the resourceId key and a nullable list of dynamic entities,
 * both defaulted so a no-arg constructor exists.
 */
package app.gift

import com.lanlatix.alrivio.module.gift.data.GiftDynamicEntity
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class NotifyGiftInfo(
    @SerializedName("resourceId")
    private val id: Long = 0L,
    @GsonNullable
    @SerializedName("dynamicEntities")
    val dynamicEntities: List<GiftDynamicEntity>? = null
)
