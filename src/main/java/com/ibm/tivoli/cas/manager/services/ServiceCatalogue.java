/*
 * Carries an agent manager instance ID and an array of Property service entries as a bean with a
 * no-argument constructor and getter/setter pairs. Its string constants each hold their own name,
 * giving fixed names for catalogue entries.
 */
package com.ibm.tivoli.cas.manager.services;

import com.syrerio.agentmgr.resources.Property;

public class ServiceCatalogue {
	
	/**
	 * Each value equals its constant's name. Nothing in this class checks entries in services
	 * against these names.
	 */
	public static final String SERVICE_CATALOGUE_REQUEST = "SERVICE_CATALOGUE_REQUEST";
    public static final String CRL_REQUEST = "CRL_REQUEST";
    public static final String TRUSTSTORE_REQUEST = "TRUSTSTORE_REQUEST";
    public static final String REGISTRATION_SERVICE = "REGISTRATION_SERVICE";
    public static final String CONFIG_UPDATE_SERVICE = "CONFIG_UPDATE_SERVICE";
    public static final String SCHEDULER_SYNCHRO_SERVICE = "SCHEDULER_SYNCHRO_SERVICE";
    public static final String SCHEDULER_ADMIN_SERVICE = "SCHEDULER_ADMIN_SERVICE";
    public static final String MANAGER_CREDENTIALS_SERVICE = "MANAGER_CREDENTIALS_SERVICE";
    public static final String COMMON_AGENT_QUERY = "COMMON_AGENT_QUERY";
    public static final String AGENT_MANAGER_QUERY = "AGENT_MANAGER_QUERY";
    public static final String AGENT_QUERY = "AGENT_QUERY";
    public static final String CERT_REVOCATION_SERVICE = "CERT_REVOCATION_SERVICE";
    public static final String CERT_RENEWAL_SERVICE = "CERT_RENEWAL_SERVICE";
    public static final String INFO_PAGE = "INFO_PAGE";
    public static final String DEREGISTER_SERVICE = "DEREGISTER_SERVICE";
    public static final String MIGRATION_SERVICE = "MIGRATION_SERVICE";
    public static final String FILE_DOWNLOAD_SERVICE = "FILE_DOWNLOAD_SERVICE";

    
    /**
     * Stays null until setInstanceID is called.
     */
    private String instanceID;
    /**
     * The setter stores the caller's array reference, and the getter returns that same reference,
     * so changes to the array elements are shared in both directions. It is null until set.
     */
    private Property[] services;

	/**
	 * Leaves both fields null.
	 */
	public ServiceCatalogue() {
		super();
	}
	public String getInstanceID() {
		return instanceID;
	}
	public void setInstanceID(String instanceID) {
		this.instanceID = instanceID;
	}
	public Property[] getServices() {
		return services;
	}
	public void setServices(Property[] services) {
		this.services = services;
	}
}
