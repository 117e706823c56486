package com.common.game.ad;

public interface ResultCallback {

    void call(String str);
}
