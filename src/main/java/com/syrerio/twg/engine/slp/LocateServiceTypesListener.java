package com.syrerio.twg.engine.slp;

import java.util.Set;

/**
 * Receives the result of a user agent lookup, on the user agent's thread.
 */
public interface LocateServiceTypesListener {

    /**
     * @param serviceTypes the service types found, sorted by ServiceLocation.COMPARATOR
     */
    public void serviceTypesLocated(Set serviceTypes);
}
