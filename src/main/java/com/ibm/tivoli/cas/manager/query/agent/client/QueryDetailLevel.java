package com.ibm.tivoli.cas.manager.query.agent.client;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * This represents the criterion query detail level in the agent query domain.
 */
public class QueryDetailLevel {
	/**
	 * The level of detail of the query.
	 */
	protected String detailLevel;
	
	/**
	 * Return all possible details.
	 */
	public static final QueryDetailLevel ALL =
		new QueryDetailLevel("ALL");
	
	/**
	 * Return only basic information about the managed endpoint.
	 */
	public static final QueryDetailLevel BASIC =
		new QueryDetailLevel("BASIC");
	
	/**
	 * Return more status information about the managed endpoint.
	 */
	public static final QueryDetailLevel STATUS =
		new QueryDetailLevel("STATUS");
	
	/**
	 * Return the information about the managed endpoint from the CAS
	 * repository. Information retrieved over the wire by the managed endpoint
	 * is not included
	 */
	public static final QueryDetailLevel ENDPOINT =
		new QueryDetailLevel("ENDPOINT");
	
	/**
	 * Return agent specific information about the managed endpoint. Information
	 * retrieved by the managed endpoint is included
	 */
	public static final QueryDetailLevel AGENT =
		new QueryDetailLevel("AGENT");
	
	/**
	 * Return contact information about the managed endpoint.
	 */
	public static final QueryDetailLevel CONTACT =
		new QueryDetailLevel("CONTACT");
	
	/**
	 * Return bundle information about the managed endpoint.
	 */
	public static final QueryDetailLevel BUNDLE =
		new QueryDetailLevel("BUNDLE");
	
	/**
	 * Return access point information about the managed endpoint.
	 */
	public static final QueryDetailLevel ACCESS_POINT =
		new QueryDetailLevel("ACCESS_POINT");
	
	/**
	 * Return IP address information about the managed endpoint.
	 */
	public static final QueryDetailLevel IP_INFO =
		new QueryDetailLevel("IP_INFO");
	
	/**
	 * Constructor. Java code should use constants like ALL, BASIC etc.
	 * instead.
	 */
	public QueryDetailLevel() {
		// Do nothing.
	}
	
	/**
	 * Constructor for the predefined detail levels.
	 * @param dl The detail level.
	 */
	private QueryDetailLevel(String dl) {
		// Only the predefined constants go through here. Other instances start with a null level,
		// which is never supported.
		detailLevel = dl;
	}

	/** 
	 * Gets the detail level.
	 * @return The detail level.
	 */
	public String getDetailLevel() {
		return detailLevel;
	}

	/**
	 * Sets the detail level.
	 * Java code should use constants like ALL, BASIC etc. instead.
	 * @param dl The new detail level.
	 */
	public void setDetailLevel(String dl) {
		// Any string is accepted here, including unknown ones. Use isDetailLevelSupported to check
		// the value.
		detailLevel = dl;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Case-insensitive to stay consistent with equals
		return (detailLevel != null)
				? detailLevel.toUpperCase(Locale.ENGLISH).hashCode() : -1;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object other) {
		// Matching ignores case, so "bundle" equals BUNDLE. An instance whose level is null is
		// never equal to anything.
		return (other instanceof QueryDetailLevel &&
				((QueryDetailLevel) other).detailLevel != null &&
				((QueryDetailLevel) other).detailLevel.equalsIgnoreCase(
													detailLevel));
	}
	
	/**
	 * Set of supported query detail levels.
	 */
	private static final Set SUPPORTED = new HashSet();
	
	static {
		// This block must stay below the constants and the SUPPORTED field. Otherwise it would add
		// null entries or fail with a NullPointerException.
		SUPPORTED.add(ALL);
		SUPPORTED.add(BASIC);
		SUPPORTED.add(STATUS);
		SUPPORTED.add(ENDPOINT);
		SUPPORTED.add(AGENT);
		SUPPORTED.add(CONTACT);
		SUPPORTED.add(BUNDLE);
		SUPPORTED.add(ACCESS_POINT);
		SUPPORTED.add(IP_INFO);
	}
	
	/**
	 * Lets the caller know if this query detail level is supported.
	 * @return True if this query detail level is supported; otherwise false.
	 */
	public boolean isDetailLevelSupported() {
		// The lookup goes through the case-insensitive hashCode and equals, so a level set to
		// "ip_info" counts as supported. The null check keeps the -1 hash out of the lookup.
		return (detailLevel != null && SUPPORTED.contains(this));
	}
}
