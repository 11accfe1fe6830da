/*
 * Signals a refused certificate; it carries only a message, no cause.
 */
package com.syrerio.agentmgr.resources;

/**
 * A certificate was refused.
 */
@SuppressWarnings("serial")
public class CertificateFailureException extends AgentManagerException
{
    public CertificateFailureException(String message)
    {
        super(message);
    }
}
