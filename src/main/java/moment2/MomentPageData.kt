/*
 * Holds one page of TopicDetailInfo items and a cursor, starting empty and 0.
 */
package moment2

class MomentPageData() {
    var cursor: Long = 0
    var items: List<TopicDetailInfo> = arrayListOf()
}
