package com.syrerio.agentmgr.resources;

/**
 * The client did not authenticate itself.
 */
@SuppressWarnings("serial")
public class ClientAuthenticationException extends AgentManagerException
{
    public ClientAuthenticationException(String message)
    {
        super(message);
    }
}
