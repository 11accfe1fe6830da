package com.syrerio.twg.engine.slp;

import java.util.List;

/**
 * Receives the result of a user agent lookup, on the user agent's thread.
 */
public interface LocateAttributesListener {

    /**
     * @param attributes the attributes found, each an Attribute
     */
    public void attributesLocated(List attributes);
}
