/*
 * Gson-mapped response saying whether the user holds lady privilege.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class CheckLadyPrivilegeRes(
    @SerializedName("hasLadyPrivilege")
    var hasLadyPrivilege: Boolean,
)
