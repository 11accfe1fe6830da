/*
 * Carries the 16-bit error code that answers a registration or deregistration; write and read
 * handle only that one field, so they must stay in step.
 */
package com.syrerio.twg.engine.slp;

/**
 * SrvAck: the error code of a registration or deregistration.
 */
final class ServiceAcknowledge extends Message {

    private int errorCode;

    /**
     * The no-argument form is for a message whose error code read fills in.
     */
    ServiceAcknowledge() {
        super(SERVICE_ACKNOWLEDGE, null);
    }

    ServiceAcknowledge(Message request, int errorCode) {
        super(SERVICE_ACKNOWLEDGE, request);
        this.errorCode = errorCode;
    }

    int getErrorCode() {
        return errorCode;
    }

    void write(Writer out) {
        out.u16(errorCode);
    }

    void read(Reader in) {
        errorCode = in.u16();
    }
}
