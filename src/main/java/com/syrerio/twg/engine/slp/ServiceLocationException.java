package com.syrerio.twg.engine.slp;

/**
 * A failure of the SLP engine: a message that cannot be built, sent, parsed or answered.
 */
@SuppressWarnings("serial")
public class ServiceLocationException extends Exception {

    public ServiceLocationException(String message) {
        super(message);
    }

    public ServiceLocationException(String message, Throwable cause) {
        super(message, cause);
    }
}
