package com.syrerio.agentmgr.resources;

/**
 * Defines one of the possible ways that an agent can contact other components
 * in the Tivoli systems management environment. It includes one IP address and
 * one contact port.
 */
public class AgentContactInfo {
    /**
     * Every field keeps its Java default (null, 0 or false) until a setter runs, and no setter
     * checks its argument.
     */
    private String ipAddress;

    private int ipAddressType;

    private int protocol;

    private int contactPort;

    private boolean isActive;

    private boolean clientAuth;

    private boolean serverAuth;

    /**
     * Returns the ipAddress.
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * Returns the ipAddressType.
     *
     * @return int
     */
    public int getIpAddressType() {
        return ipAddressType;
    }

    /**
     * Returns the protocol.
     *
     * @return int
     */
    public int getProtocol() {
        return protocol;
    }

    /**
     * Returns the contactPort.
     */
    public int getContactPort() {
        return contactPort;
    }

    /**
     * Returns the isActive.
     */
    public boolean isActive() {
        return isActive;
    }

    /**
     * Returns the clientAuth.
     */
    public boolean isClientAuth() {
        return clientAuth;
    }

    /**
     * Returns the serverAuth.
     */
    public boolean isServerAuth() {
        return serverAuth;
    }

    /**
     * Sets the ipAddress.
     *
     * @param ipAddress The ipAddress to set
     */
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * Sets the ipAddressType.
     *
     * @param ipAddressType the ipAddressType to set.
     */
    public void setIpAddressType(int ipAddressType) {
        this.ipAddressType = ipAddressType;
    }

    /**
     * Sets the protocol.
     *
     * @param protocol The protocol to set
     */
    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    /**
     * Sets the contactPort.
     *
     * @param contactPort The contactPort to set
     */
    public void setContactPort(int contactPort) {
        // Any int is stored as given, including 0, negative values and values above 65535.
        this.contactPort = contactPort;
    }

    /**
     * Sets the isActive.
     *
     * @param isActive The isActive to set
     */
    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    /**
     * Sets the clientAuth.
     *
     * @param clientAuth The clientAuth to set
     */
    public void setClientAuth(boolean clientAuth) {
        this.clientAuth = clientAuth;
    }

    /**
     * Sets the serverAuth.
     *
     * @param serverAuth The serverAuth to set
     */
    public void setServerAuth(boolean serverAuth) {
        this.serverAuth = serverAuth;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // A null address prints as "null", and every entry, the last included, ends with "; ".
        StringBuffer buf = new StringBuffer();
        buf.append("IpAddress = " + ipAddress + "; ");
        buf.append("Address Type = " + ipAddressType + "; ");
        buf.append("Protocol = " + protocol + "; ");
        buf.append("Contact Port = " + contactPort + "; ");
        buf.append("Active = " + isActive + "; ");
        buf.append("Client Authorization = " + clientAuth + "; ");
        buf.append("Server Authorization = " + serverAuth + "; ");
        return buf.toString();
    }
}
