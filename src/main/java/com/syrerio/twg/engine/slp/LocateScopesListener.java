package com.syrerio.twg.engine.slp;

import java.util.Set;

/**
 * Receives the result of a user agent lookup, on the user agent's thread.
 */
public interface LocateScopesListener {

    /**
     * @param scopes the scopes found, sorted by ServiceLocation.COMPARATOR
     */
    public void scopesLocated(Set scopes);
}
