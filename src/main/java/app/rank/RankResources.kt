/*
 * Turns a ranking period number and a Top position into Android string, drawable and layout
 * resource ids, plus a start timestamp for the period. Every period lookup uses the same scheme: 0
 * and 1 have their own branches and any other integer, negative or large, falls to the third, so
 * no input is rejected. Lookups by Top are exhaustive when expressions without an else.
 * getTopMarkRes is the one dispatcher, routing a position and period through the chat or small
 * mark families; the other methods are independent lookups with no shared state.
 */
package app.rank

import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.rank.resource.Top
import java.util.Calendar

/**
 * Holds no fields, so calls don't affect one another; only getRankStartTime reads anything beyond
 * its arguments, namely the current clock.
 */
object RankResources {

    /**
     * Period 0 gives rank_day, 1 gives rank_week, and every other value, e.g. 2 or -1, gives
     * rank_month.
     */
    fun getRankPeriodName(period: Int): Int {
        return when(period) {
            0 -> R.string.rank_day
            1 -> R.string.rank_week
            else -> R.string.rank_month
        }
    }

    /**
     * Same period split as getRankPeriodName, but picks the daily/weekly/monthly wording.
     */
    fun getRankPeriodShortName(period: Int): Int {
        return when(period) {
            0 -> R.string.rank_daily
            1 -> R.string.rank_weekly
            else -> R.string.rank_monthly
        }
    }

    /**
     * Background for position 1; the four siblings below differ only in the position number in
     * each drawable name.
     */
    fun getTop1BackgroundRes(period: Int): Int {
        return when(period) {
            0 -> R.drawable.rank_top5_user_day_top_1_bg
            1 -> R.drawable.rank_top5_user_week_top_1_bg
            else -> R.drawable.rank_top5_user_month_top_1_bg
        }
    }

    fun getTop2BackgroundRes(period: Int): Int {
        return when(period) {
            0 -> R.drawable.rank_top5_user_day_top_2_bg
            1 -> R.drawable.rank_top5_user_week_top_2_bg
            else -> R.drawable.rank_top5_user_month_top_2_bg
        }
    }

    fun getTop3BackgroundRes(period: Int): Int {
        return when(period) {
            0 -> R.drawable.rank_top5_user_day_top_3_bg
            1 -> R.drawable.rank_top5_user_week_top_3_bg
            else -> R.drawable.rank_top5_user_month_top_3_bg
        }
    }

    fun getTop4BackgroundRes(period: Int): Int {
        return when(period) {
            0 -> R.drawable.rank_top5_user_day_top_4_bg
            1 -> R.drawable.rank_top5_user_week_top_4_bg
            else -> R.drawable.rank_top5_user_month_top_4_bg
        }
    }

    fun getTop5BackgroundRes(period: Int): Int {
        return when(period) {
            0 -> R.drawable.rank_top5_user_day_top_5_bg
            1 -> R.drawable.rank_top5_user_week_top_5_bg
            else -> R.drawable.rank_top5_user_month_top_5_bg
        }
    }

    /**
     * Returns epoch milliseconds one period before now, using the device's default time zone and
     * locale.
     */
    fun getRankStartTime(period: Int): Long {
        val date = Calendar.getInstance()
        when(period) {
            // Calendar.add subtracts exactly one calendar unit; period 1 moves back seven days,
            // not to the start of the week.
            0 -> date.add(Calendar.DAY_OF_YEAR, -1)
            1 -> date.add(Calendar.WEEK_OF_YEAR, -1)
            else -> date.add(Calendar.MONTH, -1)
        }
        // Month subtraction clamps the day: from March 31 the result lands on the last day of
        // February, keeping the time of day.
        return date.time.time
    }

    /**
     * Same split again, for the "last" period label strings.
     */
    fun getLastRankPeriodName(period: Int): Int {
        return when(period) {
            0 -> R.string.rank_last_day
            1 -> R.string.rank_last_week
            else -> R.string.rank_last_month
        }
    }

    /**
     * isChat picks the chat mark family, otherwise the small family; e.g. period 1, TOP3, isChat
     * false returns rank_top5_topgifters_mark_small_top3.
     */
    fun getTopMarkRes(period: Int, rank: Top, isChat: Boolean): Int {
        return if (isChat) {
            when(rank) {
                Top.TOP1 -> getTop1ChatMarkRes(period)
                Top.TOP2 -> getTop2ChatMarkRes(period)
                Top.TOP3 -> getTop3ChatMarkRes(period)
                Top.TOP4 -> getTop4ChatMarkRes(period)
                Top.TOP5 -> getTop5ChatMarkRes(period)
            }
        } else {
            // Both branches must list all five Top values, since the when is the return value and
            // has no else.
            when(rank) {
                Top.TOP1 -> getTop1SmallMarkRes(period)
                Top.TOP2 -> getTop2SmallMarkRes(period)
                Top.TOP3 -> getTop3SmallMarkRes(period)
                Top.TOP4 -> getTop4SmallMarkRes(period)
                Top.TOP5 -> getTop5SmallMarkRes(period)
            }
        }
    }

    /**
     * Period 0 chooses a topparty drawable, 1 a topgifters one and any other value a topstar one,
     * unlike the day/week/month naming above; the next four methods follow this pattern for
     * positions 2 to 5.
     */
    fun getTop1ChatMarkRes(period: Int): Int {
        return when(period) {
            0 -> R.drawable.rank_top5_topparty_mark_chat_top1
            1 -> R.drawable.rank_top5_topgifters_mark_chat_top1
            else -> R.drawable.rank_top5_topstar_mark_chat_top1
        }
    }

    fun getTop2ChatMarkRes(period: Int): Int {
        return when(period) {
            0 -> R.drawable.rank_top5_topparty_mark_chat_top2
            1 -> R.drawable.rank_top5_topgifters_mark_chat_top2
            else -> R.drawable.rank_top5_topstar_mark_chat_top2
        }
    }

    fun getTop3ChatMarkRes(period: Int): Int {
        return when(period) {
            0 -> R.drawable.rank_top5_topparty_mark_chat_top3
            1 -> R.drawable.rank_top5_topgifters_mark_chat_top3
            else -> R.drawable.rank_top5_topstar_mark_chat_top3
        }
    }

    fun getTop4ChatMarkRes(period: Int): Int {
        return when(period) {
            0 -> R.drawable.rank_top5_topparty_mark_chat_top4
            1 -> R.drawable.rank_top5_topgifters_mark_chat_top4
            else -> R.drawable.rank_top5_topstar_mark_chat_top4
        }
    }

    fun getTop5ChatMarkRes(period: Int): Int {
        return when(period) {
            0 -> R.drawable.rank_top5_topparty_mark_chat_top5
            1 -> R.drawable.rank_top5_topgifters_mark_chat_top5
            else -> R.drawable.rank_top5_topstar_mark_chat_top5
        }
    }

    /**
     * Depends only on the position, not the period; a new Top value would fail to compile here
     * until a layout is added.
     */
    fun getRankMarkLayoutRes(rank: Top): Int {
        return when(rank) {
            Top.TOP1 -> R.layout.layout_rank_mark_top1
            Top.TOP2 -> R.layout.layout_rank_mark_top2
            Top.TOP3 -> R.layout.layout_rank_mark_top3
            Top.TOP4 -> R.layout.layout_rank_mark_top4
            Top.TOP5 -> R.layout.layout_rank_mark_top5
        }
    }

    /**
     * Small counterparts of the chat marks, reached through getTopMarkRes when isChat is false;
     * same three-way period split.
     */
    fun getTop1SmallMarkRes(period: Int): Int {
        return when(period) {
            0 -> R.drawable.rank_top5_topparty_mark_small_top1
            1 -> R.drawable.rank_top5_topgifters_mark_small_top1
            else -> R.drawable.rank_top5_topstar_mark_small_top1
        }
    }

    fun getTop2SmallMarkRes(period: Int): Int {
        return when(period) {
            0 -> R.drawable.rank_top5_topparty_mark_small_top2
            1 -> R.drawable.rank_top5_topgifters_mark_small_top2
            else -> R.drawable.rank_top5_topstar_mark_small_top2
        }
    }

    fun getTop3SmallMarkRes(period: Int): Int {
        return when(period) {
            0 -> R.drawable.rank_top5_topparty_mark_small_top3
            1 -> R.drawable.rank_top5_topgifters_mark_small_top3
            else -> R.drawable.rank_top5_topstar_mark_small_top3
        }
    }

    fun getTop4SmallMarkRes(period: Int): Int {
        return when(period) {
            0 -> R.drawable.rank_top5_topparty_mark_small_top4
            1 -> R.drawable.rank_top5_topgifters_mark_small_top4
            else -> R.drawable.rank_top5_topstar_mark_small_top4
        }
    }

    fun getTop5SmallMarkRes(period: Int): Int {
        return when(period) {
            0 -> R.drawable.rank_top5_topparty_mark_small_top5
            1 -> R.drawable.rank_top5_topgifters_mark_small_top5
            else -> R.drawable.rank_top5_topstar_mark_small_top5
        }
    }

    /**
     * A third mark family with the same topparty/topgifters/topstar split; getTopMarkRes does not
     * route to it, so callers use these directly.
     */
    fun getTop1MarkRes(period: Int): Int {
        return when(period) {
            0 -> R.drawable.rank_top5_topparty_mark_top1
            1 -> R.drawable.rank_top5_topgifters_mark_top1
            else -> R.drawable.rank_top5_topstar_mark_top1
        }
    }

    fun getTop2MarkRes(period: Int): Int {
        return when(period) {
            0 -> R.drawable.rank_top5_topparty_mark_top2
            1 -> R.drawable.rank_top5_topgifters_mark_top2
            else -> R.drawable.rank_top5_topstar_mark_top2
        }
    }

    fun getTop3MarkRes(period: Int): Int {
        return when(period) {
            0 -> R.drawable.rank_top5_topparty_mark_top3
            1 -> R.drawable.rank_top5_topgifters_mark_top3
            else -> R.drawable.rank_top5_topstar_mark_top3
        }
    }

    fun getTop4MarkRes(period: Int): Int {
        return when(period) {
            0 -> R.drawable.rank_top5_topparty_mark_top4
            1 -> R.drawable.rank_top5_topgifters_mark_top4
            else -> R.drawable.rank_top5_topstar_mark_top4
        }
    }

    fun getTop5MarkRes(period: Int): Int {
        return when(period) {
            0 -> R.drawable.rank_top5_topparty_mark_top5
            1 -> R.drawable.rank_top5_topgifters_mark_top5
            else -> R.drawable.rank_top5_topstar_mark_top5
        }
    }

    /**
     * Maps each position to its own title string, independent of period.
     */
    fun getRankTopTitleRes(rank: Top): Int {
        return when(rank) {
            Top.TOP1 -> R.string.rank_top_1
            Top.TOP2 -> R.string.rank_top_2
            Top.TOP3 -> R.string.rank_top_3
            Top.TOP4 -> R.string.rank_top_4
            Top.TOP5 -> R.string.rank_top_5
        }
    }

    /**
     * Same three-way period split, for the rank_s_ label strings.
     */
    fun getRankSpecialPeriodName(period: Int): Int {
        return when(period) {
            0 -> R.string.rank_s_day
            1 -> R.string.rank_s_week
            else -> R.string.rank_s_month
        }
    }
}
