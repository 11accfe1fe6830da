/*
 * Signals that an operation needs a secure connection; an AgentManagerException built only from a
 * message.
 */
package com.syrerio.agentmgr.wsdl.util;

import com.syrerio.agentmgr.resources.AgentManagerException;

/**
 * The operation requires a secure connection.
 */
@SuppressWarnings("serial")
public class SecureConnectionRequiredException extends AgentManagerException
{
    public SecureConnectionRequiredException(String message)
    {
        super(message);
    }
}
