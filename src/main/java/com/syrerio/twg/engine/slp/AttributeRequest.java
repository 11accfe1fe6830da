/*
 * Builds and answers attribute requests: answer asks the service agent for the attributes of the
 * URL and tags, and replies only when some are found, while refuse sends an error reply with no
 * attributes.
 */
package com.syrerio.twg.engine.slp;

import java.util.ArrayList;
import java.util.List;

/**
 * AttrRqst: asks for the attributes of a service URL, or of all services of a type, in the
 * scopes; all of them, or those of the tags.
 */
final class AttributeRequest extends Request {

    private String url = "";
    private List scopes = new ArrayList();
    private List tags = new ArrayList();
    private String spi = "";

    AttributeRequest() {
        super(ATTRIBUTE_REQUEST);
    }

    AttributeRequest(String url, List scopes, List tags, String spi) {
        this();
        this.url = text(url);
        this.scopes = copy(scopes);
        this.tags = copy(tags);
        this.spi = text(spi);
    }

    String getUrl() {
        return url;
    }

    List getScopes() {
        return scopes;
    }

    List getTags() {
        return tags;
    }

    String getSpi() {
        return spi;
    }

    Message answer(ServiceAgent agent) {
        List attributes = agent.getAttributes(url, tags, spi);
        // An empty lookup gives null, so no reply is made rather than an OK reply with an empty
        // attr-list.
        return attributes.isEmpty() ? null : new AttributeReply(this, OK, attributes);
    }

    Message refuse(int errorCode) {
        return new AttributeReply(this, errorCode, null);
    }

    void write(Writer out) {
        // The first string is the previous-responder list, always written empty here and skipped
        // on read.
        out.string("");
        out.string(url);
        out.list(scopes);
        out.list(tags);
        out.string(spi);
    }

    void read(Reader in) {
        in.string();
        url = in.string();
        scopes = in.list();
        tags = in.list();
        spi = in.string();
    }
}
