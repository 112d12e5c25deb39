/*
 * Declares a session data source as LiveData streams plus two commands, leaveSession and
 * setSessionMuted. Match info, status and result are keyed by session id and arrive wrapped in
 * Resource. observeSessionRequest takes a force flag beside the request.
 */
package session

import androidx.lifecycle.LiveData
import com.lanlatix.frame.base.Resource
import sessiondata.ActivityInfo
import sessiondata.ActivityListItem
import sessiondata.CpRankResponse
import sessiondata.SessionRequest
import sessiondata.SessionResult

public interface SessionRepository {
    public fun observeSessionPair(): LiveData<Pair<Long, Boolean>>

    public fun observeSessionInfo(): LiveData<ActivityInfo?>

    public fun observeSessionRequest(sessionRequest: SessionRequest, force: Boolean): LiveData<SessionResult?>

    /**
     * The seat stream maps Int keys to lists of ActivityListItem.
     */
    public fun observeSeatInfo(): LiveData<MutableMap<Int, List<ActivityListItem>>>

    public fun observeMatchInfo(sessionId: Long, uid: Long): LiveData<Resource<ActivityInfo?>>

    public fun observeSessionStatus(sessionId: Long, status: Long): LiveData<Resource<Any?>>

    public fun observeSessionResult(sessionId: Long, result: Long): LiveData<Resource<Any?>>

    public fun observeGameStates(): LiveData<Resource<CpRankResponse?>>

    public fun leaveSession(sessionId: Long)

    public fun setSessionMuted(sessionId: Long, muted: Boolean)
}
