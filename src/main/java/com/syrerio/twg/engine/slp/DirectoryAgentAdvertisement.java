/*
 * Carries a directory agent advertisement. One that arrives, built by the no-argument constructor
 * and filled by read, may add its sender to the known directory agents before Message.received
 * files it as a reply, and active discovery then takes the senders of those with error code OK.
 * write and read share one field order: error code, boot time, URL, scopes, attr-list, SPI list
 * and authentication blocks.
 */
package com.syrerio.twg.engine.slp;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * DAAdvert: a directory agent's error code, stateless boot time (seconds since 1970), URL, scopes
 * and attributes.
 */
final class DirectoryAgentAdvertisement extends Message {

    private int errorCode;
    private int bootTimestamp;
    private ServiceUrl url;
    private List scopes = new ArrayList();
    private List attributes = new ArrayList();
    private List spis = new ArrayList();
    private List authenticationBlocks = new ArrayList();

    DirectoryAgentAdvertisement() {
        super(DIRECTORY_AGENT_ADVERTISEMENT, null);
    }

    DirectoryAgentAdvertisement(Message request, int errorCode, int bootTimestamp, ServiceUrl url, List scopes, List attributes) {
        super(DIRECTORY_AGENT_ADVERTISEMENT, request);
        this.errorCode = errorCode;
        this.bootTimestamp = bootTimestamp;
        this.url = url;
        this.scopes = copy(scopes);
        this.attributes = copy(attributes);
    }

    /**
     * Recorded as a reply; while passive discovery is on, the sender also becomes a known
     * directory agent.
     */
    Message received(InetAddress address, int port, Message request) throws ServiceLocationException {
        // Only an advertisement with error code 0 adds its sender, and only while passive
        // discovery is on; the reply is recorded either way.
        if ((errorCode == 0) && Configuration.getInstance().isPassiveDirectoryAgentDiscoveryEnabled()) {
            DirectoryAgent.add(address);
        }
        return super.received(address, port, request);
    }

    int getErrorCode() {
        return errorCode;
    }

    int getBootTimestamp() {
        return bootTimestamp;
    }

    ServiceUrl getUrl() {
        return url;
    }

    List getScopes() {
        return scopes;
    }

    List getAttributes() {
        return attributes;
    }

    List getAuthenticationBlocks() {
        return authenticationBlocks;
    }

    void write(Writer out) {
        out.u16(errorCode);
        out.u32(bootTimestamp);
        out.string(url.toString());
        out.list(scopes);
        out.attributes(attributes);
        // The SPI list is never set by the building constructor, so it goes out empty; read keeps
        // what arrives.
        out.list(spis);
        out.authenticationBlocks(authenticationBlocks);
    }

    void read(Reader in) throws ServiceLocationException {
        errorCode = in.u16();
        bootTimestamp = in.u32();
        // The URL text becomes a ServiceUrl through ServiceAgentAdvertisement.url, which service
        // agent advertisements also use.
        url = ServiceAgentAdvertisement.url(in.string());
        scopes = in.list();
        attributes = in.attributes();
        spis = in.list();
        authenticationBlocks = in.authenticationBlocks();
    }
}
