/*
 * Holds one boolean for a criterion to compare, readable and settable; built with no argument, it
 * starts as false.
 */
package com.ibm.tivoli.cas.manager.query.agent.client;

/**
 * A flag that a criterion compares.
 */
public class BooleanItem
{
    protected boolean value;

    public BooleanItem()
    {
    }

    public BooleanItem(boolean value)
    {
        this.value = value;
    }

    public boolean isValue()
    {
        return value;
    }

    public void setValue(boolean value)
    {
        this.value = value;
    }
}
