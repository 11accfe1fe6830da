package com.syrerio.agentmgr.resources;

/**
 * A certificate, key or CRL could not be encoded, decoded or managed.
 */
@SuppressWarnings("serial")
public class CertManagementException extends AgentManagerException
{
    public CertManagementException(String message)
    {
        super(message);
    }

    public CertManagementException(Throwable cause)
    {
        super(cause);
    }
}
