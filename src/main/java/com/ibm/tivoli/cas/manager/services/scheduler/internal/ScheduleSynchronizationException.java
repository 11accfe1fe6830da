/*
 * Checked exception for schedule synchronization failures, built with no message, with a message,
 * or with a message and a nested cause.
 */
package com.ibm.tivoli.cas.manager.services.scheduler.internal;

public class ScheduleSynchronizationException extends Exception {

    /**
     * Unique serial version id used by the Serializable class.
     */
    private static final long serialVersionUID = -3330166856671161324L;

    public ScheduleSynchronizationException() {
        super();
    }

    public ScheduleSynchronizationException(String message, Throwable nestedException) {
        super(message, nestedException);
    }

    public ScheduleSynchronizationException(String errorMessage) {
        super(errorMessage);
    }

    /**
     * Delegates unchanged to Exception, so the result is the constructor's message, or null after
     * the no-argument constructor.
     */
    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
