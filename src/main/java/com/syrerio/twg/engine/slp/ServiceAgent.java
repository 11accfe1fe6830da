package com.syrerio.twg.engine.slp;

import java.util.List;
import java.util.Set;

/**
 * Holds this server's services, answers for them, and registers them with a directory agent.
 */
public interface ServiceAgent {

    /**
     * The service agent's own URL, service:service-agent://host[:port].
     */
    public ServiceUrl getUrl();

    /**
     * The service agent's own attributes.
     */
    public List getAttributes();

    /**
     * The attributes of the services whose URL, or whose service type, is url (null for all),
     * only those of the tags when any are given.
     */
    public List getAttributes(String url, List tagList, String authBlock);

    /**
     * The services of the type, or all for null.
     */
    public List getServices(String type, String predicate, String authBlock);

    /**
     * The service types of the naming authority: all for null, those without one for "".
     */
    public Set getServiceTypes(String naType);

    /**
     * Registers the services with the directory agent, or the local service agent, at the
     * address, and renews them on a timer.
     *
     * @return true when the registrations were acknowledged
     */
    public boolean registerWith(String daAddress, boolean isDA);

    /**
     * Adds the service url://hostname[:port] with the attributes of the tags and values; a port of
     * 0 is left out.
     */
    public void addService(String url, String hostname, int port, List tags, List values);

    /**
     * Adds the service url://localhost-name with the attributes of the tags and values.
     */
    public void addService(String url, List tags, List values);
}
