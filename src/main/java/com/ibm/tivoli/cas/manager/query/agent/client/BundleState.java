/*
 * Wraps an int bundle state with two shared constants and equality by value rather than by
 * identity.
 */
package com.ibm.tivoli.cas.manager.query.agent.client;

public class BundleState
{
    /**
     * Equality compares the int, so new BundleState(2) equals INSTALLED even though it is a
     * different object.
     */
    public static final BundleState INSTALLED = new BundleState(2);
    public static final BundleState NOT_INSTALLED = new BundleState(1);

    protected int state;

    public BundleState(int state) 
    {
        this.state = state;
    }

    /**
     * Leaves state at 0, which matches neither constant.
     */
    public BundleState()
    {

    }

    public int getState()
    {
        return this.state;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    /**
     * Returns the int itself, which keeps hashCode consistent with equals.
     */
    public int hashCode()
    {
        return this.state;
    }

    public boolean equals(Object other)
    {
        return (other instanceof BundleState) && (((BundleState)other).state == this.state);
    }


}
