/*
 * Holds one string for a criterion to compare exactly; the no-argument constructor leaves it null
 * until setValue is called.
 */
package com.ibm.tivoli.cas.manager.query.agent.client;

/**
 * A string that a criterion compares exactly.
 */
public class StringItem
{
    protected String value;

    public StringItem()
    {
    }

    public StringItem(String value)
    {
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
