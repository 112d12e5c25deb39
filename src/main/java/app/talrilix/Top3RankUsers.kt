/*
 * Wraps a list of rank entries; nothing here enforces its size.
 */
package app.talrilix

data class Top3RankUsers(val rankInfoList: List<RankInfo>)
