/*
 * Holds a SrvTypeRqst and answers it with the agent's service types for the naming authority. The
 * naming authority is written and read as a 16-bit length followed by bytes, with 0xFFFF standing
 * for null. An empty result gives null, which Request.received turns into an empty reply only for
 * unicast.
 */
package com.syrerio.twg.engine.slp;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * SrvTypeRqst: asks for the service types of a naming authority in the scopes. A null naming
 * authority asks for all (0xFFFF on the wire); "" asks for the types without one.
 */
final class ServiceTypeRequest extends Request {

    private static final int ALL_NAMING_AUTHORITIES = 0xFFFF;

    private String namingAuthority;
    private List scopes = new ArrayList();

    ServiceTypeRequest() {
        super(SERVICE_TYPE_REQUEST);
    }

    ServiceTypeRequest(String namingAuthority, List scopes) {
        this();
        this.namingAuthority = namingAuthority;
        this.scopes = copy(scopes);
    }

    String getNamingAuthority() {
        return namingAuthority;
    }

    List getScopes() {
        return scopes;
    }

    Message answer(ServiceAgent agent) {
        // Null asks for all types and "" for those without a naming authority; an empty set
        // returns null.
        Set serviceTypes = agent.getServiceTypes(namingAuthority);
        return serviceTypes.isEmpty() ? null : new ServiceTypeReply(this, OK, serviceTypes);
    }

    Message refuse(int errorCode) {
        return new ServiceTypeReply(this, errorCode, null);
    }

    void write(Writer out) {
        out.string("");
        // Null writes only the 0xFFFF length with no bytes after it; read maps it back to null.
        if (namingAuthority == null) {
            out.u16(ALL_NAMING_AUTHORITIES);
        } else {
            out.string(namingAuthority);
        }
        out.list(scopes);
    }

    void read(Reader in) {
        // Discards the previous-responder list.
        in.string();
        int length = in.u16();
        // Length 3 followed by the bytes of "abc" gives "abc"; length 0 gives "".
        namingAuthority = length == ALL_NAMING_AUTHORITIES ? null : new String(in.bytes(length), StandardCharsets.UTF_8);
        scopes = in.list();
    }
}
