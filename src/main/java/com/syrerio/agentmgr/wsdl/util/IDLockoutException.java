/*
 * Signals that an ID is locked out; the only constructor takes a message.
 */
package com.syrerio.agentmgr.wsdl.util;

import com.syrerio.agentmgr.resources.AgentManagerException;

/**
 * The ID is locked out.
 */
@SuppressWarnings("serial")
public class IDLockoutException extends AgentManagerException
{
    public IDLockoutException(String message)
    {
        super(message);
    }
}
