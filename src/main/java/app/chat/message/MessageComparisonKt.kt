/*
 * Decides list-diff identity by type, room, sender and timestamp, and leaves content out.
 */
package app.chat.message

fun ChatMessage.isSameMessage(other: ChatMessage): Boolean {
    return this.rawType == other.rawType &&
            this.roomIdValue == other.roomIdValue &&
            this.sendUidValue == other.sendUidValue &&
            this.timestampValue == other.timestampValue
}
