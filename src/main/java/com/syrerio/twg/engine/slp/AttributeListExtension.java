package com.syrerio.twg.engine.slp;

import java.util.ArrayList;
import java.util.List;

/**
 * The attribute list extension (RFC 3059). In a service request, with an empty URL, it asks for
 * the attributes of each service in the reply; in a reply it carries one service's attributes.
 */
final class AttributeListExtension extends Extension {

    private String url = "";
    private List attributes = new ArrayList();
    private List authenticationBlocks = new ArrayList();

    AttributeListExtension() {
        super(ATTRIBUTE_LIST);
    }

    AttributeListExtension(String url, List attributes, List authenticationBlocks) {
        this();
        this.url = Message.text(url);
        this.attributes = Message.copy(attributes);
        this.authenticationBlocks = Message.copy(authenticationBlocks);
    }

    String getUrl() {
        return url;
    }

    List getAttributes() {
        return attributes;
    }

    void write(Message.Writer out) {
        out.string(url);
        out.attributes(attributes);
        out.authenticationBlocks(authenticationBlocks);
    }

    void read(Message.Reader in) throws ServiceLocationException {
        url = in.string();
        attributes = in.attributes();
        authenticationBlocks = in.authenticationBlocks();
    }
}
