package com.syrerio.agentmgr.resources;

/**
 * The checked exception of the agent manager; every failure that RemoteResults carries is one of its subtypes.
 */
@SuppressWarnings("serial")
public class AgentManagerException extends CommonException
{
    public AgentManagerException()
    {
        super();
    }

    public AgentManagerException(String message)
    {
        super(message);
    }

    public AgentManagerException(Throwable cause)
    {
        super(cause);
    }
}
