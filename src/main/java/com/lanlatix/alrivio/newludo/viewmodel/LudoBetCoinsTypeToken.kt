/*
 * A Gson type token that keeps HashMap<Int, List<Int>> generics when cached bet lists are parsed.
 */
package com.lanlatix.alrivio.newludo.viewmodel

import com.google.gson.reflect.TypeToken

class LudoBetCoinsTypeToken : TypeToken<HashMap<Int, List<Int>>>()
