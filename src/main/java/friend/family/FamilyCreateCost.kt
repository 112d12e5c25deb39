package friend.family

import com.google.gson.annotations.SerializedName

/**
 * The family rule (family/getFamilyRule) that the create screen shows: the coins creating a family
 * costs (0 or less: free) and the user level it requires.
 */
data class FamilyCreateCost(
    @SerializedName("coins")
    val coins: Int,
    @SerializedName("levelRequirement")
    val levelRequirement: Int
)
