/*
 * Serializable resource-model record for one agent: GUID, install directory, JVM version, numeric
 * OS and agent version fields, and nested endpoint, description, status and contact objects.
 * Identity rests on the GUID alone, since equals and hashCode read only agentGuid. Some
 * convenience setters create the nested EndpointDescription or AgentDescription on demand before
 * storing into it. equals, hashCode and toString call TracingAspect hooks before computing and
 * after returning, each hook gated by its own TracingAspect flag check and using static join-point
 * descriptors built once at class load.
 */
package com.syrerio.agentmgr.resources;

import com.ibm.tivoli.cas.aspects.TracingAspect;

import java.io.Serializable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * This represents an Agent in the Resource Model.
 */
public class Agent implements Serializable {

    /**
     * Set by the String constructor or setGuid; while it is null this Agent equals no object and
     * hashes to 0.
     */
    private String agentGuid;
    private String osGuid;
    private String installDirectory;
    private String jvmVersion;
    private int osArchitecture;
    private int osType;
    private int osVersion;
    private int osMajorRelease;
    private int osMinorRelease;
    private int agentType;
    private int agentVersion;
    private int agentMajorRelease;
    private int agentMinorRelease;
    /**
     * Boxed so it can hold null, unlike the int fields, which start at 0; it is left out of
     * toString, equals and hashCode.
     */
    private Integer agentFixPack;

    private EndpointDescription endpointDescription_;
    /**
     * Created on demand by setBundle and setAgentAccessPoints; replacing it through
     * setAgentDescription drops what those calls stored.
     */
    private AgentDescription agentDescription_;
    
    /**
     * The setters keep the caller's array reference, so later changes to that array show up in
     * toString.
     */
    private AgentOperationalStatus [] operationalStatus_;
    private AgentContactInfo [] contactInfo_;

    /* Join point descriptors used for tracing equals, hashCode and toString */
    private static final JoinPoint.StaticPart EQUALS_PART;
    private static final JoinPoint.StaticPart HASH_CODE_PART;
    private static final JoinPoint.StaticPart TO_STRING_PART;

    static {
        // Class.forName throws a checked exception that a static initializer cannot declare, so
        // the catch rethrows it unchecked through sneakyThrow. The leading throw tells the
        // compiler the catch never completes normally, so the three final fields count as
        // definitely assigned.
        try {
            // Each makeSJP pairs the method-execution kind with an encoded signature for equals,
            // hashCode or toString.
            Factory factory = new Factory("Agent.java", Class.forName("com.syrerio.agentmgr.resources.Agent"));
            EQUALS_PART = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1-equals-com.syrerio.agentmgr.resources.Agent-java.lang.Object:-object:--boolean-"),
                    364);
            HASH_CODE_PART = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1-hashCode-com.syrerio.agentmgr.resources.Agent----int-"), 379);
            TO_STRING_PART = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1-toString-com.syrerio.agentmgr.resources.Agent----java.lang.String-"), 391);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

	public Agent() {
    }

	/**
	 * Setting only the GUID is enough for equals and hashCode to match another Agent with the same
	 * GUID.
	 */
	public Agent(String guid) {
		agentGuid = guid;
	}
    
	public void setAgentDescription(AgentDescription description)
	{
	    agentDescription_ = description;
	}

	public AgentDescription getAgentDescription()
	{
	    return agentDescription_;
	}

	public void setEndpointDescription(EndpointDescription description)
	{
	    endpointDescription_ = description;
	}

	public EndpointDescription getEndpointDescription()
	{
	    return endpointDescription_;
	}
	
	public void setAgentOperationalStatus(AgentOperationalStatus [] operationalStatus)
	{
	    operationalStatus_ = operationalStatus;
	}

	public AgentOperationalStatus [] getAgentOperationalStatus()
	{
	    return operationalStatus_;
	}
	
	public void setAgentContactInfo(AgentContactInfo[] contactInfo)
	{
	    this.contactInfo_ = contactInfo;
	}

	public AgentContactInfo [] getAgentContactInfo()
	{
	    return contactInfo_;
	}

    /**
     * An empty AgentDescription is created first if none is set, so this works on a fresh Agent. A
     * later setAgentDescription replaces that instance and loses these bundles.
     */
    public void setBundle(OSGiBundleDescription[] bundle) {
	    if (agentDescription_ == null)
	    {
	        agentDescription_ = new AgentDescription();
	    }
	    
	    agentDescription_.setInstalledBundles(bundle);
	    
	}

    /**
     * Uses the same on-demand instance as setBundle, so bundles and access points set in either
     * order land in one AgentDescription.
     */
    public void setAgentAccessPoints(AgentAccessPoint[] accessPoints) {
	    if (agentDescription_ == null)
	    {
	        agentDescription_ = new AgentDescription();
	    }
	    
	    agentDescription_.setAgentAccessPoints(accessPoints);

	}

    /**
     * Same on-demand pattern for EndpointDescription; a later setEndpointDescription replaces it
     * and drops these addresses.
     */
    public void setReportedIPAddress(IPInfo[] info) {
        if (endpointDescription_ == null)
        {
            endpointDescription_ = new EndpointDescription();
        }
        
        endpointDescription_.setReportedIPAddress(info);

	}

    public int getAgentMajorRelease() {
		return agentMajorRelease;
	}

	public int getAgentMinorRelease() {
		return agentMinorRelease;
	}

	public int getAgentType() {
		return agentType;
	}

	public int getAgentVersion() {
		return agentVersion;
	}

	public String getGuid() {
		return agentGuid;
	}

	public String getOsGuid() {
		return osGuid;
	}

	public String getInstallDirectory() {
		return installDirectory;
	}

	public String getJvmVersion() {
		return jvmVersion;
	}

	public int getOsArchitecture() {
		return osArchitecture;
	}

	public int getOsMajorRelease() {
		return osMajorRelease;
	}

	public int getOsMinorRelease() {
		return osMinorRelease;
	}

	public int getOsType() {
		return osType;
	}

	public int getOsVersion() {
		return osVersion;
	}

	public void setAgentMajorRelease(int majorRelease) {
		agentMajorRelease = majorRelease;
	}

	public void setAgentMinorRelease(int minorRelease) {
		agentMinorRelease = minorRelease;
	}

	public void setAgentType(int type) {
		agentType = type;
	}

	public void setAgentVersion(int version) {
		agentVersion = version;
	}

	public void setGuid(String guid) {
		agentGuid = guid;
	}

	public void setOsGuid(String guid) {
		osGuid = guid;
	}

	public void setInstallDirectory(String directory) {
		installDirectory = directory;
	}

	public void setJvmVersion(String version) {
		jvmVersion = version;
	}

	public void setOsArchitecture(int architecture) {
		osArchitecture = architecture;
	}

	public void setOsMajorRelease(int majorRelease) {
		osMajorRelease = majorRelease;
	}

	public void setOsMinorRelease(int minorRelease) {
		osMinorRelease = minorRelease;
	}

	public void setOsType(int type) {
		osType = type;
	}

	public void setOsVersion(int version) {
		osVersion = version;
	}

    /**
     * True only when object is an Agent and both GUIDs are non-null and equal. A null GUID on
     * either side gives false, this.equals(this) included. Example: two new Agent("g1") instances
     * are equal, while new Agent() equals nothing.
     */
    public boolean equals(Object object) {
        /* entry tracing */
        JoinPoint point = null;
        // The JoinPoint is built at most once, by whichever flagged branch runs first, and the
        // second branch reuses it; with no flag set, none is built.
        if (TracingAspect.ajc$if_2() || TracingAspect.ajc$if_3()) {
            TracingAspect aspect = TracingAspect.aspectOf();
            if (point == null) {
                point = Factory.makeJP(EQUALS_PART, this, this, object);
            }
            aspect.ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$2$7ef4b834(point);
        }
        if (TracingAspect.ajc$if_5()) {
            TracingAspect aspect = TracingAspect.aspectOf();
            if (point == null) {
                point = Factory.makeJP(EQUALS_PART, this, this, object);
            }
            aspect.ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$4$3d2efb87(point);
        }

        // Starts false, and instanceof is false for null, so null and non-Agent arguments return
        // false.
        boolean equal = false;
        if (object instanceof Agent) {
            Agent agentToCompare = (Agent) object;
            if (this.agentGuid != null && agentToCompare.agentGuid != null) {
                equal = this.agentGuid.equals(agentToCompare.agentGuid);
            }

        }

        /* exit tracing */
        if (TracingAspect.ajc$if_6() || TracingAspect.ajc$if_7()) {
            // Exit hooks receive the boxed result and the static descriptor, not the JoinPoint
            // built on entry.
            TracingAspect.aspectOf()
                    .ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$5$7ef4b834(Conversions.booleanObject(equal),
                    EQUALS_PART);
        }
        if (TracingAspect.ajc$if_9()) {
            TracingAspect.aspectOf()
                    .ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$7$3d2efb87(Conversions.booleanObject(equal),
                    EQUALS_PART);
        }
        return equal;
    }

    /**
     * Consistent with equals: equal Agents share a non-null GUID and so the same String hash; a
     * null GUID gives 0.
     */
    public int hashCode() {
        /* entry tracing */
        JoinPoint point = null;
        if (TracingAspect.ajc$if_2() || TracingAspect.ajc$if_3()) {
            TracingAspect aspect = TracingAspect.aspectOf();
            if (point == null) {
                point = Factory.makeJP(HASH_CODE_PART, this, this);
            }
            aspect.ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$2$7ef4b834(point);
        }
        if (TracingAspect.ajc$if_5()) {
            TracingAspect aspect = TracingAspect.aspectOf();
            if (point == null) {
                point = Factory.makeJP(HASH_CODE_PART, this, this);
            }
            aspect.ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$4$3d2efb87(point);
        }

        int hash = 0;
        /* if id is present use its hash */
        if (agentGuid != null) {
            hash = agentGuid.hashCode();
        }

        /* exit tracing */
        if (TracingAspect.ajc$if_6() || TracingAspect.ajc$if_7()) {
            TracingAspect.aspectOf()
                    .ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$5$7ef4b834(Conversions.intObject(hash),
                    HASH_CODE_PART);
        }
        if (TracingAspect.ajc$if_9()) {
            TracingAspect.aspectOf()
                    .ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$7$3d2efb87(Conversions.intObject(hash),
                    HASH_CODE_PART);
        }
        return hash;
    }

	public String toString() {
		/* entry tracing */
		JoinPoint point = null;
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

		// 512 is only the starting capacity; the buffer grows as needed.
		StringBuffer buf = new StringBuffer(512);
		
		buf.append ("\n--------------- AGENT [" + agentGuid + "] ---------------");
		buf.append ("\nAgent directory = " + installDirectory + "; ");

		buf.append ("\nAgent Info: JVM Version = " + jvmVersion + "; ");
		buf.append ("Type = " + agentType + "; ");
		buf.append ("Version = " + agentVersion + "; ");
		buf.append ("Major Release = " + agentMajorRelease + "; ");
		buf.append ("Minor Release = " + agentMinorRelease + "; ");
		
		buf.append ("\n   OS Info: Architecture = " + osArchitecture + "; ");
		buf.append ("Type = " + osType + "; ");
		buf.append ("Version = " + osVersion + "; ");
		buf.append ("Major Release = " + osMajorRelease + "; ");
		buf.append ("Minor Release = " + osMinorRelease + "; ");
		buf.append ("GUID = " + osGuid + "; ");
		
		// Each nested object prints through its own toString, or as "Not defined." when null.
		String epString = (endpointDescription_ == null) ? "Not defined." : endpointDescription_.toString();
		buf.append("\nEndpointDescription: " + epString);
		
		String adString = (agentDescription_ == null)? "Not defined.": agentDescription_.toString();
		buf.append("\nAgentDescription: " + adString);
		
		// A null array prints "Not defined."; an empty one prints the header with count 0 and no
		// entries. Example: two statuses give a header line with [2], then lines for [0] and [1].
		if (operationalStatus_ != null)
		{
		    buf.append("\nAgentOperationalStatus[" + operationalStatus_.length + "]:");

    		for (int idx = 0; idx < operationalStatus_.length; idx++)
    		{
    		    buf.append("\n   AgentOperationalStatus[" + idx + "]: ");
    		    // append(Object) writes a null element as the text "null" instead of throwing.
    		    buf.append(operationalStatus_[idx]);
    		}
		}
		else
		{
		    buf.append("\nAgentOperationalStatus: Not defined.");
		}
		

		// Same layout as the status list above, for contact entries.
		if (contactInfo_ != null)
		{
		    buf.append("\nAgentContactInfo[" + contactInfo_.length + "]:");

    		for (int idx = 0; idx < contactInfo_.length; idx++)
    		{
    		    buf.append("\n   AgentContactInfo[" + idx + "]: ");
    		    buf.append(contactInfo_[idx]);
    		}
		}
		else
		{
		    buf.append("\nAgentContactInfo: Not defined.");
		}
		
		// Built before the exit hooks so they receive exactly the string that is returned.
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

    public Integer getAgentFixPack() {
        return agentFixPack;
    }

    public void setAgentFixPack(Integer agentFixPack) {
        this.agentFixPack = agentFixPack;
    }

    /* Rethrows any throwable without declaring it */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the given Throwable is thrown unchanged. The
        // RuntimeException return type exists only so callers can write throw sneakyThrow(...); no
        // value is ever returned.
        throw (T) thrown;
    }
}
