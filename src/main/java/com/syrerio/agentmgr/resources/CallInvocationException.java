package com.syrerio.agentmgr.resources;

/**
 * A remote call could not be invoked.
 */
@SuppressWarnings("serial")
public class CallInvocationException extends AgentManagerException
{
    public CallInvocationException(String message)
    {
        super(message);
    }
}
