package com.syrerio.agentmgr.resources;

/**
 * The agent manager's database failed.
 */
@SuppressWarnings("serial")
public class AgentMgrDBException extends AgentManagerException
{
    public AgentMgrDBException(String message)
    {
        super(message);
    }
}
