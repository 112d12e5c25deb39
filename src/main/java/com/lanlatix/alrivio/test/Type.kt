/*
 * Kinds of debug message; request handles only User.
 */
package com.lanlatix.alrivio.test

enum class Type{
    User,//需要uid
    Room
}
