package com.syrerio.agentmgr.resources;

/**
 * The caller is not authorized for the operation.
 */
@SuppressWarnings("serial")
public class AuthorizationException extends AgentManagerException
{
    public AuthorizationException()
    {
        super();
    }

    public AuthorizationException(String message)
    {
        super(message);
    }
}
