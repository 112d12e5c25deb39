/*
 * Declares a final class with no declared members; it cannot be subclassed.
 */
package com.lanlatix.alrivio.level;

public final class LevelSpec {}
