/*
 * Serializable record of one way to reach an agent: a port, a protocol bit mask, an active flag
 * that starts true, and client and server authentication flags. toString renders these on one line
 * and, like Agent, calls TracingAspect hooks before and after, using a descriptor built once in
 * the static initializer.
 */
package com.syrerio.agentmgr.resources;

import com.ibm.tivoli.cas.aspects.TracingAspect;

import java.io.Serializable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * This represents an Agent Access Point in the Resource Model
 */
public class AgentAccessPoint implements Serializable {

    /* Indicates raw (native) protocol access point. */
    public static int PROTOCOL_RAW  = 0x01;

    /* Indicates JMX protocol access point. */
    public static int PROTOCOL_JMX  = 0x02;

    /* Indicates SOAP protocol access point. */
    public static int PROTOCOL_SOAP = 0x04;

    /* Indicates HTTP protocol access point. */
    public static int PROTOCOL_HTTP = 0x08;

    /* Indicates SSL transport security is configured. */
    public static int PROTOCOL_SSL  = 0x010000;

    private int     contactPort;  /* Port that the endpoint listens on */
    /**
     * Starts true, so a new access point counts as active until setActive(false) is called.
     */
    private boolean isActive = true;     /* Active flag */
    /**
     * Holds a bitwise OR of the PROTOCOL_ constants: transport flags use bits 0 to 3 and SSL uses
     * bit 16. So HTTP with SSL is 0x08 | 0x010000 = 0x010008, which toString prints as 65544.
     */
    private int     protocol;     /* Protocol type flags */
    private boolean clientAuth;   /* Client auth flag */
    private boolean serverAuth;   /* Server auth flag */

    /* Join point descriptor used for tracing toString */
    private static final JoinPoint.StaticPart TO_STRING_PART;

    static {
        // Class.forName's checked exception is rethrown unchecked, and the leading throw keeps
        // TO_STRING_PART definitely assigned.
        try {
            Factory factory = new Factory("AgentAccessPoint.java",
                    Class.forName("com.syrerio.agentmgr.resources.AgentAccessPoint"));
            TO_STRING_PART = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1-toString-com.syrerio.agentmgr.resources.AgentAccessPoint----java.lang.String-"),
                    163);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

	public AgentAccessPoint() {
    }

	public boolean isClientAuth() {
		return clientAuth;
	}

	public int getContactPort() {
		return contactPort;
	}

	public boolean isActive() {
		return isActive;
	}

	public int getProtocol() {
		return protocol;
	}

	public boolean isServerAuth() {
		return serverAuth;
	}

	public void setClientAuth(boolean authFlag) {
		clientAuth = authFlag;
	}

	public void setContactPort(int port) {
		contactPort = port;
	}

	public void setActive(boolean activeFlag) {
		isActive = activeFlag;
	}

	/**
	 * Replaces the whole mask; combine the flags with | before calling, since no setter adds a
	 * single flag.
	 */
	public void setProtocol(int options) {
		protocol = options;
	}

	public void setServerAuth(boolean authFlag) {
		serverAuth = authFlag;
	}

	/**
	 * Prints protocol as a decimal number, not as flag names.
	 */
	public String toString() {
		/* entry tracing */
		JoinPoint point = null;
		// The JoinPoint is made at most once across both entry branches, and only if a flag is
		// set.
		if (TracingAspect.ajc$if_2() || TracingAspect.ajc$if_3()) {
			TracingAspect aspect = TracingAspect.aspectOf();
			if (point == null) {
				point = Factory.makeJP(TO_STRING_PART, this, this);
			}
			aspect.ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$2$7ef4b834(point);
		}
		if (TracingAspect.ajc$if_5()) {
			TracingAspect aspect = TracingAspect.aspectOf();
			if (point == null) {
				point = Factory.makeJP(TO_STRING_PART, this, this);
			}
			aspect.ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$4$3d2efb87(point);
		}

		StringBuffer buf = new StringBuffer();
		
		buf.append ("Protocol = " + protocol + "; ");
		buf.append ("Contact Port = " + contactPort + "; ");
		buf.append ("Active = " + isActive + "; ");
		buf.append ("Client Authorization = " + clientAuth + "; ");
		buf.append ("Server Authorization = " + serverAuth + "; ");
		
		// Captured before the exit hooks so they see exactly the string returned.
		String result = buf.toString();

		/* exit tracing */
		if (TracingAspect.ajc$if_6() || TracingAspect.ajc$if_7()) {
			TracingAspect.aspectOf()
					.ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$5$7ef4b834(result, TO_STRING_PART);
		}
		if (TracingAspect.ajc$if_9()) {
			TracingAspect.aspectOf()
					.ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$7$3d2efb87(result, TO_STRING_PART);
		}
		return result;
	}

	/* Rethrows any throwable without declaring it */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Throws the given Throwable unchanged; the return type only lets the initializer write
		// throw sneakyThrow(...).
		throw (T) thrown;
	}

}
