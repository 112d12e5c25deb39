/*
 * Declares an empty final class that holds no members or behavior.
 */
package com.lanlatix.alrivio.room.game.redpacket.redpacketrain;

public final class RedPacketRainUtils {
}
