package com.valdarix.fling.freshdesk;

public final class R {
    private R() {
    }
}
