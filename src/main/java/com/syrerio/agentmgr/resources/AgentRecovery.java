package com.syrerio.agentmgr.resources;

import java.io.Serializable;

/*******************************************************************************

  Program Name:  AgentRecovery

  Description:
  This is a simple JavaBean replacement class for the parameters needed
  to make a call to the Agent Recovery web service.

*******************************************************************************/

public class AgentRecovery 
implements Serializable
{

  /**
   * Registration recovery missing server flag.
   */
  public static final int MISSING_REGISTRATION_SERVER = 0x0001;

  /**
   * Registration recovery server trust failure flag.
   */
  public static final int REGISTRATION_TRUST_FAILURE = 0x0002;

  /**
   * Agent was kicked out of registration.
   */
  public static final int REGISTRATION_REJECTED = 0x0004;

  /**
   * Status recovery missing server flag.
   */
  public static final int MISSING_STATUS_SERVER = 0x0010;

  /**
   * Status recovery server trust failure flag.
   */
  public static final int STATUS_TRUST_FAILURE = 0x0020;

  /**
   * Id parameter name.
   */
  public final static String PARAM_ID = "id";

  /**
   * Host parameter name.
   */
  public final static String PARAM_HOST = "host";

  /**
   * Address parameter name.
   */
  public final static String PARAM_ADDRESS = "address";

  /**
   * Reason parameter name.
   */
  public final static String PARAM_REASON = "reason";

  /**
   * Recovery URI.
   */
  public static final String RECOVERY_URI = "/AgentRecoveryService/Recover";

  /**
   * Agent Recovery HostID.
   */
  public static final String RECOVERY_HOST = "TivoliAgentRecovery";
  
  /**
   * Recovery port
   */
  public static final int RECOVERY_PORT = 80;

  /**
   * Secondary recovery port
   */
  public static final int RECOVERY_SECONDARY_PORT = 9513;

  /**
   * The endpoint id
   */
  private String endpointId;

  /**
   * The hostname
   */
  private String hostname;

  /**
   * The ip address
   */
  private String ipAddress;

  /**
   * The hostname from the http connection
   */
  private String observedHostname;

  /**
   * The ip address from the http connection
   */
  private String observedIpAddress;

  /**
   * The reason for recovery
   */
  private int reason;


  /**
   * Constructor
   */
  public AgentRecovery(int reason, String endpointId, String hostname, String address)
  {
    // Observed hostname and address stay null here; their getters document that either may be
    // null.
    this(reason, endpointId, hostname, address, null, null);
  } // AgentRecovery(int, String, String, String)

  /**
   * Main Constructor
   */
  public AgentRecovery(int reason, String endpointId, String hostname, String address,
                       String observedHostname, String observedAddress)
  {
    // The flag constants are distinct bits, so several can be combined in reason, e.g.
    // MISSING_REGISTRATION_SERVER | STATUS_TRUST_FAILURE = 0x0001 | 0x0020 = 0x0021.
    this.reason           = reason;
    this.endpointId       = endpointId;
    this.hostname         = hostname;
    // The address argument is stored as the ip address, matching PARAM_ADDRESS in toString.
    this.ipAddress        = address;
    // Observed values come from the http connection rather than from the agent, and may be null.
    this.observedHostname = observedHostname;
    this.observedIpAddress = observedAddress;
  } // AgentRecovery(int, String, String, String, String, String)

  /**
   * Empty constructor
   */
  public AgentRecovery()
  {
    // do nothing
  } // AgentRecovery()

  /**
   * Get the endpoint id.
   */
  public String getEndpointId()
  {
    return this.endpointId;
  } // getEndpointId()

  /**
   * Get the hostname.
   */
  public String getHostname()
  {
    return this.hostname;
  } // getHostname()


  /**
   * Get the ip address.
   */
  public String getIpAddress()
  {
    return this.ipAddress;
  } // getIpAddress()
  
  /**
   * Get the observed hostname from the http header.
   * @returns The observed hostname.  It may be null.
   */
  public String getObservedHostname()
  {
    return this.observedHostname;
  } // getObservedHostname()


  /**
   * Get the observed ip address from the http header.
   * @returns The ip address.  It may be null.
   */
  public String getObservedIpAddress()
  {
    return this.observedIpAddress;
  } // getObservedIpAddress()

  /**
   * Get the reason for recovery.
   */
  public int getReason()
  {
    return this.reason;
  } // getReason()


  /**
   * Set the endpoint id.
   */
  public void setEndpointId(String value)
  {
    this.endpointId = value;
  } // setEndpointId(String)

  /**
   * Set the hostname.
   */
  public void setHostname(String value)
  {
    this.hostname = value;
  } // setHostname(String)


  /**
   * Set the ip address.
   */
  public void setIpAddress(String value)
  {
    this.ipAddress = value;
  } // setIpAddress(String)

  
  /**
   * Set the hostname that was read from the http header.
   */
  public void setObservedHostname(String value)
  {
    this.observedHostname = value;
  } // setObservedHostname(String)


  /**
   * Set the ip address that was read from the http header.
   */
  public void setObservedIpAddress(String value)
  {
    this.observedIpAddress = value;
  } // setObservedIpAddress(String)

  /**
   * Set the reason for recovery.
   */
  public void setReason(int value)
  {
    this.reason = value;
  } // setReason(int)


  /**
   * Convert the object to a string.
   */
  public String toString()
  {
    // Each line is keyed by the PARAM_* names. The observed hostname and address are not included.
    // A null field prints as the text "null".
    StringBuffer buffer = new StringBuffer();

    buffer.append(PARAM_ID).append("=").append(getEndpointId()).append("\n");
    buffer.append(PARAM_HOST).append("=").append(getHostname()).append("\n");
    buffer.append(PARAM_ADDRESS).append("=").append(getIpAddress()).append("\n");
    // Reason prints in decimal, so flags 0x0021 appear as "reason=33". There is no trailing
    // newline after this last line.
    buffer.append(PARAM_REASON).append("=").append(getReason());

    return buffer.toString();
  } // toString()

} // AgentRecovery
