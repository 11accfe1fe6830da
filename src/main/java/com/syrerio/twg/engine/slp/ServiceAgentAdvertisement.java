/*
 * Holds an SAAdvert's URL, scopes, attributes and authentication blocks. read takes the fields in
 * the order write emits them: URL string, scope list, attributes, then authentication blocks. A
 * received URL goes through url, so a malformed one surfaces as a MessageFormatException from
 * read.
 */
package com.syrerio.twg.engine.slp;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

/**
 * SAAdvert: a service agent's URL, scopes and attributes.
 */
final class ServiceAgentAdvertisement extends Message {

    private ServiceUrl url;
    private List scopes = new ArrayList();
    private List attributes = new ArrayList();
    private List authenticationBlocks = new ArrayList();

    ServiceAgentAdvertisement() {
        super(SERVICE_AGENT_ADVERTISEMENT, null);
    }

    /**
     * Sets no authentication blocks, so a locally built advertisement writes the empty list from
     * its field initializer.
     */
    ServiceAgentAdvertisement(Message request, ServiceUrl url, List scopes, List attributes) {
        super(SERVICE_AGENT_ADVERTISEMENT, request);
        this.url = url;
        this.scopes = copy(scopes);
        this.attributes = copy(attributes);
    }

    ServiceUrl getUrl() {
        return url;
    }

    List getScopeList() {
        return scopes;
    }

    List getAttributes() {
        return attributes;
    }

    List getAuthenticationBlocks() {
        return authenticationBlocks;
    }

    void write(Writer out) {
        out.string(url.toString());
        out.list(scopes);
        out.attributes(attributes);
        out.authenticationBlocks(authenticationBlocks);
    }

    void read(Reader in) throws ServiceLocationException {
        url = url(in.string());
        scopes = in.list();
        attributes = in.attributes();
        authenticationBlocks = in.authenticationBlocks();
    }

    /**
     * The advertised URL, which must be a service URL.
     */
    static ServiceUrl url(String text) throws MessageFormatException {
        try {
            return new ServiceUrl(text);
        } catch (MalformedURLException e) {
            throw new MessageFormatException(e.getMessage());
        }
    }
}
