package com.syrerio.agentmgr.resources.ipaddress;

/**
 * The text given as an IP address is no IPv4 or IPv6 address.
 */
@SuppressWarnings("serial")
public class InvalidIPAddressException extends Exception
{
    public InvalidIPAddressException(String message)
    {
        super(message);
    }
}
