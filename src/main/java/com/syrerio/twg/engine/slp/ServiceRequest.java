package com.syrerio.twg.engine.slp;

import java.util.ArrayList;
import java.util.List;

/**
 * SrvRqst: asks for the services of a type in the scopes, matching an LDAP predicate.
 */
final class ServiceRequest extends Request {

    private String serviceType = "";
    private List scopes = new ArrayList();
    private String predicate = "";
    private String spi = "";

    ServiceRequest() {
        super(SERVICE_REQUEST);
    }

    ServiceRequest(String serviceType, List scopes, String predicate, String spi) {
        this();
        this.serviceType = text(serviceType);
        this.scopes = copy(scopes);
        this.predicate = text(predicate);
        this.spi = text(spi);
    }

    String getServiceType() {
        return serviceType;
    }

    List getScopes() {
        return scopes;
    }

    String getPredicate() {
        return predicate;
    }

    String getSpi() {
        return spi;
    }

    void write(Writer out) {
        out.string("");
        out.string(serviceType);
        out.list(scopes);
        out.string(predicate);
        out.string(spi);
    }

    void read(Reader in) {
        in.string();
        serviceType = in.string();
        scopes = in.list();
        predicate = in.string();
        spi = in.string();
    }
}
