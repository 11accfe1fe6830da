package com.syrerio.agentmgr.resources;

import java.io.Serializable;
import java.util.Properties;

/**
 * This class holds attributes that control the behavior of the Agent Manager.
 *
 */
public class AgentManagerConfig implements Serializable {

    // property names
    public static final String PUBLIC_PORT = "ARS.port.public";
    public static final String BASE_PORT = "ARS.port.base";
    public static final String SECURE_PORT = "ARS.port.secure";
    public static final String BASE_URI = "ARS.URI.root";
    public static final String REGISTRATION_HOST = "Registration.Host";
    public static final String REGISTRATION_PORT = "Registration.Port";
    public static final String REGISTRATION_URI = "Registration.URI";
    public static final String AGENT_MANAGER_ID = "AgentManager.ID";
    public static final String AGENT_MANAGER_IID = "AgentManager.InstID";
    public static final String AGENT_MANAGER_PREV_IIDS = "AgentManager.PrevInstIDs";
    public static final String CONFIG_HOST = "Config.Server.Host";
    public static final String CONFIG_PORT = "Config.Server.Port";
    public static final String CONFIG_URI = "Config.URI";
    public static final String CERT_MANAGEMENT_HOST = "CertManagement.Host";
    public static final String CERT_RENEW_PORT = "CertManagement.Renewal.Port";
    public static final String CERT_RENEW_URI = "CertManagement.Renewal.URI";
    public static final String CRL_PORT = "CertManagement.CRL.Port";
    public static final String CRL_URI = "CertManagement.CRL.URI";
    public static final String CRL_USE_SECURE_CONNECTION = "CertManagement.CRL.UseSecureConnection";
    public static final String CERT_REVOKE_PORT = "CertManagement.Revoke.Port";
    public static final String CERT_REVOKE_URI = "CertManagement.Revoke.URI";
    public static final String AGENT_QUERY_HOST = "AgentQuery.Host";
    public static final String AGENT_QUERY_PORT = "AgentQuery.Port";
    public static final String AGENT_QUERY_URI = "AgentQuery.URI";
    public static final String COMMON_AGENT_QUERY_URI = "CommonAgentQuery.URI";
    public static final String AUTH_ADMIN_URI = "AuthAdmin.URI";
    public static final String AGENT_MGR_QUERY_HOST = "AgentManagerQuery.Host";
    public static final String AGENT_MGR_QUERY_PORT = "AgentManagerQuery.Port";
    public static final String AGENT_MGR_QUERY_URI = "AgentManagerQuery.URI";
    public static final String AGENT_CONFIG_HOST = "AgentConfiguration.Host";
    public static final String AGENT_CONFIG_PORT = "AgentConfiguration.Port";
    public static final String AGENT_CONFIG_URI = "AgentConfiguration.URI";
    public static final String PATCH_REPOSITORY_ROOT = "PatchRepository.RootDirectory";
    public static final String TRUST_CERT_HOST = "TrustedCertificateQuery.Host";
    public static final String TRUST_CERT_PORT = "TrustedCertificateQuery.Port";
    public static final String TRUST_CERT_URI = "TrustedCertificateQuery.URI";
    public static final String CATALOGUE_HOST = "ServiceCatalogueRequest.Host";
    public static final String CATALOGUE_PORT = "ServiceCatalogueRequest.Port";
    public static final String CATALOGUE_URI = "ServiceCatalogueRequest.URI";

    // default values for various properties
    public static final int DEFAULT_BASE_PORT = 9511;
    /**
     * These ports are what the no-argument constructor assigns. The base port (9511) serves
     * registration and agent manager query, the secure port (9512) serves most services, and the
     * public port (9513) serves only CRL requests.
     */
    public static final int DEFAULT_SECURE_PORT = 9512;
    public static final int DEFAULT_PUBLIC_PORT = 9513;
    /**
     * Every default URI is built by appending a service path to this root, for example
     * "/AgentMgr/CRLRequest".
     */
    public static final String DEFAULT_CONTEXT_ROOT = "/AgentMgr";

    // Various properties used in the Agent Manager
    private String m_agentManagerID;
    private String m_agentManagerIID;
    private String m_agentManagerPrevIIDs[];
    private int m_regPort;
    private String m_regHost;
    private String m_regURI;
    private int m_configPort;
    private String m_configHost;
    private String m_configURI;
    private String m_certManagementHost;
    private int m_certRenewPort;
    private String m_certRenewURI;
    private int m_crlPort;
    private boolean m_crlUseSecureConnection;
    private String m_crlURI;
    private int m_certRevokePort;
    private String m_certRevokeURI;
    private String m_agentQueryHost;
    private int m_agentQueryPort;
    private String m_agentQueryURI;
    private String m_agentMgrQueryHost;
    private int m_agentMgrQueryPort;
    private String m_agentMgrQueryURI;
    private String m_agentConfigHost;
    private int m_agentConfigPort;
    private String m_agentConfigURI;
    private String commonAgentQueryURI;
    private String patchRepositoryRoot;
    private String trustedCertificateQuery;
    
    /**
     * Default constructor; sets all values to default values.
     */
    public AgentManagerConfig() {
        // Only ports, URIs and the patch root get defaults here. The hosts and the agent manager
        // IDs stay null until set or loaded.
        m_regPort = DEFAULT_BASE_PORT;
        
        m_configPort = DEFAULT_SECURE_PORT;
        
        m_certRenewPort = DEFAULT_SECURE_PORT;
        // The CRL endpoint is the one service on the public port (9513). The other certificate
        // services use the secure port (9512).
        m_crlPort = DEFAULT_PUBLIC_PORT;
        // This repeats the default value of a boolean field. Secure CRL access is off unless a
        // loaded property turns it on.
        m_crlUseSecureConnection = false;
        m_certRevokePort = DEFAULT_SECURE_PORT;
        
        m_agentQueryPort = DEFAULT_SECURE_PORT;
        
        m_agentMgrQueryPort = DEFAULT_BASE_PORT;
        
        m_agentConfigPort = DEFAULT_SECURE_PORT;
        
        m_regURI = DEFAULT_CONTEXT_ROOT + "/Registration";
        m_configURI = DEFAULT_CONTEXT_ROOT + "/ConfigurationUpdate";
        m_certRenewURI = DEFAULT_CONTEXT_ROOT + "/CertificateRenewal";
        m_crlURI = DEFAULT_CONTEXT_ROOT + "/CRLRequest";
        m_certRevokeURI = DEFAULT_CONTEXT_ROOT + "/CertificateRevocation";
        m_agentQueryURI = DEFAULT_CONTEXT_ROOT + "/AgentQuery";
        m_agentMgrQueryURI = DEFAULT_CONTEXT_ROOT + "/AgentManagerQuery";
        m_agentConfigURI = DEFAULT_CONTEXT_ROOT + "/AgentConfiguration";
        commonAgentQueryURI = DEFAULT_CONTEXT_ROOT + "/CommonAgentQuery";
        trustedCertificateQuery = DEFAULT_CONTEXT_ROOT + "/TrustedCertificateQuery";
        // This is a relative path, so it resolves against whatever working directory the caller
        // uses.
        patchRepositoryRoot = "patches";
    }
    
    /**
     * Constructor; given base information, generates the remaining policies
     * from standard formulas.
     *
     * @param hostname Name of the machine hosting the Agent Manager.
     * @param basePort Base port that the Agent Manager listens at
     * @param publicPort Public port that the Agent Manager listens at
     * @param securePort Secure port that the Agent Manager listens at
     * @param contextRoot Root context of the Agent Manager services
     */
    public AgentManagerConfig(String hostname,
            int basePort,
            int publicPort,
            int securePort,
            String contextRoot) {
        // save good basic values
        m_regHost = hostname;
        // One hostname serves every service. The CRL and certificate revoke/renew endpoints take
        // their host from the certificate management host.
        m_configHost = hostname;
        m_certManagementHost = hostname;
        m_agentQueryHost = hostname;
        m_agentMgrQueryHost = hostname;
        m_agentConfigHost = hostname;
        
        // Registration and agent manager query use the base port, CRL requests use the public
        // port, and all other services use the secure port. This is the same split the default
        // constructor makes with 9511, 9513 and 9512.
        m_regPort = basePort;
        
        m_configPort = securePort;
        
        m_certRenewPort = securePort;
        m_crlPort = publicPort;
        m_certRevokePort = securePort;
        
        m_agentQueryPort = securePort;
        
        m_agentMgrQueryPort = basePort;
        
        m_agentConfigPort = securePort;
        
        // The context root is joined by plain concatenation with no slash handling. "/AgentMgr"
        // gives "/AgentMgr/Registration", a root ending in '/' gives "/AgentMgr//Registration",
        // and a null root gives "null/Registration".
        m_regURI = contextRoot + "/Registration";
        m_configURI = contextRoot + "/ConfigurationUpdate";
        m_certRenewURI = contextRoot + "/CertificateRenewal";
        m_crlURI = contextRoot + "/CRLRequest";
        m_certRevokeURI = contextRoot + "/CertificateRevocation";
        m_agentQueryURI = contextRoot + "/AgentQuery";
        m_agentMgrQueryURI = contextRoot + "/AgentManagerQuery";
        m_agentConfigURI = contextRoot + "/AgentConfiguration";
        commonAgentQueryURI = contextRoot + "/CommonAgentQuery";
        trustedCertificateQuery = contextRoot + "/TrustedCertificateQuery";
        patchRepositoryRoot = "patches";
    }
    
    /**
     * Constructor that builds this object from the content of a property set.
     *
     * @param props Property set from which data should be loaded.
     */
    public AgentManagerConfig(Properties props) {
        // Fields are not given defaults before loading. Any key that is absent or empty leaves its
        // port at 0, its host, URI or ID at null, and the CRL flag false. Use the no-argument
        // constructor and then load() to layer properties over the defaults.
        load(props);
    }
    
    /////////////////////////////////////////////////////////////////////////////
    // Load/store methods
    /////////////////////////////////////////////////////////////////////////////
    
    /**
     * Loads data from the given property set into this object.
     * Ports that cannot be parsed are ignored and keep their current value.
     *
     * @param props the property set to read from
     */
    public void load(Properties props) {
        // One variable is reused for each lookup. Every block reads its own key before testing it,
        // so no earlier value carries over.
        String value;
        
        // Load the agent manager ID, replacing the sole existing ID
        // on a match
        value = props.getProperty(AGENT_MANAGER_ID);
        // A missing or empty property leaves the field as it was, so load() can only overwrite
        // values and never clear one. Each key is handled on its own, so the order of these blocks
        // does not change the result.
        if (value != null && !value.equals(""))
            setAgentManagerID(value);
        
        // Load the agent manager instance ID, replacing the sole existing ID
        // on a match
        value = props.getProperty(AGENT_MANAGER_IID);
        if (value != null && !value.equals(""))
            setAgentManagerIID(value);
            
        // Load the previous agent manager IDs, replacing any existing on
        // a match.
        value = props.getProperty(AGENT_MANAGER_PREV_IIDS);
        // The pattern "\\W" splits on every character that is not a letter, digit or underscore,
        // so the ';' written by getAgentManagerPrevIIDsString splits back apart: "a1;b2" gives
        // {"a1", "b2"}. An ID that itself holds '-' or '.' is split into several entries. Two
        // separators in a row give an empty entry ("a1;;b2" gives {"a1", "", "b2"}), while
        // trailing separators are dropped by String.split.
        if (value != null && !value.equals(""))
            setAgentManagerPrevIIDs(value.split("\\W"));
        
        // Load the registration port, replacing the sole existing one
        // on a match.
        value = props.getProperty(REGISTRATION_PORT);
        // A port block runs only for non-empty text. An absent key never reaches parseInt and
        // never resets the port.
        if (value != null && !value.equals("")) {
            try {
                // Integer.parseInt throws NumberFormatException on text such as "95x" or " 9512"
                // (surrounding spaces are not trimmed). That exception is swallowed, so the
                // previous port stays. The parsed number is not range-checked, so "-1" or "70000"
                // is stored as given.
                setRegistrationPort(Integer.parseInt(value));
            } catch (Exception e) {
                // ignored; the current port is kept
            }
        }
        
        // Load the registration host, replacing the sole existing one
        // on a match.
        value = props.getProperty(REGISTRATION_HOST);
        if (value != null && !value.equals(""))
            setRegistrationHost(value);
        
        // Load the registration URI, replacing the sole existing one
        // on a match.
        value = props.getProperty(REGISTRATION_URI);
        if (value != null && !value.equals(""))
            setRegistrationURI(value);
        
        // Load the configuration port, replacing the sole existing one
        // on a match.
        value = props.getProperty(CONFIG_PORT);
        if (value != null && !value.equals("")) {
            try {
                setConfigPort(Integer.parseInt(value));
            } catch (Exception e) {
                // ignored; the current port is kept
            }
        }
        
        // Load the configuration host, replacing the sole existing one
        // on a match.
        value = props.getProperty(CONFIG_HOST);
        if (value != null && !value.equals(""))
            setConfigHost(value);
        
        // Load the configuration URI, replacing the sole existing one
        // on a match.
        value = props.getProperty(CONFIG_URI);
        if (value != null && !value.equals(""))
            setConfigURI(value);
        
        // Load the certificate management host, replacing the sole existing one
        // on a match.
        value = props.getProperty(CERT_MANAGEMENT_HOST);
        if (value != null && !value.equals(""))
            setCertManagementHost(value);
        
        // Load the certificate revocation port, replacing the sole existing one
        // on a match.
        value = props.getProperty(CERT_REVOKE_PORT);
        if (value != null && !value.equals("")) {
            try {
                setCertRevokePort(Integer.parseInt(value));
            } catch (Exception e) {
                // ignored; the current port is kept
            }
        }
        
        // Load the certificate revocation URI, replacing the sole existing one
        // on a match.
        value = props.getProperty(CERT_REVOKE_URI);
        if (value != null && !value.equals(""))
            setCertRevokeURI(value);
        
        // Load the check to see if CRL distribution point should be secured.
        value = props.getProperty(CRL_USE_SECURE_CONNECTION);
        // Boolean.valueOf gives true only for "true" in any letter case. Any other non-empty text,
        // such as "yes" or "1", sets the flag to false.
        if (value != null && !value.equals(""))
            setCrlUseSecureConnection(Boolean.valueOf(value).booleanValue());
        
        // Load the certificate renewal port, replacing the sole existing one
        // on a match.
        value = props.getProperty(CERT_RENEW_PORT);
        if (value != null && !value.equals("")) {
            try {
                setCertRenewPort(Integer.parseInt(value));
            } catch (Exception e) {
                // ignored; the current port is kept
            }
        }
        
        // Load the certificate renewal URI, replacing the sole existing one
        // on a match.
        value = props.getProperty(CERT_RENEW_URI);
        if (value != null && !value.equals(""))
            setCertRenewURI(value);
        
        // Load the CRL port, replacing the sole existing one
        // on a match.
        value = props.getProperty(CRL_PORT);
        if (value != null && !value.equals("")) {
            try {
                setCrlPort(Integer.parseInt(value));
            } catch (Exception e) {
                // ignored; the current port is kept
            }
        }
        
        // Load the CRL URI, replacing the sole existing one
        // on a match.
        value = props.getProperty(CRL_URI);
        if (value != null && !value.equals(""))
            setCrlURI(value);
        
        // Load the agent query port, replacing the sole existing one
        // on a match.
        value = props.getProperty(AGENT_QUERY_PORT);
        if (value != null && !value.equals("")) {
            try {
                setAgentQueryPort(Integer.parseInt(value));
            } catch (Exception e) {
                // ignored; the current port is kept
            }
        }
        
        // Load the agent query host, replacing the sole existing one
        // on a match.
        value = props.getProperty(AGENT_QUERY_HOST);
        if (value != null && !value.equals(""))
            setAgentQueryHost(value);
        
        // Load the agent query URI, replacing the sole existing one
        // on a match.
        value = props.getProperty(AGENT_QUERY_URI);
        if (value != null && !value.equals(""))
            setAgentQueryURI(value);
            
        // Load the common agent query URI, replacing the sole existing one
        // on a match.
        value = props.getProperty(COMMON_AGENT_QUERY_URI);
        if (value != null && !value.equals(""))
            setCommonAgentQueryURI(value);
        
        // Load the agent manager query port, replacing the sole existing one
        // on a match.
        value = props.getProperty(AGENT_MGR_QUERY_PORT);
        if (value != null && !value.equals("")) {
            try {
                setAgentManagerQueryPort(Integer.parseInt(value));
            } catch (Exception e) {
                // ignored; the current port is kept
            }
        }
        
        // Load the agent manager query host, replacing the sole existing one
        // on a match.
        value = props.getProperty(AGENT_MGR_QUERY_HOST);
        if (value != null && !value.equals(""))
            setAgentManagerQueryHost(value);
        
        // Load the agent manager query URI, replacing the sole existing one
        // on a match.
        value = props.getProperty(AGENT_MGR_QUERY_URI);
        if (value != null && !value.equals(""))
            setAgentManagerQueryURI(value);
        
        // Load the agent configuration port, replacing the sole existing one
        // on a match.
        value = props.getProperty(AGENT_CONFIG_PORT);
        if (value != null && !value.equals("")) {
            try {
                setAgentConfigurationPort(Integer.parseInt(value));
            } catch (Exception e) {
                // ignored; the current port is kept
            }
        }
        
        // Load the agent configuration host, replacing the sole existing one
        // on a match.
        value = props.getProperty(AGENT_CONFIG_HOST);
        if (value != null && !value.equals(""))
            setAgentConfigurationHost(value);
        
        // Load the agent configuration URI, replacing the sole existing one
        // on a match.
        value = props.getProperty(AGENT_CONFIG_URI);
        if (value != null && !value.equals(""))
            setAgentConfigurationURI(value);
            
        // Load the root dir for the patches.
        value = props.getProperty(PATCH_REPOSITORY_ROOT);
        if (value != null && !value.equals("")) {
            setPatchRepositoryRoot(value);
        }
    }
    
    /**
     * Stores data from this object to the given property set.
     *
     * @param props Property set to which to write data.
     */
    public void store(Properties props) {
        // Every value passed to Properties.setProperty must be non-null, because Properties is a
        // Hashtable and throws NullPointerException on a null value. The ID, the hosts and the
        // URIs must therefore all be set first. The default constructor leaves the IDs and all
        // hosts null.
        props.setProperty(AGENT_MANAGER_ID, getAgentManagerID());
        props.setProperty(AGENT_MANAGER_IID, getAgentManagerIID());
        // The ';'-joined string written here is what load() splits again with "\\W". An empty
        // string is skipped by load, so a stored empty list leaves the previous list in place on
        // reload.
        props.setProperty(AGENT_MANAGER_PREV_IIDS, getAgentManagerPrevIIDsString());
        
        
        // Ports are written as decimal text so that Integer.parseInt in load() reads them back
        // unchanged.
        props.setProperty(REGISTRATION_PORT, ""+getRegistrationPort());
        props.setProperty(REGISTRATION_HOST, getRegistrationHost());
        props.setProperty(REGISTRATION_URI, getRegistrationURI());
        
        props.setProperty(CONFIG_PORT, ""+getConfigPort());
        props.setProperty(CONFIG_HOST, getConfigHost());
        props.setProperty(CONFIG_URI, getConfigURI());
        
        // The certificate management host is stored once and shared by the revoke, renew and CRL
        // entries that follow. Only their ports and URIs are stored separately.
        props.setProperty(CERT_MANAGEMENT_HOST, getCertManagementHost());
        props.setProperty(CERT_REVOKE_PORT, ""+getCertRevokePort());
        props.setProperty(CERT_REVOKE_URI, getCertRevokeURI());
        props.setProperty(CERT_RENEW_PORT, ""+getCertRenewPort());
        props.setProperty(CERT_RENEW_URI, getCertRenewURI());
        props.setProperty(CRL_PORT, ""+getCrlPort());
        props.setProperty(CRL_URI, getCrlURI());
        props.setProperty(CRL_USE_SECURE_CONNECTION, ""+getCrlUseSecureConnection());
        
        props.setProperty(AGENT_QUERY_PORT, ""+getAgentQueryPort());
        props.setProperty(AGENT_QUERY_HOST, getAgentQueryHost());
        props.setProperty(AGENT_QUERY_URI, getAgentQueryURI());
        props.setProperty(COMMON_AGENT_QUERY_URI, getCommonAgentQueryURI());

        props.setProperty(AGENT_MGR_QUERY_PORT, ""+getAgentManagerQueryPort());
        props.setProperty(AGENT_MGR_QUERY_HOST, getAgentManagerQueryHost());
        props.setProperty(AGENT_MGR_QUERY_URI, getAgentManagerQueryURI());
        
        props.setProperty(AGENT_CONFIG_PORT, ""+getAgentConfigurationPort());
        props.setProperty(AGENT_CONFIG_HOST, getAgentConfigurationHost());
        props.setProperty(AGENT_CONFIG_URI, getAgentConfigurationURI());
        
        // Null only after the property set constructor read no root, which load() then skips.
        if (getPatchRepositoryRoot() != null)
            props.setProperty(PATCH_REPOSITORY_ROOT, getPatchRepositoryRoot());
    }
    
    /////////////////////////////////////////////////////////////////////////////
    // Data access methods: setting
    /////////////////////////////////////////////////////////////////////////////
    
    /**
     * Sets the ID of the agent manager
     */
    public void setAgentManagerID(String agentManagerID) {
        // No check is made on the value, so null or "" is stored as given. load() never passes
        // either one.
        m_agentManagerID = agentManagerID;
    }
    
    /**
     * Sets the instance ID of the agent manager
     */
    public void setAgentManagerIID(String agentManagerIID) {
        m_agentManagerIID = agentManagerIID;
    }
    
    /**
     * Sets the previous instance IDs of the agent manager
     */
    public void setAgentManagerPrevIIDs(String agentManagerPrevIIDs[]) {
        // The array reference is kept as given, not copied. Later changes to the caller's array
        // show through getAgentManagerPrevIIDs and store().
        m_agentManagerPrevIIDs = agentManagerPrevIIDs;
    }
    
    /**
     * Sets the registration host
     */
    public void setRegistrationHost(String regHost) {
        m_regHost = regHost;
    }
    
    /**
     * Sets the registration port
     */
    public void setRegistrationPort(int regPort) {
        m_regPort = regPort;
    }
    
    /**
     * Sets the registration URI
     */
    public void setRegistrationURI(String regURI) {
        m_regURI = regURI;
    }

    /**
     * Sets the configuration host
     */
    public void setConfigHost(String configHost) {
        m_configHost = configHost;
    }
    
    /**
     * Sets the configuration port
     */
    public void setConfigPort(int configPort) {
        m_configPort = configPort;
    }
    
    /**
     * Sets the configuration URI
     */
    public void setConfigURI(String configURI) {
        m_configURI = configURI;
    }
    
    /**
     * Sets the certificate management host
     */
    public void setCertManagementHost(String certManagementHost) {
        m_certManagementHost = certManagementHost;
    }
    
    /**
     * Sets the certificate revoke port
     */
    public void setCertRevokePort(int revokePort) {
        m_certRevokePort = revokePort;
    }
    
    /**
     * Sets the certificate revoke URI
     */
    public void setCertRevokeURI(String revokeURI) {
        m_certRevokeURI = revokeURI;
    }
    
    /**
     * Sets the certificate renew port
     */
    public void setCertRenewPort(int renewPort) {
        m_certRenewPort = renewPort;
    }
    
    /**
     * Sets the certificate renew URI
     */
    public void setCertRenewURI(String renewURI) {
        m_certRenewURI = renewURI;
    }
    
    /**
     * Sets the crl port
     */
    public void setCrlPort(int crlPort) {
        m_crlPort = crlPort;
    }
    
    /**
     * Sets the CRL URI
     */
    public void setCrlURI(String crlURI) {
        m_crlURI = crlURI;
    }
    
    /**
     * Sets the value to indicate if the CRL distribution point is secured.
     */
    public void setCrlUseSecureConnection(boolean value) {
        m_crlUseSecureConnection = value;
    }
    
    /**
     * Sets the agent query host
     */
    public void setAgentQueryHost(String agentQueryHost) {
        m_agentQueryHost = agentQueryHost;
    }
    
    /**
     * Sets the agent query port
     */
    public void setAgentQueryPort(int agentQueryPort) {
        m_agentQueryPort = agentQueryPort;
    }
    
    /**
     * Sets the agent query URI
     */
    public void setAgentQueryURI(String agentQueryURI) {
        m_agentQueryURI = agentQueryURI;
    }
    
    /**
     * Sets the agent manager query host
     */
    public void setAgentManagerQueryHost(String authHost) {
        m_agentMgrQueryHost = authHost;
    }
    
    /**
     * Sets the agent manager query port
     */
    public void setAgentManagerQueryPort(int authPort) {
        m_agentMgrQueryPort = authPort;
    }
    
    /**
     * Sets the agent manager query URI
     */
    public void setAgentManagerQueryURI(String authURI) {
        m_agentMgrQueryURI = authURI;
    }

    /**
     * Sets the agent config host
     */
    public void setAgentConfigurationHost(String configHost) {
        m_agentConfigHost = configHost;
    }
    
    /**
     * Sets the agent configuration port
     */
    public void setAgentConfigurationPort(int configPort) {
        m_agentConfigPort = configPort;
    }
    
    /**
     * Sets the agent configuration URI
     */
    public void setAgentConfigurationURI(String configURI) {
        m_agentConfigURI = configURI;
    }

    /////////////////////////////////////////////////////////////////////////////
    // Data access methods: getting
    /////////////////////////////////////////////////////////////////////////////
    
    /**
     * Retrieves the ID of the agent manager
     */
    public String getAgentManagerID() {
        return m_agentManagerID;
    }
    
    /**
     * Retrieves the instance ID of the agent manager, falling back to the
     * agent manager ID when no instance ID is set.
     */
    public String getAgentManagerIID() {
        // An unset or empty instance ID falls back to the manager ID. store() writes this getter's
        // result, so with ID "X" and no instance ID the stored InstID becomes "X". After a reload
        // that "X" is then held as an explicit instance ID.
        if (m_agentManagerIID == null || m_agentManagerIID.length() == 0)
            return getAgentManagerID();
        return m_agentManagerIID;
    }
    
    /**
     * Retrieves the previous instance ID list of the agent manager
     */
    public String[] getAgentManagerPrevIIDs() {
        // This returns the held array itself, so writing to its elements changes this object's
        // state.
        return m_agentManagerPrevIIDs;
    }
    
    /**
     * Retrieves the previous instance ID list of the agent manager as a
     * semi-colon separated string.
     */
    public String getAgentManagerPrevIIDsString() {
        // A null list gives "" and an empty array also gives "". Entries are joined with ';', so
        // {"a", "b"} gives "a;b". A null entry is appended as the text "null".
        if (m_agentManagerPrevIIDs == null)
            return "";
        
        // StringBuffer is synchronized, but the buffer is local to this call, so only its
        // appending behaviour matters here.
        StringBuffer aid = new StringBuffer();
        for (int i = 0; i < m_agentManagerPrevIIDs.length; i++) {
            // The separator goes before every entry except the first, so the result has no leading
            // or trailing ';'.
            if (i > 0)
                aid.append(';');
            aid.append(m_agentManagerPrevIIDs[i]);
        }
        return aid.toString();
    }
    
    /**
     * Retrieves the registration hostname
     */
    public String getRegistrationHost() {
        return m_regHost;
    }
    
    /**
     * Retrieves the registration port
     */
    public int getRegistrationPort() {
        return m_regPort;
    }
    
    /**
     * Retrieves the registration URI
     */
    public String getRegistrationURI() {
        return m_regURI;
    }
    
    /**
     * Retrieves the configuration host
     */
    public String getConfigHost() {
        return m_configHost;
    }
    
    /**
     * Retrieves the configuration port
     */
    public int getConfigPort() {
        return m_configPort;
    }
    
    /**
     * Retrieves the configuration URI
     */
    public String getConfigURI() {
        return m_configURI;
    }
    
    /**
     * Retrieves the certificate management host
     */
    public String getCertManagementHost() {
        return m_certManagementHost;
    }
    
    /**
     * Retrieves the certificate revoke port
     */
    public int getCertRevokePort() {
        return m_certRevokePort;
    }
    
    /**
     * Retrieves the certificate revoke URI
     */
    public String getCertRevokeURI() {
        return m_certRevokeURI;
    }
    
    /**
     * Retrieves the certificate renew port
     */
    public int getCertRenewPort() {
        return m_certRenewPort;
    }
    
    /**
     * Retrieves the certificate renew URI
     */
    public String getCertRenewURI() {
        return m_certRenewURI;
    }
    
    /**
     * Retrieves the crl port
     */
    public int getCrlPort() {
        return m_crlPort;
    }
    
    /**
     * Retrieves the CRL URI
     */
    public String getCrlURI() {
        return m_crlURI;
    }
    
    /**
     * Retrieves the value that indicates if the CRL distribution point
     * should be secured.
     */
    public boolean getCrlUseSecureConnection() {
        return m_crlUseSecureConnection;
    }
    
    /**
     * Retrieves the agent query host
     */
    public String getAgentQueryHost() {
        return m_agentQueryHost;
    }
    
    /**
     * Retrieves the agent query port
     */
    public int getAgentQueryPort() {
        return m_agentQueryPort;
    }
    
    /**
     * Retrieves the agent query URI
     */
    public String getAgentQueryURI() {
        return m_agentQueryURI;
    }
    
    /**
     * Retrieves the agent manager query host
     */
    public String getAgentManagerQueryHost() {
        return m_agentMgrQueryHost;
    }
    
    /**
     * Retrieves the agent manager query port
     */
    public int getAgentManagerQueryPort() {
        return m_agentMgrQueryPort;
    }
    
    /**
     * Retrieves the agent manager query URI
     */
    public String getAgentManagerQueryURI() {
        return m_agentMgrQueryURI;
    }

    /**
     * Retrieves the agent configuration host
     */
    public String getAgentConfigurationHost() {
        return m_agentConfigHost;
    }
    
    /**
     * Retrieves the agent configuration port
     */
    public int getAgentConfigurationPort() {
        return m_agentConfigPort;
    }
    
    /**
     * Retrieves the agent configuration URI
     */
    public String getAgentConfigurationURI() {
        return m_agentConfigURI;
    }

    /**
     * Gets the currently defined common agent query URI on this server.
     * @return the currently defined common agent query URI
     */
    public String getCommonAgentQueryURI() {
        return commonAgentQueryURI;
    }

    /**
     * Sets the common agent query URI on this server
     * @param commonAgentQueryURI the common agent query URI on this server
     */
    public void setCommonAgentQueryURI(String commonAgentQueryURI) {
        this.commonAgentQueryURI = commonAgentQueryURI;
    }

    /**
     * Get the currently defined patch repository root directory.
     *
     * @return the currently defined patch repository root directory
     */
    public String getPatchRepositoryRoot() {
        return patchRepositoryRoot;
    }

    /**
     * Set/define the patch repository root directory.
     *
     * @param value the new patch repository root
     */
    private void setPatchRepositoryRoot(String value) {
        // Being private, this setter is reached only through load(). Once constructed, only a
        // non-empty PATCH_REPOSITORY_ROOT property changes the root.
        patchRepositoryRoot = value;
    }

    public String getTrustedCertificateQuery() {
        return trustedCertificateQuery;
    }

    /**
     * Only the constructors and this setter assign this value. load() and store() read and write
     * no key for it.
     */
    public void setTrustedCertificateQuery(String trustedCertificateQuery) {
        this.trustedCertificateQuery = trustedCertificateQuery;
    }
}
