package com.syrerio.twg.engine.slp;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

/**
 * The directory agents this engine knows: the predefined ones, those whose advertisements arrive
 * while passive discovery is on, and those that active discovery finds. User agent lookups without
 * an address ask them before they multicast.
 */
final class DirectoryAgent {

    private static final Configuration CONFIGURATION = Configuration.getInstance();

    private static final String DIRECTORY_AGENT = "service:directory-agent";

    private static final Set agents = Collections.synchronizedSet(new LinkedHashSet());

    /**
     * When active discovery last ran, in milliseconds, or 0 when it has not.
     */
    private static long lastDiscovery;

    static {
        String[] names = CONFIGURATION.getPredefinedDirectoryAgentsSA();
        for (int i = 0; i < names.length; i++) {
            if (names[i].length() > 0) {
                try {
                    agents.add(InetAddress.getByName(names[i]));
                } catch (UnknownHostException e) {
                    Logger.getLogger("com.syrerio.twg.engine.slp").throwing("DirectoryAgent", "<clinit>", e);
                }
            }
        }
    }

    private DirectoryAgent() {
    }

    static void add(InetAddress address) {
        agents.add(address);
    }

    /**
     * Sends the request to the known directory agents in turn, by unicast.
     *
     * @return the first reply, or null when no directory agent is known or none answers
     */
    static Message locate(Message request) {
        for (Iterator i = known().iterator(); i.hasNext();) {
            InetAddress address = (InetAddress) i.next();
            try {
                Message reply = Network.getInstance().unicast(request, address);
                if (reply != null) {
                    return reply;
                }
            } catch (ServiceLocationException e) {
                Logger.getLogger("com.syrerio.twg.engine.slp").throwing("DirectoryAgent", "locate", e);
            }
        }
        return null;
    }

    /**
     * The known directory agents. When none is known, active discovery first multicasts a service
     * request for service:directory-agent, unless it is off (an interval of 0) or ran less than the
     * interval ago.
     */
    private static synchronized List known() {
        long interval = CONFIGURATION.getActiveDirectoryAgentDiscoveryInterval() * 1000L;
        long now = System.currentTimeMillis();
        if (agents.isEmpty() && (interval > 0) && ((lastDiscovery == 0) || (now - lastDiscovery >= interval))) {
            lastDiscovery = now;
            Logger.getLogger("com.syrerio.twg.engine.slp").fine("DirectoryAgent.known: active discovery");
            ServiceRequest request = new ServiceRequest(DIRECTORY_AGENT, CONFIGURATION.getScopes(), null, null);
            Network.getInstance().multicast(request);
            for (Iterator i = request.getReplies().entrySet().iterator(); i.hasNext();) {
                Map.Entry reply = (Map.Entry) i.next();
                if ((reply.getValue() instanceof DirectoryAgentAdvertisement)
                        && (((DirectoryAgentAdvertisement) reply.getValue()).getErrorCode() == Request.OK)) {
                    agents.add(reply.getKey());
                }
            }
        }
        synchronized (agents) {
            return new ArrayList(agents);
        }
    }
}
