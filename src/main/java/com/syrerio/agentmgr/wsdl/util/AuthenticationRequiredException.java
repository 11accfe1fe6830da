/*
 * Signals that an operation needs an authenticated caller; as an AgentManagerException, it carries
 * only a message.
 */
package com.syrerio.agentmgr.wsdl.util;

import com.syrerio.agentmgr.resources.AgentManagerException;

/**
 * The operation requires an authenticated caller.
 */
@SuppressWarnings("serial")
public class AuthenticationRequiredException extends AgentManagerException
{
    public AuthenticationRequiredException(String message)
    {
        super(message);
    }
}
