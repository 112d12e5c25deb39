package com.lanlatix.alrivio.skin;

public final class R {

    private R() {}
}
