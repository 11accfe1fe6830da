/*
 * An AgentManagerException for an unauthorized registration, built only from a message.
 */
package com.syrerio.agentmgr.resources;

/**
 * A registration was not authorized.
 */
@SuppressWarnings("serial")
public class RegistrationAuthorizationFailure extends AgentManagerException
{
    public RegistrationAuthorizationFailure(String message)
    {
        super(message);
    }
}
