/*
 * Signals a failed exchange with the agent manager, built from either a message or an underlying
 * cause.
 */
package com.syrerio.agentmgr.wsdl.util;

import com.syrerio.agentmgr.resources.AgentManagerException;

/**
 * Communication with the agent manager failed.
 */
@SuppressWarnings("serial")
public class AgentMgrCommException extends AgentManagerException
{
    public AgentMgrCommException(String message)
    {
        super(message);
    }

    public AgentMgrCommException(Throwable cause)
    {
        super(cause);
    }
}
