/*
 * Carries a SrvRply's error code and its URL entries; write emits a 16-bit count before the
 * entries, and read uses that count to know how many entries follow.
 */
package com.syrerio.twg.engine.slp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * SrvRply: the error code and the URL entries of the services found.
 */
final class ServiceReply extends Message {

    private int errorCode;
    private List urlEntries = new ArrayList();

    ServiceReply() {
        super(SERVICE_REPLY, null);
    }

    ServiceReply(Message request, int errorCode, List urlEntries) {
        super(SERVICE_REPLY, request);
        this.errorCode = errorCode;
        this.urlEntries = copy(urlEntries);
    }

    int getErrorCode() {
        return errorCode;
    }

    List getUrlEntries() {
        return urlEntries;
    }

    void write(Writer out) {
        out.u16(errorCode);
        // With two entries this writes 2, then two URL entries.
        out.u16(urlEntries.size());
        for (Iterator i = urlEntries.iterator(); i.hasNext();) {
            out.urlEntry((UrlEntry) i.next());
        }
    }

    /**
     * Entries are appended to the existing list, so read expects a fresh instance.
     */
    void read(Reader in) {
        errorCode = in.u16();
        // A count of 0 adds nothing and leaves the list empty.
        for (int i = in.u16(); i > 0; i--) {
            urlEntries.add(in.urlEntry());
        }
    }
}
