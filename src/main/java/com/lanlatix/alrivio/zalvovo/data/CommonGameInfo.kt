package com.lanlatix.alrivio.zalvovo.data

/**
 * The game a cocos game room's mic seats carry (the room manager hands it to its listeners as the
 * seats change); each game reads its own kind, such as BrainStormGameInfo.
 */
interface CommonGameInfo
