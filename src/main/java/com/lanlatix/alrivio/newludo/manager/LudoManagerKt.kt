/*
 * Single LudoGameService for the process. A LudoManager is built on first access and the same
 * instance is reused afterwards.
 */
package com.lanlatix.alrivio.newludo.manager

val ludoManager: LudoGameService by lazy { LudoManager() }
