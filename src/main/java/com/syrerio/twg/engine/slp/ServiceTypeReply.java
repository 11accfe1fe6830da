/*
 * Carries a SrvTypeRply's error code and its service types; read takes them in the order write
 * emits them.
 */
package com.syrerio.twg.engine.slp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * SrvTypeRply: the error code and the service types found.
 */
final class ServiceTypeReply extends Message {

    private int errorCode;
    private List serviceTypes = new ArrayList();

    ServiceTypeReply() {
        super(SERVICE_TYPE_REPLY, null);
    }

    /**
     * Takes a Collection so ServiceTypeRequest.answer can pass the agent's Set of types.
     */
    ServiceTypeReply(Message request, int errorCode, Collection serviceTypes) {
        super(SERVICE_TYPE_REPLY, request);
        this.errorCode = errorCode;
        this.serviceTypes = copy(serviceTypes);
    }

    int getErrorCode() {
        return errorCode;
    }

    List getServiceTypes() {
        return serviceTypes;
    }

    void write(Writer out) {
        out.u16(errorCode);
        out.list(serviceTypes);
    }

    void read(Reader in) {
        errorCode = in.u16();
        serviceTypes = in.list();
    }
}
