/*
 * Helpers for building URL query strings, formatting reward labels, and choosing localized text
 * from a language-code map.
 */
package app.helpers

import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.reward.data.ProductTypeConstant as AwardType
import com.lanlatix.alrivio.module.game.rocket.RewardInfo
import app.view.ResourceUtils
import java.net.URLEncoder

/**
 * 链接 query 拼接工具
 */
fun String.appendQuery(params: Map<String, Any?>?): String {
    if (params.isNullOrEmpty()) {
        return this
    }
    val queryString = params.buildQueryString()
    // Joining depends on the URL: "a?x=1" becomes "a?x=1&y=2", "a?" becomes "a?y=2", and "a"
    // becomes "a?y=2".
    return if (this.contains("?")) {
        if (this.endsWith("?") || this.endsWith("&")) {
            "$this$queryString"
        } else {
            "$this&$queryString"
        }
    } else {
        "$this?$queryString"
    }
}

fun Map<String, Any?>.buildQueryString(): String {
    // Null values are dropped, so their keys never appear in the query.
    val filteredParams = filterValues { it != null }

    return filteredParams.entries.joinToString("&") { (key, value) ->
        val encodedKey = URLEncoder.encode(key, "UTF-8")
        // URLEncoder uses form encoding, so a space becomes "+" rather than "%20".
        val encodedValue = URLEncoder.encode(value?.toString(), "UTF-8")
        "$encodedKey=$encodedValue"
    }
}

fun formatRewardText(reward: RewardInfo, showName: Boolean): String {
    val name = reward.name
    // EXP and coin rewards show a count; all other types show a duration in days.
    if (reward.type == AwardType.EXP.type || reward.type == AwardType.COIN.type) {
        return if (showName) {
            "${name} x${reward.num}"
        } else {
            "x${reward.num}"
        }
    }
    // The duration is treated as seconds and divided with integer division: 172800 gives 2 days,
    // and 100000 gives 1 day.
    val day = reward.duration / (24 * 3600)
    return if (showName) {
        "${name} x${ResourceUtils.getString(R.string.common_days, day)}"
    } else {
        " x${ResourceUtils.getString(R.string.common_days, day)}"
    }
}

fun Map<String, String>.getLocalizedText(): String {
    val code = App.instance.languageManager.languageCode
    // The text falls back to the English entry, then to an empty string if neither language is in
    // the map.
    return this[code] ?: this[Language.EN.code].orEmpty()
}
