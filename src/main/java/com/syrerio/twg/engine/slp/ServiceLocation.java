package com.syrerio.twg.engine.slp;

import java.io.IOException;
import java.util.Comparator;

/**
 * The start of the SLP engine: the user agent and the service agent, each created once per JVM
 * on the engine's Network.
 */
public final class ServiceLocation {

    /**
     * The order in which SLP strings, such as scopes, service types and attribute tags, are sorted
     * and matched: case-insensitive.
     */
    public static final Comparator COMPARATOR = String.CASE_INSENSITIVE_ORDER;

    private static UserAgent userAgent;
    private static volatile ServiceAgent serviceAgent;

    private ServiceLocation() {
    }

    public static synchronized UserAgent getUserAgent() throws ServiceLocationException {
        if (userAgent == null) {
            startNetwork();
            userAgent = new UserAgentImpl();
        }
        return userAgent;
    }

    /**
     * Creates the service agent and opens its sockets: it answers requests from then on.
     */
    public static synchronized ServiceAgent getServiceAgent() throws ServiceLocationException {
        if (serviceAgent == null) {
            ServiceAgent agent = new ServiceAgentImpl();
            try {
                startNetwork().startSASockets();
            } catch (IOException e) {
                throw new ServiceLocationException("unable to open the service agent's sockets", e);
            }
            serviceAgent = agent;
        }
        return serviceAgent;
    }

    /**
     * The service agent that answers requests, or null before getServiceAgent has started one.
     */
    static ServiceAgent runningServiceAgent() {
        return serviceAgent;
    }

    private static Network startNetwork() throws ServiceLocationException {
        try {
            return Network.newInstance();
        } catch (IOException e) {
            throw new ServiceLocationException("unable to start the SLP network", e);
        }
    }
}
