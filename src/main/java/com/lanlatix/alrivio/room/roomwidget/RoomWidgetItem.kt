/*
 * Common type for room widget rows, adding nothing beyond the DiffCallback checks.
 */
package com.lanlatix.alrivio.room.roomwidget

import diff.DiffCallback

interface RoomWidgetItem : DiffCallback
