/*
 * Marker type for room data that adds no members beyond DiffCallback.
 */
package com.lanlatix.alrivio.module.room.data

import diff.DiffCallback

interface RoomDataMarker : DiffCallback
