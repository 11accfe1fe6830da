/*
 * Holds a SrvRqst and answers it from a service agent. A request for service:service-agent gets an
 * SAAdvert; any other type gets a SrvRply of the agent's matching services, or null when none
 * match. When the request carries an AttributeListExtension, the reply adds one per service.
 * refuse builds an error SrvRply with no entries for Request.received to send.
 */
package com.syrerio.twg.engine.slp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * SrvRqst: asks for the services of a type in the scopes, matching an LDAP predicate.
 */
final class ServiceRequest extends Request {

    /**
     * Compared without regard to case in answer.
     */
    static final String SERVICE_AGENT = "service:service-agent";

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

    /**
     * A service agent advertisement for service:service-agent; else the services of the type.
     */
    Message answer(ServiceAgent agent) {
        // This branch always returns a non-null reply, so an in-scope request is answered even
        // when multicast.
        if (serviceType.equalsIgnoreCase(SERVICE_AGENT)) {
            return new ServiceAgentAdvertisement(this, agent.getUrl(), Configuration.getInstance().getScopes(), agent.getAttributes());
        }
        List services = agent.getServices(serviceType, predicate, spi);
        // Null makes Request.received send an empty OK reply by unicast and nothing by multicast.
        return services.isEmpty() ? null : reply(services);
    }

    /**
     * A reply with the URL entries of the services, and an attribute list extension for each when
     * the request carries one.
     */
    ServiceReply reply(List services) {
        // One entry per service, taken from that service's lifetime, URL and authentication
        // blocks.
        List entries = new ArrayList();
        for (Iterator i = services.iterator(); i.hasNext();) {
            Service service = (Service) i.next();
            entries.add(new UrlEntry(service.getLifetime(), service.getUrl(), service.getAuthenticationBlocks()));
        }
        ServiceReply reply = new ServiceReply(this, OK, entries);
        // Only the first AttributeListExtension matters: with two in the request and three
        // services, the reply still gets three extensions, because of the break.
        for (Iterator e = getExtensions().iterator(); e.hasNext();) {
            if (e.next() instanceof AttributeListExtension) {
                for (Iterator i = services.iterator(); i.hasNext();) {
                    Service service = (Service) i.next();
                    reply.addExtension(new AttributeListExtension(service.getUrl(), service.getAttributes(), null));
                }
                break;
            }
        }
        return reply;
    }

    Message refuse(int errorCode) {
        return new ServiceReply(this, errorCode, null);
    }

    void write(Writer out) {
        // The leading empty string is RFC 2608's previous-responder list, always written empty;
        // read discards it.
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
