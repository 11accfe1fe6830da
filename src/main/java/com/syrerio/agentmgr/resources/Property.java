package com.syrerio.agentmgr.resources;

import java.io.Serializable;

/**
 * A named value: a custom property of an agent, or a service in a ServiceCatalogue.
 */
@SuppressWarnings("serial")
public class Property implements Serializable
{
    private String name;
    private String value;

    public Property()
    {
    }

    public Property(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    /**
     * "name = value".
     */
    public String toString()
    {
        return name + " = " + value;
    }
}
