package com.syrerio.agentmgr.resources;

/**
 * The certificate has been revoked.
 */
@SuppressWarnings("serial")
public class RevokedCertificateException extends AgentManagerException
{
    public RevokedCertificateException()
    {
        super();
    }
}
