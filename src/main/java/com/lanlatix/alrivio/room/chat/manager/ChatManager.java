/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.lanlatix.alrivio.room.chat.manager;

public final class ChatManager {


}
