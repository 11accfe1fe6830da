package com.syrerio.twg.engine.slp;

import java.util.ArrayList;
import java.util.List;

/**
 * A service: its URL, lifetime in seconds, attributes and URL authentication blocks (each a
 * byte[]). The lists are kept as given, so a service agent that adds to its attribute list changes
 * what its services report.
 */
public class Service {

    private final String url;
    private final int lifetime;
    private final List attributes;
    private final List authenticationBlocks;

    public Service(String url, int lifetime, List attributes, List authenticationBlocks) {
        this.url = url;
        this.lifetime = lifetime;
        this.attributes = attributes != null ? attributes : new ArrayList();
        this.authenticationBlocks = authenticationBlocks != null ? authenticationBlocks : new ArrayList();
    }

    public String getUrl() {
        return url;
    }

    public int getLifetime() {
        return lifetime;
    }

    public List getAttributes() {
        return attributes;
    }

    public List getAuthenticationBlocks() {
        return authenticationBlocks;
    }

    public String toString() {
        return "\n  service ........................... " + url
                + "\n  lifetime .......................... " + lifetime
                + "\n  attribute list .................... " + attributes + "\n";
    }
}
