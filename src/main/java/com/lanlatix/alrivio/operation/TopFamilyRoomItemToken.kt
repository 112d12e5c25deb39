/*
 * Supplies the TopFamilyRoomItem type used to parse the first CP activity config string.
 */
package com.lanlatix.alrivio.operation

import com.google.gson.reflect.TypeToken
import cpactivity.TopFamilyRoomItem

internal class TopFamilyRoomItemToken : TypeToken<TopFamilyRoomItem>(){

}
