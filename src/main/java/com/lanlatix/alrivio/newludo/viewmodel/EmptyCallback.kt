/*
 * An ImageCallback with no members, used when GIF avatars are registered.
 */
package com.lanlatix.alrivio.newludo.viewmodel

import listener.ImageCallback

class EmptyCallback : ImageCallback
