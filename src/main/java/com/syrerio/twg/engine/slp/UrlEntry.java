/*
 * Holds one URL entry's lifetime, URL and authentication blocks. The caller's block list is kept
 * as given, and null becomes an empty list, so getAuthenticationBlocks never returns null.
 */
package com.syrerio.twg.engine.slp;

import java.util.ArrayList;
import java.util.List;

/**
 * A URL entry of a message: lifetime in seconds, URL and URL authentication blocks.
 */
class UrlEntry {

    private final int lifetime;
    private final String url;
    private final List authenticationBlocks;

    UrlEntry(int lifetime, String url, List authenticationBlocks) {
        this.lifetime = lifetime;
        this.url = url;
        this.authenticationBlocks = authenticationBlocks != null ? authenticationBlocks : new ArrayList();
    }

    int getLifetime() {
        return lifetime;
    }

    String getUrl() {
        return url;
    }

    List getAuthenticationBlocks() {
        return authenticationBlocks;
    }

    public String toString() {
        return url + " (lifetime " + lifetime + ")";
    }
}
