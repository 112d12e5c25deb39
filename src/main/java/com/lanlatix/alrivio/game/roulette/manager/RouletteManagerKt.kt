/*
 * Lazily creates one RouletteManager on first access, registering its subscribers.
 */
package com.lanlatix.alrivio.game.roulette.manager

val rouletteManager:RouletteService by lazy { RouletteManager() }
