/*
 * List entry wrapping a single grab record for a diffable list.
 */
package app.redpacket

import com.lanlatix.alrivio.module.game.data.RedPacketGrabRecord

class GrabRecordItem(val grabRecord: RedPacketGrabRecord) : ListItem()
