package com.eldavio.lib_push;

public final class R {
    private R() {}
}
