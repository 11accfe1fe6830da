/*
 * Signals that a component is registered already; built only from a message, with no cause.
 */
package com.syrerio.agentmgr.resources;

/**
 * The component is already registered.
 */
@SuppressWarnings("serial")
public class DuplicateRegistrationException extends AgentManagerException
{
    public DuplicateRegistrationException(String message)
    {
        super(message);
    }
}
