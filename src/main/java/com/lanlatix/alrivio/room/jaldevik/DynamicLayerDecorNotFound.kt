package com.lanlatix.alrivio.room.jaldevik

/** No decor view was registered for the layer id (its resource name is the message). */
class DynamicLayerDecorNotFound(idName: String) : Exception("no decor registered for $idName")
