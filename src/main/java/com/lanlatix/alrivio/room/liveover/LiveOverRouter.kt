/*
 * Declares LiveOverRouter as an empty class with no members or behavior.
 */
package com.lanlatix.alrivio.room.liveover

class LiveOverRouter
