/*
 * Checked exception for scheduler-manager failures, built with no message, with a message, or with
 * a message and a nested cause.
 */
package com.ibm.tivoli.cas.manager.services.scheduler;

public class ScheduleManagerException extends Exception {

    /**
     * Unique serial version id used by the Serializable class.
     */
    private static final long serialVersionUID = 435345435345431L;

    public ScheduleManagerException() {
        super();
    }

    public ScheduleManagerException(String message, Throwable nestedException) {
        super(message, nestedException);
    }

    public ScheduleManagerException(String errorMessage) {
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
