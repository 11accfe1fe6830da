/*
 * Carries an attribute reply's body, written and read in the same order: error code, attr-list,
 * then authentication blocks, which neither constructor fills, so a reply built here sends none.
 */
package com.syrerio.twg.engine.slp;

import java.util.ArrayList;
import java.util.List;

/**
 * AttrRply: the error code and the attributes found.
 */
final class AttributeReply extends Message {

    private int errorCode;
    private List attributes = new ArrayList();
    private List authenticationBlocks = new ArrayList();

    AttributeReply() {
        super(ATTRIBUTE_REPLY, null);
    }

    AttributeReply(Message request, int errorCode, List attributes) {
        super(ATTRIBUTE_REPLY, request);
        this.errorCode = errorCode;
        // copy turns a null list, as refuse passes, into an empty one, so write then sends an
        // empty attr-list.
        this.attributes = copy(attributes);
    }

    int getErrorCode() {
        return errorCode;
    }

    List getAttributes() {
        return attributes;
    }

    void write(Writer out) {
        out.u16(errorCode);
        out.attributes(attributes);
        out.authenticationBlocks(authenticationBlocks);
    }

    void read(Reader in) throws ServiceLocationException {
        errorCode = in.u16();
        attributes = in.attributes();
        authenticationBlocks = in.authenticationBlocks();
    }
}
