package com.syrerio.twg.engine.slp;

import java.net.InetAddress;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A message that asks for a reply: it is a new transaction, and it collects the replies that
 * answer it. Received, it is answered from the running service agent.
 */
abstract class Request extends Message {

    /* Error codes (RFC 2608, section 7) */
    static final int OK = 0;
    static final int SCOPE_NOT_SUPPORTED = 4;

    private final Map replies = new ConcurrentHashMap();

    Request(int functionId) {
        super(functionId, null);
    }

    /**
     * The replies received so far, keyed by the sender's InetAddress.
     */
    Map getReplies() {
        return replies;
    }

    abstract List getScopes();

    /**
     * The reply of the service agent, or null when it has nothing to report or does not answer
     * such requests.
     */
    Message answer(ServiceAgent agent) {
        return null;
    }

    /**
     * A reply with the error code and nothing else, or null when such requests are not answered.
     */
    Message refuse(int errorCode) {
        return null;
    }

    /**
     * Answers from the running service agent, if any, for the scopes it serves (all, when the
     * request names none). Unicast, a request for other scopes is refused with SCOPE_NOT_SUPPORTED
     * and one with nothing to report gets an empty reply; multicast, neither is answered.
     */
    Message received(InetAddress address, int port, Message request) throws ServiceLocationException {
        ServiceAgent agent = ServiceLocation.runningServiceAgent();
        if (agent == null) {
            return null;
        }
        Set served = new TreeSet(ServiceLocation.COMPARATOR);
        served.addAll(Configuration.getInstance().getScopes());
        boolean inScope = getScopes().isEmpty();
        for (Iterator i = getScopes().iterator(); i.hasNext();) {
            inScope |= served.contains(i.next());
        }
        Message reply = inScope ? answer(agent) : null;
        if ((reply == null) && !isMulticast()) {
            reply = refuse(inScope ? OK : SCOPE_NOT_SUPPORTED);
        }
        return reply;
    }
}
