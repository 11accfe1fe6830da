package com.syrerio.twg.engine.slp;

import java.util.List;

/**
 * Receives the result of a user agent lookup, on the user agent's thread.
 */
public interface LocateServicesListener {

    /**
     * @param services the services found, each a Service
     */
    public void servicesLocated(List services);
}
