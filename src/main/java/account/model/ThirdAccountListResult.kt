/*
 * Result carrying the list of linked third-party accounts plus a name and an email, each bound to
 * its JSON key for Gson.
 */
package account.model

import com.lanlatix.alrivio.account.login.data.ThirdAccountListData
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * The list is typed as java.util.ArrayList, which Gson fills directly.
 */
data class ThirdAccountListResult(@SerializedName("thirdAccountList")
                                  var thirdAccountList: ArrayList<ThirdAccountListData>,
                                  @SerializedName("name")
                                  var name: String,
                                  @SerializedName("email")
                                  var email: String) {
}
