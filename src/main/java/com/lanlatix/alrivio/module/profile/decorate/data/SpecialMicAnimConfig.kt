/*
 * Gson-mapped settings for a special mic animation, read from JSON keys named resourceId and
 * resourceUrl. Outside this class the values can't be reassigned, and equality and hashing compare
 * both fields.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

import com.google.gson.annotations.SerializedName

class SpecialMicAnimConfig {

    @SerializedName("resourceId")
    var resourceId: Int = 0
    private set

    @SerializedName("resourceUrl")
    var resourceUrl: String = ""
    private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpecialMicAnimConfig) return false

        if (resourceId != other.resourceId) return false
        if (resourceUrl != other.resourceUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the id itself, e.g. id 5 with URL hash h gives 155 + h.
        var result = resourceId
        result = 31 * result + resourceUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "SpecialMicAnimConfig(resourceId=$resourceId, resourceUrl=$resourceUrl)"
    }
}
