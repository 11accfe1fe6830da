package com.syrerio.agentmgr.wsdl.util;

import com.syrerio.agentmgr.resources.AgentManagerException;

/**
 * No WSDL port of the name is known.
 */
@SuppressWarnings("serial")
public class PortNotFoundException extends AgentManagerException
{
    public PortNotFoundException(String message)
    {
        super(message);
    }
}
