/*
 * The API server stand-in's message area: moments (MomentApi): publish, the square / follow / personal feeds, the
 * detail, likes, replies, the author's delete (topic/update status 1) and the moderator's delete and top (topic/top: the
 * square's first page starts with the topped moments, by position, until their time is up); the author's
 * notices (likes and replies by others, feed/message) and their dot (feed/new_message), and the follow tab's red
 * point (feed/red_point_message). Ids are the server's increasing ids, so they double as the feeds' paging score.
 */
package server.message

import server.core.ApiError
import server.core.Call
import server.core.Codes
import server.core.Routes
import server.core.Server
import server.profile.AdminHandlers

class MomentLike(val id: Long, val uid: Long, val createTs: Long)

class MomentReply(
    val replyId: Long, val topicId: Long, val uid: Long, val answerReplyId: Long?, val answerUid: Long?,
    val text: String, val pics: List<String>?, val createTs: Long,
)

/** A moment: see 0 everyone, 1 friends (mutual follows); status 1 once deleted. */
class Moment(val topicId: Long, val uid: Long, val text: String, val pics: List<String>?, val createTs: Long, var see: Int) {
    var status = 0
    /** Topped in the square: the position (1 first) and until when (ms); null when not topped. */
    var top: Pair<Int, Long>? = null
    val likes = LinkedHashMap<Long, MomentLike>()
    val replies = ArrayList<MomentReply>()
}

private const val DELETED = 1
private const val SEE_FRIENDS = 1
private const val OP_DELETE_TOPIC = 1
private const val OP_DELETE_REPLY = 2
private const val FEED_PAGE = 15
private const val PREVIEW = 3

class Moments(private val server: Server) {
    val moments = LinkedHashMap<Long, Moment>()
    /** Who the user follows: the profile area, which keeps follows, sets this (none until then). */
    var followsOf: (Long) -> Set<Long> = { emptySet() }
    /** Moderators (seed "message.admins"), who may delete anyone's moment or reply. */
    val admins = HashSet<Long>()
    /** Per user, the newest notice id seen in feed/message, and the newest followed moment seen in the follow feed. */
    private val noticesSeen = HashMap<Long, Long>()
    private val followSeen = HashMap<Long, Long>()

    fun seed() {
        val seed = server.state.seedOf("message")
        seed.getAsJsonArray("admins")?.forEach { admins.add(it.asLong) }
        seed.getAsJsonArray("moments")?.forEach {
            val m = it.asJsonObject
            val id = server.state.nextId()
            moments[id] = Moment(id, m.get("uid").asLong, m.get("text").asString, null, System.currentTimeMillis(), 0)
        }
    }

    private fun isFriend(a: Long, b: Long) = b in followsOf(a) && a in followsOf(b)

    private fun visible(m: Moment, viewer: Long) =
        m.status != DELETED && (m.uid == viewer || m.see != SEE_FRIENDS || isFriend(viewer, m.uid))

    private fun likeInfo(l: MomentLike) = mapOf("createTs" to l.createTs, "userInfo" to server.userInfo(l.uid), "userType" to 0)

    private fun replyInfo(r: MomentReply) = mapOf(
        "topicId" to r.topicId, "replyId" to r.replyId, "replyUid" to r.uid, "replyUserInfo" to server.userInfo(r.uid),
        "answerReplyId" to r.answerReplyId, "answerUid" to r.answerUid, "answerReplyUserInfo" to server.userInfo(r.answerUid),
        "content" to mapOf("text" to r.text, "pics" to r.pics), "createTs" to r.createTs, "status" to 0, "replyUserType" to 1,
    )

    private fun topicInfo(m: Moment) = mapOf(
        "content" to mapOf("text" to m.text, "pics" to m.pics), "topicId" to m.topicId, "uid" to m.uid,
        "userInfo" to server.userInfo(m.uid), "createTs" to m.createTs, "status" to m.status, "userType" to 0, "see" to m.see,
    )

    /** A moment as a feed row or the detail shows it (TopicDetailInfo): counts, likers, the first replies. */
    private fun detail(m: Moment, replies: Int = PREVIEW) = mapOf(
        "likeCount" to m.likes.size, "likeInfos" to m.likes.values.reversed().map { likeInfo(it) },
        "replyCount" to m.replies.size, "replyInfos" to m.replies.take(replies).map { replyInfo(it) },
        "topicInfo" to topicInfo(m),
    )

    /** One feed page, newest first: below `score` when paging on (after), else from the top. */
    private fun Call.page(list: List<Moment>): Map<String, Any> {
        val size = int("pageSize") ?: FEED_PAGE
        val score = long("score")?.takeIf { bool("after") == true && it > 0 }
        val rest = list.sortedByDescending { it.topicId }.filter { score == null || it.topicId < score }
        val page = rest.take(size)
        return mapOf(
            "hasMore" to (rest.size > size), "score" to (page.lastOrNull()?.topicId ?: 0L),
            "topicDetailInfos" to page.map { detail(it) }, "offset" to (long("offset") ?: 0L) + page.size,
        )
    }

    /** The text and pictures of a moment or reply being written (ContentReq). */
    private fun Call.content(): Pair<String, List<String>?> {
        val content = obj("content")
        val text = content?.get("text")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
        val pics = content?.get("pics")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }?.takeIf { it.isNotEmpty() }
        return text to pics
    }

    private fun Call.moment(id: Long): Moment =
        moments[id]?.takeIf { visible(it, me.uid) } ?: throw ApiError(Codes.NO_EXIST, "no such moment")

    /** The notices of [uid]'s moments: likes and replies by others, and replies by others that answer [uid]. */
    private fun notices(uid: Long): Pair<List<Pair<Moment, MomentLike>>, List<Pair<Moment, MomentReply>>> {
        val live = moments.values.filter { it.status != DELETED }
        val likes = live.filter { it.uid == uid }.flatMap { m -> m.likes.values.filter { it.uid != uid }.map { m to it } }
        val replies = live.flatMap { m ->
            m.replies.filter { it.uid != uid && (m.uid == uid || it.answerUid == uid) }.map { m to it }
        }
        return likes to replies
    }

    private fun noticeCount(uid: Long): Int {
        val seen = noticesSeen[uid] ?: 0L
        val (likes, replies) = notices(uid)
        return likes.count { it.second.id > seen } + replies.count { it.second.replyId > seen }
    }

    private fun Call.deleteReply(m: Moment, replyId: Long): Long {
        val r = m.replies.firstOrNull { it.replyId == replyId } ?: throw ApiError(Codes.NO_EXIST, "no such reply")
        // The reply's writer, the moment's author or a moderator may delete it.
        if (me.uid != r.uid && me.uid != m.uid && me.uid !in admins) throw ApiError(Codes.NO_PERMISSION, "not your reply")
        m.replies.remove(r)
        return r.replyId
    }

    fun register(routes: Routes) {
        // Publishes a moment (text and/or pictures) with its visibility.
        routes.post("moment/topic/add") {
            val (text, pics) = content()
            if (text.isBlank() && pics == null) throw ApiError(Codes.INVALID_PARAM, "empty moment")
            val id = state.nextId()
            moments[id] = Moment(id, me.uid, text, pics, System.currentTimeMillis(), int("see") ?: 0)
            mapOf("topicId" to id)
        }
        // The author changes a moment: status 1 deletes it; see changes who may see it.
        routes.post("moment/topic/update") {
            val m = moment(needLong("topicId"))
            if (m.uid != me.uid) throw ApiError(Codes.NO_PERMISSION, "not your moment")
            int("status")?.let { m.status = it }
            int("see")?.let { m.see = it }
            null
        }
        routes.get("moment/topic/get") {
            mapOf("topicDetailInfo" to detail(moment(needLong("topicId"))))
        }
        routes.post("moment/feed/square") {
            val now = System.currentTimeMillis()
            val all = moments.values.filter { visible(it, me.uid) && (it.see != SEE_FRIENDS || it.uid == me.uid) }
            val topped = all.filter { (it.top?.second ?: 0L) > now }.sortedBy { it.top!!.first }
            val feed = page(all - topped.toSet())
            if (bool("after") == true) feed
            else feed + ("topicDetailInfos" to topped.map { detail(it) } + (feed["topicDetailInfos"] as List<*>))
        }
        // Tops a moment in the square at a position (1 first) for some hours (the app offers it to moderators).
        routes.post("moment/topic/top") {
            val m = moment(needLong("topicId"))
            val position = int("position") ?: 0
            val hours = int("hours") ?: 0
            if (position < 1 || hours < 1) throw ApiError(Codes.INVALID_PARAM, "position and hours from 1")
            m.top = position to System.currentTimeMillis() + hours * 3_600_000L
            null
        }
        // Moments of the users the caller follows; a first page clears the follow tab's red point.
        routes.post("moment/feed/follow") {
            val follows = followsOf(me.uid)
            val list = moments.values.filter { it.uid in follows && visible(it, me.uid) }
            if (bool("after") != true) followSeen[me.uid] = list.maxOfOrNull { it.topicId } ?: (followSeen[me.uid] ?: 0L)
            page(list)
        }
        routes.post("moment/feed/personal") {
            val target = needLong("targetUid")
            page(moments.values.filter { it.uid == target && visible(it, me.uid) })
        }
        // The count, latest text and pictures of a user's moments that the caller may see (profile page).
        routes.post("moment/user_moment_info") {
            val target = needLong("targetUid")
            val list = moments.values.filter { it.uid == target && visible(it, me.uid) }.sortedByDescending { it.topicId }
            mapOf("count" to list.size, "text" to list.firstOrNull()?.text, "pics" to list.flatMap { it.pics.orEmpty() }.take(PREVIEW))
        }
        // Likes (like true) or unlikes a moment; gives the new count.
        routes.post("moment/like/operate") {
            val m = moment(needLong("topicId"))
            if (bool("like") == true) {
                m.likes.getOrPut(me.uid) { MomentLike(state.nextId(), me.uid, System.currentTimeMillis()) }
            } else {
                m.likes.remove(me.uid)
            }
            mapOf("likeCount" to m.likes.size)
        }
        // A page (pageNo from 1) of who liked a moment, newest first.
        routes.post("moment/like/get") {
            val m = moment(needLong("topicId"))
            val size = int("pageSize") ?: FEED_PAGE
            val pageNo = (int("pageNo") ?: 1).coerceAtLeast(1)
            m.likes.values.reversed().drop((pageNo - 1) * size).take(size).map { likeInfo(it) }
        }
        // A reply to a moment, or (answerReplyId) to one of its replies.
        routes.post("moment/reply/add") {
            val m = moment(needLong("topicId"))
            val (text, pics) = content()
            if (text.isBlank() && pics == null) throw ApiError(Codes.INVALID_PARAM, "empty reply")
            val answer = long("answerReplyId")?.takeIf { it > 0 }?.let { id ->
                m.replies.firstOrNull { it.replyId == id } ?: throw ApiError(Codes.NO_EXIST, "no such reply")
            }
            val r = MomentReply(state.nextId(), m.topicId, me.uid, answer?.replyId, answer?.uid, text, pics, System.currentTimeMillis())
            m.replies.add(r)
            mapOf("replyId" to r.replyId)
        }
        // A page (pageNo from 1) of a moment's replies, oldest first.
        routes.post("moment/reply/get") {
            val m = moment(needLong("topicId"))
            val size = int("pageSize") ?: FEED_PAGE
            val pageNo = (int("pageNo") ?: 1).coerceAtLeast(1)
            m.replies.drop((pageNo - 1) * size).take(size).map { replyInfo(it) }
        }
        routes.post("moment/reply/delete") {
            val m = moment(needLong("topicId"))
            mapOf("replyId" to deleteReply(m, needLong("replyId")))
        }
        // A moderator deletes a reported moment (operation 1) or reply (operation 2); a penalty without a moment is
        // the user penalty page's, which the profile area handles.
        routes.post("user/adminPenalizeUser") {
            if ((long("reportedTopicId") ?: 0L) == 0L) return@post AdminHandlers.penalize(this)
            if (me.uid !in admins) throw ApiError(Codes.NO_PERMISSION, "not a moderator")
            val m = moment(needLong("reportedTopicId"))
            val ops = params.getAsJsonArray("operations")?.map { it.asInt }.orEmpty()
            if (OP_DELETE_TOPIC !in ops && OP_DELETE_REPLY !in ops) throw ApiError(Codes.INVALID_PARAM, "no operation")
            if (OP_DELETE_REPLY in ops) deleteReply(m, needLong("reportedReplyId"))
            if (OP_DELETE_TOPIC in ops) m.status = DELETED
            true
        }
        // The caller's notices (likes and replies by others), newest first, 'score' being the oldest notice id given.
        routes.post("moment/feed/message") {
            val uid = me.uid
            val size = int("pageSize") ?: 50
            val score = long("score")?.takeIf { bool("after") == true && it > 0 }
            val (likes, replies) = notices(uid)
            val ids = (likes.map { it.second.id } + replies.map { it.second.replyId })
                .filter { score == null || it < score }.sortedDescending().take(size).toSet()
            val likeMap = likes.filter { it.second.id in ids }.groupBy { it.first.topicId.toString() }
                .mapValues { (_, l) -> l.map { likeInfo(it.second) } }
            val replyMap = replies.filter { it.second.replyId in ids }.groupBy { it.first.topicId.toString() }
                .mapValues { (_, l) -> l.map { replyInfo(it.second) } }
            val topics = (likes + replies).map { it.first }.filter { it.topicId.toString() in likeMap || it.topicId.toString() in replyMap }
                .associate { it.topicId.toString() to topicInfo(it) }
            if (score == null) noticesSeen[uid] = maxOf(noticesSeen[uid] ?: 0L, ids.maxOrNull() ?: 0L)
            mapOf(
                "score" to (ids.minOrNull() ?: 0L), "topicId2LikeInfosMap" to likeMap,
                "topicId2ReplyInfosMap" to replyMap, "topicId2TopicInfoMap" to topics,
            )
        }
        // The dot: notices newer than the caller last read.
        routes.get("moment/feed/new_message") { mapOf("count" to noticeCount(me.uid)) }
        // The follow tab's red point: followed users' moments newer than the caller's last follow feed.
        routes.get("moment/feed/red_point_message") {
            val seen = followSeen[me.uid] ?: 0L
            val follows = followsOf(me.uid)
            mapOf("count" to moments.values.count { it.uid in follows && it.topicId > seen && visible(it, me.uid) })
        }
    }
}
