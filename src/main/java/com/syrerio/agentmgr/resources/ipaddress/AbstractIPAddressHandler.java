package com.syrerio.agentmgr.resources.ipaddress;

/**
 * Interprets an IP address given as text. The subclass's process() reads expression and stores the
 * normalized text form in interpreted; it runs once, on construction.
 */
public abstract class AbstractIPAddressHandler
{
    protected String expression;
    protected String interpreted;

    protected AbstractIPAddressHandler(String expression) throws InvalidIPAddressException
    {
        this.expression = expression;
        process();
    }

    protected abstract void process() throws InvalidIPAddressException;

    public String getInterpretedIPAddress()
    {
        return interpreted;
    }
}
