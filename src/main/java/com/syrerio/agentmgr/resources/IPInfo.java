package com.syrerio.agentmgr.resources;

import com.syrerio.agentmgr.resources.ipaddress.AbstractIPAddressHandler;
import com.syrerio.agentmgr.resources.ipaddress.IPAddressHandler;
import com.syrerio.agentmgr.resources.ipaddress.InvalidIPAddressException;

/**
 * Holds an IP address and its type.
 */
public class IPInfo
{

	/**
	 * Type codes stored in ipAddressType; toIpAddressType returns one of these two values.
	 */
	public static final int V4_ADDRESS = 1;
	public static final int V6_ADDRESS = 2;

	private String ipAddress;
	private int ipAddressType;

	/**
	 * @return the ipAddress
	 */
	public String getIpAddress()
	{
		return ipAddress;
	}

	/**
	 * @return the ipAddressType
	 */
	public int getIpAddressType()
	{
		return ipAddressType;
	}

	/**
	 * @param ipAddress The ipAddress to set.
	 * @throws InvalidIPAddressException Thrown if the IP address is invalid.
	 */
	public void setIpAddress(String ipAddress) throws InvalidIPAddressException
	{
		AbstractIPAddressHandler ipHandler = new IPAddressHandler(ipAddress);
		// Stores the handler's interpreted form, not the raw input. If the handler throws, the
		// previous address is kept.
		this.ipAddress = ipHandler.getInterpretedIPAddress();
	}

	/**
	 * @param ipAddressType The ipAddressType to set.
	 */
	public void setIpAddressType(int ipAddressType)
	{
		// The type is not checked against the address, so callers must keep the two consistent,
		// e.g. by using toIpAddressType.
		this.ipAddressType = ipAddressType;
	}
	
	/**
	 * Override the toString() for simple display of the IPInfo field(s).
	 * 
	 * @return String
	 */
	public String toString()
	{
		return ipAddress;
	}
	
	/**
	 * Get the type of IP address.
	 * 
	 * @param ipAddress The IP address
	 * @return int The IP address type.
	 */
	public static int toIpAddressType(String ipAddress) {

		int t = V4_ADDRESS;

		if (ipAddress != null) {

			if (ipAddress.indexOf(":") != -1) {

				t = V6_ADDRESS;
			}
		}
		return t;
	}
	
	/**
	 * Override equals().
	 * 
	 * @param obj The IPinfo
	 * @return boolean.
	 */
	public boolean equals(Object obj)
	{
		boolean isEq = false;
		
		if(obj instanceof IPInfo)
		{
			IPInfo other = (IPInfo)obj;
			// Equality uses the address alone and ignores the type, which keeps it consistent with
			// hashCode.
			if(other.ipAddress == null ? this.ipAddress == null : other.ipAddress.equals(this.ipAddress))
				isEq = true;
		}
		
		return isEq;
	}
	
	/**
	 * Override hashCode().
	 * 
	 * @return int
	 */
	public int hashCode()
	{
		// The address must be set before hashing.
		return ipAddress.hashCode();
	}
}
