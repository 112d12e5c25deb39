package activitymessage

data class SessionListFamilyNew(
    val count: Int
) : MessageDiffItem() {
    override fun areItemsTheSame(newItem: Any): Boolean {
        if (newItem !is SessionListFamilyNew) return false
        return count == newItem.count
    }
}
