/*
 * An empty final class with no state or behavior, which cannot be subclassed.
 */
package com.lanlatix.alrivio.room.minimize.manager;

public final class MinimizeManager {
}
