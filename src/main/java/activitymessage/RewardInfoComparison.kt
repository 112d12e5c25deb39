package activitymessage

/**
 * Two unread activity reward summaries show the same row when count, last reward time and
 * activity name all match.
 */
fun isSameRewardInfo(old: UnreadActivityRewardInfo, new: UnreadActivityRewardInfo): Boolean = old == new
