/*
 * Holds the lookup tables for couple art, each with twelve entries, so one index picks the card
 * animation, medal, background, gradient pair or mic video for the same slot. Most entries are
 * bare relative file names; only the three mic video lists are joined to basePath, the URL the OSS
 * service returns for "/big_img/cp/". These top-level properties are all initialized together when
 * the file is first touched, which calls App.instance and ResourceUtils.getColor at that moment,
 * so both must be ready before any list is read. A get outside 0..11 throws
 * IndexOutOfBoundsException.
 */
package app.torlavel

import backpack.SvgaBadgeInfo
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import app.view.ResourceUtils

/**
 * CP相关用到的前端资源
 * */

val basePath: String = "${App.instance.aliyunOssService.getUrl(
    "/big_img/cp/")}"

/**
 * Later slots reuse earlier files: indices 0 and 1 give lv1.svga, 2 and 3 lv2, 4 lv3, 5 lv4, 6 and
 * 7 lv5, 8 lv6, 9 and 10 lv7, and 11 lv8, so the twelve slots map onto eight animations.
 */
val coupleCardSvgas = listOf(
    "couple_card/lv1.svga",
    "couple_card/lv1.svga",
    "couple_card/lv2.svga",
    "couple_card/lv2.svga",
    "couple_card/lv3.svga",
    "couple_card/lv4.svga",
    "couple_card/lv5.svga",
    "couple_card/lv5.svga",
    "couple_card/lv6.svga",
    "couple_card/lv7.svga",
    "couple_card/lv7.svga",
    "couple_card/lv8.svga",
)

/** CP等级对应的勋章PNG */
val medalIcons = listOf(
    "medal/lv1.png",
    "medal/lv2.png",
    "medal/lv3.png",
    "medal/lv4.png",
    "medal/lv5.png",
    "medal/lv6.png",
    "medal/lv7.png",
    "medal/lv8.png",
    "medal/lv9.png",
    "medal/lv10.png",
    "medal/lv11.png",
    "medal/lv12.png",
)

/**
 * Slots 0 to 5 each have their own image, and slots 6 to 11 all repeat cp_personal_af_6.png, so
 * index 9 gives the same file as index 5.
 */
val personalAfImages = listOf(
    "cp_personal_af_1.png",
    "cp_personal_af_2.png",
    "cp_personal_af_3.png",
    "cp_personal_af_4.png",
    "cp_personal_af_5.png",
    "cp_personal_af_6.png",
    "cp_personal_af_6.png",
    "cp_personal_af_6.png",
    "cp_personal_af_6.png",
    "cp_personal_af_6.png",
    "cp_personal_af_6.png",
    "cp_personal_af_6.png",
)

/**
 * Same layout as personalAfImages: a distinct image for slots 0 to 5, then cp_pair_af_6.png for
 * the remaining six.
 */
val pairAfImages = listOf(
    "cp_pair_af_1.png",
    "cp_pair_af_2.png",
    "cp_pair_af_3.png",
    "cp_pair_af_4.png",
    "cp_pair_af_5.png",
    "cp_pair_af_6.png",
    "cp_pair_af_6.png",
    "cp_pair_af_6.png",
    "cp_pair_af_6.png",
    "cp_pair_af_6.png",
    "cp_pair_af_6.png",
    "cp_pair_af_6.png",
)

/** CP等级卡的等级勋章 */
val levelMedalImages = listOf(
    "cp_level_medal_1.png",
    "cp_level_medal_2.png",
    "cp_level_medal_3.png",
    "cp_level_medal_4.png",
    "cp_level_medal_5.png",
    "cp_level_medal_6.png",
    "cp_level_medal_7.png",
    "cp_level_medal_8.png",
    "cp_level_medal_9.png",
    "cp_level_medal_10.png",
    "cp_level_medal_11.png",
    "cp_level_medal_12.png",
)

/**
 * Each entry wraps two color resources and the constant 90 in an SvgaBadgeInfo, and the colors are
 * looked up through ResourceUtils when the file initializes. From index 5 onward every entry holds
 * the same pair, so slots 5 to 11 are identical.
 */
val mainGradients = listOf(
    SvgaBadgeInfo(ResourceUtils.getColor(R.color.color_FFFFF3F5), ResourceUtils.getColor(R.color.color_FFFFF1F3), 90),
    SvgaBadgeInfo(ResourceUtils.getColor(R.color.color_FFFEF6FF), ResourceUtils.getColor(R.color.color_FFF8EDFF), 90),
    SvgaBadgeInfo(ResourceUtils.getColor(R.color.color_FFFAF1FF), ResourceUtils.getColor(R.color.color_FFEBE5FF), 90),
    SvgaBadgeInfo(ResourceUtils.getColor(R.color.color_FFF9F0FF), ResourceUtils.getColor(R.color.color_FFF8E2FF), 90),
    SvgaBadgeInfo(ResourceUtils.getColor(R.color.color_FFFFF0F9), ResourceUtils.getColor(R.color.color_FFFFE3F3), 90),
    SvgaBadgeInfo(ResourceUtils.getColor(R.color.color_FFFFF5FA), ResourceUtils.getColor(R.color.color_FFFFE5F4), 90),
    SvgaBadgeInfo(ResourceUtils.getColor(R.color.color_FFFFF5FA), ResourceUtils.getColor(R.color.color_FFFFE5F4), 90),
    SvgaBadgeInfo(ResourceUtils.getColor(R.color.color_FFFFF5FA), ResourceUtils.getColor(R.color.color_FFFFE5F4), 90),
    SvgaBadgeInfo(ResourceUtils.getColor(R.color.color_FFFFF5FA), ResourceUtils.getColor(R.color.color_FFFFE5F4), 90),
    SvgaBadgeInfo(ResourceUtils.getColor(R.color.color_FFFFF5FA), ResourceUtils.getColor(R.color.color_FFFFE5F4), 90),
    SvgaBadgeInfo(ResourceUtils.getColor(R.color.color_FFFFF5FA), ResourceUtils.getColor(R.color.color_FFFFE5F4), 90),
    SvgaBadgeInfo(ResourceUtils.getColor(R.color.color_FFFFF5FA), ResourceUtils.getColor(R.color.color_FFFFE5F4), 90),
)

/**
 * Follows the same pattern as mainGradients: five distinct pairs, then indices 5 through 11 all
 * hold the same two colors.
 */
val otherGradients = listOf(
    SvgaBadgeInfo(ResourceUtils.getColor(R.color.color_FFFF97A7), ResourceUtils.getColor(R.color.color_FFFF6B7C), 90),
    SvgaBadgeInfo(ResourceUtils.getColor(R.color.color_D9F286FF), ResourceUtils.getColor(R.color.color_FFB84BFF), 90),
    SvgaBadgeInfo(ResourceUtils.getColor(R.color.color_FFBE55F6), ResourceUtils.getColor(R.color.color_FF7955FF), 90),
    SvgaBadgeInfo(ResourceUtils.getColor(R.color.color_FFCD4FFF), ResourceUtils.getColor(R.color.color_FFE352FF), 90),
    SvgaBadgeInfo(ResourceUtils.getColor(R.color.color_FFFF70C1), ResourceUtils.getColor(R.color.color_FFFF6AB2), 90),
    SvgaBadgeInfo(ResourceUtils.getColor(R.color.color_FFFF5F6C), ResourceUtils.getColor(R.color.color_FFFF5991), 90),
    SvgaBadgeInfo(ResourceUtils.getColor(R.color.color_FFFF5F6C), ResourceUtils.getColor(R.color.color_FFFF5991), 90),
    SvgaBadgeInfo(ResourceUtils.getColor(R.color.color_FFFF5F6C), ResourceUtils.getColor(R.color.color_FFFF5991), 90),
    SvgaBadgeInfo(ResourceUtils.getColor(R.color.color_FFFF5F6C), ResourceUtils.getColor(R.color.color_FFFF5991), 90),
    SvgaBadgeInfo(ResourceUtils.getColor(R.color.color_FFFF5F6C), ResourceUtils.getColor(R.color.color_FFFF5991), 90),
    SvgaBadgeInfo(ResourceUtils.getColor(R.color.color_FFFF5F6C), ResourceUtils.getColor(R.color.color_FFFF5991), 90),
    SvgaBadgeInfo(ResourceUtils.getColor(R.color.color_FFFF5F6C), ResourceUtils.getColor(R.color.color_FFFF5991), 90),
)

/**
 * Built as six names plus List(6) repeating the last one, which gives twelve entries, the same
 * length as the other tables. Indices 5 to 11 therefore all give cp_online_notify_deco_6.png.
 */
val onlineNotifyDecoImages = listOf("cp_online_notify_deco_1.png",
    "cp_online_notify_deco_2.png",
    "cp_online_notify_deco_3.png",
    "cp_online_notify_deco_4.png",
    "cp_online_notify_deco_5.png",
    "cp_online_notify_deco_6.png"
) + List(6) { "cp_online_notify_deco_6.png" }

/**
 * Like medalIcons and levelMedalImages, this table has its own file for every slot.
 */
val friendCardBgImages = listOf(
    "friend_card_bg_1_v2.png",
    "friend_card_bg_2_v2.png",
    "friend_card_bg_3_v2.png",
    "friend_card_bg_4_v2.png",
    "friend_card_bg_5_v2.png",
    "friend_card_bg_6_v2.png",
    "friend_card_bg_7_v2.png",
    "friend_card_bg_8_v2.png",
    "friend_card_bg_9_v2.png",
    "friend_card_bg_10_v2.png",
    "friend_card_bg_11_v2.png",
    "friend_card_bg_12_v2.png",
)

/**
 * Full URLs are built by appending "mic/..." directly to basePath with no separator, so they are
 * well formed only if basePath ends with a slash. Slot 0 holds an empty string instead of a URL.
 * Slots 1 to 3 share lv1, 4 and 5 share lv2, 6 to 8 share lv3, and 9 to 11 share lv4. For example,
 * index 5 gives basePath + "mic/mic_parallel_lv2.tcmp4".
 */
val micParallelVideos = listOf(
    "",
    "${basePath}mic/mic_parallel_lv1.tcmp4",
    "${basePath}mic/mic_parallel_lv1.tcmp4",
    "${basePath}mic/mic_parallel_lv1.tcmp4",
    "${basePath}mic/mic_parallel_lv2.tcmp4",
    "${basePath}mic/mic_parallel_lv2.tcmp4",
    "${basePath}mic/mic_parallel_lv3.tcmp4",
    "${basePath}mic/mic_parallel_lv3.tcmp4",
    "${basePath}mic/mic_parallel_lv3.tcmp4",
    "${basePath}mic/mic_parallel_lv4.tcmp4",
    "${basePath}mic/mic_parallel_lv4.tcmp4",
    "${basePath}mic/mic_parallel_lv4.tcmp4",
    )

/**
 * Male variant of micParallelVideos with the same slot layout, including the empty slot 0.
 * CpResources.getMaleLevelResources returns this list.
 */
val micParallelMaleVideos = listOf(
    "",
    "${basePath}mic/mic_parallel_male_lv1.tcmp4",
    "${basePath}mic/mic_parallel_male_lv1.tcmp4",
    "${basePath}mic/mic_parallel_male_lv1.tcmp4",
    "${basePath}mic/mic_parallel_male_lv2.tcmp4",
    "${basePath}mic/mic_parallel_male_lv2.tcmp4",
    "${basePath}mic/mic_parallel_male_lv3.tcmp4",
    "${basePath}mic/mic_parallel_male_lv3.tcmp4",
    "${basePath}mic/mic_parallel_male_lv3.tcmp4",
    "${basePath}mic/mic_parallel_male_lv4.tcmp4",
    "${basePath}mic/mic_parallel_male_lv4.tcmp4",
    "${basePath}mic/mic_parallel_male_lv4.tcmp4",
)

/**
 * Female counterpart with the same layout, returned by CpResources.getFemaleLevelResources.
 */
val micParallelFemaleVideos = listOf(
    "",
    "${basePath}mic/mic_parallel_female_lv1.tcmp4",
    "${basePath}mic/mic_parallel_female_lv1.tcmp4",
    "${basePath}mic/mic_parallel_female_lv1.tcmp4",
    "${basePath}mic/mic_parallel_female_lv2.tcmp4",
    "${basePath}mic/mic_parallel_female_lv2.tcmp4",
    "${basePath}mic/mic_parallel_female_lv3.tcmp4",
    "${basePath}mic/mic_parallel_female_lv3.tcmp4",
    "${basePath}mic/mic_parallel_female_lv3.tcmp4",
    "${basePath}mic/mic_parallel_female_lv4.tcmp4",
    "${basePath}mic/mic_parallel_female_lv4.tcmp4",
    "${basePath}mic/mic_parallel_female_lv4.tcmp4",
)
