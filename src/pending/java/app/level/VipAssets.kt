package app.level

import com.lanlatix.frame.oss.ossService
import com.lanlatix.alrivio.R
import app.view.ResourceUtils

// region Medal Json
val vipMedal1Json: String =
    "{\"icon\":" +
        "\"${ossService().getUrl("/vip/new_vip_medal_1.png")}\"," +
        "\"effect\":" +
        "\"${ossService().getUrl("/vip/new_vip_medal_1.mp4")}\"}"
/**
 * All values in this file are built once, when any of them is first read, so ossService() must be
 * ready by then. URLs go into the JSON unescaped, so they must contain no quote or backslash.
 */
val vipMedal2Json: String =
    "{\"icon\":" +
        "\"${ossService().getUrl("/vip/new_vip_medal_2.png")}\"," +
        "\"effect\":" +
        "\"${ossService().getUrl("/vip/new_vip_medal_2.mp4")}\"}"
val vipMedal3Json: String =
    "{\"icon\":" +
        "\"${ossService().getUrl("/vip/new_vip_medal_3.png")}\"," +
        "\"effect\":" +
        "\"${ossService().getUrl("/vip/new_vip_medal_3.mp4")}\"}"
val vipMedal4Json: String =
    "{\"icon\":" +
        "\"${ossService().getUrl("/vip/new_vip_medal_4.png")}\"," +
        "\"effect\":" +
        "\"${ossService().getUrl("/vip/new_vip_medal_4.mp4")}\"}"
val vipMedal5Json: String =
    "{\"icon\":" +
        "\"${ossService().getUrl("/vip/new_vip_medal_5.png")}\"," +
        "\"effect\":" +
        "\"${ossService().getUrl("/vip/new_vip_medal_5.mp4")}\"}"
val vipMedal6Json: String =
    "{\"icon\":" +
        "\"${ossService().getUrl("/vip/new_vip_medal_6.png")}\"," +
        "\"effect\":" +
        "\"${ossService().getUrl("/vip/new_vip_medal_6.mp4")}\"}"
// endregion Medal Json

// region ProfileCard Json
val vip3ProfileCardJson: String =
    "{" +
        "\"border\":" +
        "\"${ossService().getUrl("/vip/profile_card/vip3_border.png")}\"}"
/**
 * From vip4 on, the card JSON adds a background animation beside the border, and vip3 has the
 * border only.
 */
val vip4ProfileCardJson: String =
    "{" +
        "\"border\":" +
        "\"${ossService().getUrl("/vip/profile_card/vip4_border.png")}\"," +
        "\"background\":" +
        "\"${ossService().getUrl("/vip/profile_card/vip4_phoenix.svga")}\"}"
val vip5ProfileCardJson: String =
    "{" +
        "\"border\":" +
        "\"${ossService().getUrl("/vip/profile_card/vip5_border.png")}\"," +
        "\"background\":" +
        "\"${ossService().getUrl("/vip/profile_card/vip5_eagle.svga")}\"}"
val vip6ProfileCardJson: String =
    "{" +
        "\"border\":" +
        "\"${ossService().getUrl("/vip/profile_card/vip6_border.png")}\"," +
        "\"background\":" +
        "\"${ossService().getUrl("/vip/profile_card/vip6_dragon.svga")}\"}"
// endregion ProfileCard Json

// region onlineBackgroud
val vip4OnlineBackgroundUrl: String = ossService().getUrl("/vip/online_backgroud/vip4_phoneix.png")
/**
 * Paths go to fullUrl as written, so changing a spelling changes the URL requested.
 */
val vip5OnlineBackgroundUrl: String = ossService().getUrl("/vip/online_backgroud/vip5_egale.png")
val vip6OnlineBackgroundUrl: String = ossService().getUrl("/vip/online_backgroud/vip6_dragon.png")
// endregion

val purpleGradientColors: List<Int> = listOf(ResourceUtils.getColor(R.color.color_FFC000FC), ResourceUtils.getColor(R.color.color_FFFF54E9))
/**
 * Each gradient list holds two color ints, resolved through ResourceUtils when this file first
 * loads.
 */
val goldGradientColors: List<Int> = listOf(ResourceUtils.getColor(R.color.color_FFE69D00), ResourceUtils.getColor(R.color.color_FFE9D05A))
