/*
 * Holds a SrvDeReg's scopes, URL entry and tag list; write and read handle them in that same
 * order. Request's answer and refuse are not overridden, so Request.received returns null for this
 * message.
 */
package com.syrerio.twg.engine.slp;

import java.util.ArrayList;
import java.util.List;

/**
 * SrvDeReg: deregisters a service's URL entry from the scopes, or only the attributes of the tags.
 */
final class ServiceDeregister extends Request {

    private List scopes = new ArrayList();
    /**
     * Until read or the constructor replaces it, the entry has lifetime 0, an empty URL and no
     * authentication blocks.
     */
    private UrlEntry urlEntry = new UrlEntry(0, "", null);
    private List tags = new ArrayList();

    ServiceDeregister() {
        super(SERVICE_DEREGISTER);
    }

    ServiceDeregister(List scopes, UrlEntry urlEntry, List tags) {
        // Calls this() first so the function id reaches Request.
        this();
        this.scopes = copy(scopes);
        this.urlEntry = urlEntry;
        this.tags = copy(tags);
    }

    List getScopes() {
        return scopes;
    }

    UrlEntry getUrlEntry() {
        return urlEntry;
    }

    List getTags() {
        return tags;
    }

    void write(Writer out) {
        out.list(scopes);
        out.urlEntry(urlEntry);
        out.list(tags);
    }

    void read(Reader in) {
        scopes = in.list();
        urlEntry = in.urlEntry();
        tags = in.list();
    }
}
