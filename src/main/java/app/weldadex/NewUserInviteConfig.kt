/*
 * Gson-mapped flag for a new-user invite, with an optional game type and campaign id.
 */
package app.weldadex

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class NewUserInviteConfig(
    @SerializedName("show")
    val show: Boolean,
    @GsonNullable
    @SerializedName("gameType")
    val gameType: Int?,
    @GsonNullable
    @SerializedName("campaignId")
    val campaignId: String?
) {
    /**
     * The output uses the label ShowNewUserInvitePlayGameDialog rather than the class name.
     */
    override fun toString(): String {
        return "ShowNewUserInvitePlayGameDialog(show=$show, gameType=$gameType, campaignId=$campaignId)"
    }
}
