package com.syrerio.twg.engine.slp;

import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A message that asks for a reply: it is a new transaction, and it collects the replies that
 * answer it.
 */
abstract class Request extends Message {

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

    /**
     * A request is never recorded as the reply to another.
     */
    Message received(InetAddress address, int port, Message request) throws ServiceLocationException {
        return null;
    }
}
