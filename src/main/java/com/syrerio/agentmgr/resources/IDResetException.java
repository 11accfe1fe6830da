package com.syrerio.agentmgr.resources;

/**
 * The component's ID was reset.
 */
@SuppressWarnings("serial")
public class IDResetException extends AgentManagerException
{
    public IDResetException(String message)
    {
        super(message);
    }
}
