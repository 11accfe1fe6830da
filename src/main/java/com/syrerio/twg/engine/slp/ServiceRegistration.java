/*
 * Holds a SrvReg's URL entry, service type, scopes, attributes and authentication blocks. write
 * and read handle them in that fixed order, which must match on both sides. Request's answer and
 * refuse are not overridden, so Request.received returns null and never replies to this message.
 * The no-argument instance starts from empty defaults: a lifetime-0 entry with an empty URL, an
 * empty type and empty lists.
 */
package com.syrerio.twg.engine.slp;

import java.util.ArrayList;
import java.util.List;

/**
 * SrvReg: registers a service's URL entry, type, scopes and attributes with a directory agent.
 */
final class ServiceRegistration extends Request {

    private UrlEntry urlEntry = new UrlEntry(0, "", null);
    private String serviceType = "";
    private List scopes = new ArrayList();
    private List attributes = new ArrayList();
    private List authenticationBlocks = new ArrayList();

    ServiceRegistration() {
        super(SERVICE_REGISTRATION);
    }

    ServiceRegistration(UrlEntry urlEntry, String serviceType, List scopes, List attributes, List authenticationBlocks) {
        this();
        this.urlEntry = urlEntry;
        this.serviceType = text(serviceType);
        this.scopes = copy(scopes);
        this.attributes = copy(attributes);
        this.authenticationBlocks = copy(authenticationBlocks);
    }

    UrlEntry getUrlEntry() {
        return urlEntry;
    }

    String getServiceType() {
        return serviceType;
    }

    List getScopes() {
        return scopes;
    }

    List getAttributes() {
        return attributes;
    }

    /**
     * The URL entry comes first, ahead of the service type.
     */
    void write(Writer out) {
        out.urlEntry(urlEntry);
        out.string(serviceType);
        out.list(scopes);
        out.attributes(attributes);
        out.authenticationBlocks(authenticationBlocks);
    }

    /**
     * Each field is replaced, not appended to, so the same instance can be read again.
     */
    void read(Reader in) throws ServiceLocationException {
        urlEntry = in.urlEntry();
        serviceType = in.string();
        scopes = in.list();
        attributes = in.attributes();
        authenticationBlocks = in.authenticationBlocks();
    }
}
