package com.syrerio.agentmgr.wsdl.util;

import com.syrerio.agentmgr.resources.AgentManagerException;

/**
 * The agent manager server failed; a failure of another kind comes as its cause.
 */
@SuppressWarnings("serial")
public class AgentMgrServerException extends AgentManagerException
{
    public AgentMgrServerException(String message)
    {
        super(message);
    }

    public AgentMgrServerException(Throwable cause)
    {
        super(cause);
    }
}
