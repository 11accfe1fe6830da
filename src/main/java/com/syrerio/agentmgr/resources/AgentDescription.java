package com.syrerio.agentmgr.resources;

import java.security.cert.X509Certificate;
import java.util.Date;

/**
 * Defines meta-data about an agent. An agent description consists of an agent
 * identity, example, its certificate, and a series of agent access points that
 * define how it can be contacted. It also describes any properties defined by
 * the agent.
 */
public class AgentDescription extends ComponentDescription
        implements java.io.Serializable {
    /**
     * Unknown type flag. Indicates that the manager does not know about the
     * agent's attributes.
     */
    public static final int UNKNOWN = -1;
    /**
     * Other type flag.
     */
    public static final int OTHER = 0;
    /**
     * Common Endpoint type flag.
     */
    public static final int COMMON_ENDPOINT = 1;

    /**
     * The enhancements advertised by the BTC agent.
     */
    public static final String AGENT_FEATURE_NAME = "BTC";

    /**
     * By convention this holds UNKNOWN, OTHER or COMMON_ENDPOINT, but neither the constructors nor
     * setAgentType check it. Only the no-argument constructor sets UNKNOWN itself.
     */
    private int agentType;

    private String creatorName;

    private String jvmVendor;

    private String jvmVersion;

    private AgentAccessPoint[] agentAccessPoints;

    private OSGiBundleDescription[] installedBundles;

    /**
     * the fixpack installed on the endpoint.
     */
    private Integer fixpack;

    /**
     * the custom properties of the common endpoint
     */
    private Property[] customProperties;

    /**
     * Constructor for AgentDescription. It saves the appropriate information for
     * the agent, and sets the properties data structure to null.
     *
     * @param agentType            agentType
     * @param id                   id
     * @param idFormat             idFormat
     * @param fixRelease           fixRelease
     * @param majorRelease         majorRelease
     * @param minorRelease         minorRelease
     * @param installDate          installDate
     * @param creatorName          creatorName
     * @param jvmVendor            jvmVendor
     * @param jvmVersion           jvmVersion
     * @param label                label
     * @param agentCert            agentCert
     * @param agentAccessPoints    agentAccessPoints
     * @param installedBundleArray installledBundles
     *
     * @throws java.security.cert.CertificateEncodingException When the
     *                                                                certificate
     *                                                                cannot be
     *                                                                encoded for
     *                                                                transport on
     *                                                                the wire.
     */
    public AgentDescription(String id, String idFormat, int agentType,
                            int fixRelease, int majorRelease, int minorRelease, Date installDate,
                            String label, String jvmVendor, String jvmVersion, String creatorName,
                            X509Certificate agentCert,
                            AgentAccessPoint[] agentAccessPoints,
                            OSGiBundleDescription[] installedBundleArray)
            throws java.security.cert.CertificateEncodingException {
        // Only this superclass call can throw CertificateEncodingException, because the rest of
        // the constructor just assigns fields.
        super(id, idFormat, fixRelease, majorRelease, minorRelease,
                installDate, label, agentCert);

        this.agentType = agentType;

        // Both arrays are kept by reference, not copied, so later changes the caller makes to them
        // show up here.
        this.agentAccessPoints = agentAccessPoints;
        this.installedBundles = installedBundleArray;
        this.creatorName = creatorName;
        this.jvmVendor = jvmVendor;
        this.jvmVersion = jvmVersion;
    }

    /**
     * Constructor for BTC Endpoint aka Common Endpoint.
     *
     * @param fixpack fixpack installed on the endpoint
     */
    public AgentDescription(String id, String idFormat, int agentType,
                            int fixRelease, int majorRelease, int minorRelease,
                            int fixpack, Date installDate,
                            String label, String jvmVendor, String jvmVersion, String creatorName,
                            X509Certificate agentCert,
                            AgentAccessPoint[] agentAccessPoints,
                            OSGiBundleDescription[] installedBundleArray,
                            Property[] customProperties)
            throws java.security.cert.CertificateEncodingException {
        // Delegates to the general constructor. The fixpack argument sits between minorRelease and
        // installDate in this signature and is deliberately left out of the delegated call.
        this(id, idFormat, agentType, fixRelease, majorRelease, minorRelease, installDate, label, jvmVendor,
                jvmVersion, creatorName, agentCert, agentAccessPoints, installedBundleArray);

        // Boxed so that descriptions built by the other constructors keep fixpack as null, and
        // toString then prints "Fixpack = null".
        this.fixpack = new Integer(fixpack);
        this.customProperties = customProperties;
    }

    /**
     * Constructor for AgentDescription. Used to create an uninitialized agent
     * description.
     */
    public AgentDescription() {
        // Every other field of this class stays null, so callers must allow for null arrays and
        // strings on such a description.
        this.agentType = UNKNOWN;
    }

    /**
     * Returns the agentAccessPoints.
     *
     * @return AgentAccessPoint[]
     */
    public AgentAccessPoint[] getAgentAccessPoints() {
        // Returns the stored array itself, not a copy. The same is true of the other array
        // getters.
        return agentAccessPoints;
    }

    /**
     * Returns the agentType.
     *
     * @return int
     */
    public int getAgentType() {
        return agentType;
    }

    /**
     * Returns the creatorName.
     *
     * @return String
     */
    public String getCreatorName() {
        return creatorName;
    }

    /**
     * Returns the installedBundles.
     *
     * @return OSGiBundleDescription[]
     */
    public OSGiBundleDescription[] getInstalledBundles() {
        return installedBundles;
    }

    /**
     * Returns the jvmVendor.
     *
     * @return String
     */
    public String getJvmVendor() {
        return jvmVendor;
    }

    /**
     * Returns the jvmVersion.
     *
     * @return String
     */
    public String getJvmVersion() {
        return jvmVersion;
    }

    /**
     * Sets the agentAccessPoints.
     *
     * @param accessPointList The agentAccessPoints to set
     */
    public void setAgentAccessPoints(AgentAccessPoint[] accessPointList) {
        this.agentAccessPoints = accessPointList;
    }

    /**
     * Sets the agentType.
     *
     * @param type The agentType to set
     */
    public void setAgentType(int type) {
        this.agentType = type;
    }

    /**
     * Sets the creatorName.
     *
     * @param name The creatorName to set
     */
    public void setCreatorName(String name) {
        this.creatorName = name;
    }

    /**
     * Sets the installedBundles.
     *
     * @param bundleList The installedBundles to set
     */
    public void setInstalledBundles(OSGiBundleDescription[] bundleList) {
        this.installedBundles = bundleList;
    }

    /**
     * Sets the jvmVendor.
     *
     * @param vendor The jvmVendor to set
     */
    public void setJvmVendor(String vendor) {
        this.jvmVendor = vendor;
    }

    /**
     * Sets the jvmVersion.
     *
     * @param version The jvmVersion to set
     */
    public void setJvmVersion(String version) {
        this.jvmVersion = version;
    }

    /**
     * Returns the fixpack.
     *
     * @return Integer
     */
    public Integer getFixpack() {
        return fixpack;
    }

    /**
     * Sets the fixpack.
     *
     * @param fixpack The fixpack to set
     */
    public void setFixpack(Integer fixpack) {
        this.fixpack = fixpack;
    }

    /**
     * Returns the customProperties.
     *
     * @return Property[]
     */
    public Property[] getCustomProperties() {
        return customProperties;
    }

    /**
     * Sets the customProperties.
     *
     * @param customProperties The customProperties to set
     */
    public void setCustomProperties(Property[] customProperties) {
        this.customProperties = customProperties;
    }

    /**
     * @see com.syrerio.agentmgr.resources.ComponentDescription#toString()
     */
    public String toString() {
        // The superclass text comes first. A null array prints a "not defined" line, while an
        // empty array prints a "[0]:" header with no entries.
        StringBuffer buf = new StringBuffer();
        buf.append(super.toString());
        buf.append("Fixpack = " + fixpack + "; ");
        buf.append("Agent Type = " + agentType + "; ");
        buf.append("Creator Name = " + creatorName + "; ");
        buf.append("JVM Vendor = " + jvmVendor + "; ");
        buf.append("JVM Version = " + jvmVersion + "; ");

        if (agentAccessPoints != null) {
            buf.append("\n   Agent Access Points[" +
                    agentAccessPoints.length + "]:");

            for (int i = 0; i < agentAccessPoints.length; i++) {
                // Each element is printed through its own toString, and a null element appears as
                // "null".
                buf.append("\n      AccessPoint[" + i + "] = " +
                        agentAccessPoints[i]);
            }
        } else {
            buf.append("\nAgent Access Points not defined; ");
        }

        if (installedBundles != null) {
            buf.append("\n   Installed Bundles[" + installedBundles.length +
                    "]:");

            for (int i = 0; i < installedBundles.length; i++) {
                buf.append("\n      InstalledBundle[" + i + "]: " +
                        installedBundles[i]);
            }
        } else {
            buf.append("\nInstalled Bundles not defined");
        }

        if (customProperties != null) {
            buf.append("\n\tCustuom Properties[" + customProperties.length +
                    "]:");
            for (int i = 0; i < customProperties.length; i++) {
                buf.append("\n\t\tCustom Properties[" + i + "]: " +
                        customProperties[i]);
            }
        } else {
            buf.append("\n Custom properties not defined");
        }
        return buf.toString();

    }

}
