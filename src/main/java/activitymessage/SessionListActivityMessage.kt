package activitymessage

data class SessionListActivityMessage(
    var rewardInfo: UnreadActivityRewardInfo
) : MessageDiffItem() {
    override fun areItemsTheSame(newItem: Any): Boolean {
        if (newItem !is SessionListActivityMessage) return false
        return isSameRewardInfo(rewardInfo, newItem.rewardInfo)
    }
}
