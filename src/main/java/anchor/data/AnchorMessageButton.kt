package anchor.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * 按钮的信息
 */
data class AnchorMessageButton(
    @SerializedName("buttonType")
    val buttonType: Int,

    @SerializedName("buttonText")
    /**
     * 文字
     */
    val buttonText: String,
    @SerializedName("actionType")
    val actionType: Int,
    /**
     * 点击按钮行为
     */
    @SerializedName("buttonActionUrl")
    val buttonActionUrl: String,
    /**跳转按钮行为**/
    @SerializedName("buttonActionBody")
    @GsonNullable
    val buttonActionBody: String?,
    @SerializedName("backgroundUrl")
    @GsonNullable
    private val backgroundUrl: String?,
    @SerializedName("textGradient")
    @GsonNullable
    val textGradient: String?,
    @SerializedName("backgroundGradient")
    @GsonNullable
    val backgroundGradient: String?
)
