package com.lanlatix.alrivio.level;

/**
 * Has no members beyond the implicit no-argument public constructor.
 */
public final class LevelIcon {}
