package com.ibm.tivoli.cas.manager.query.agent.client;

/**
 * A wildcard pattern; '*' stands for any run of characters.
 */
public class WildcardItem
{
    protected String pattern;

    public WildcardItem()
    {
    }

    public WildcardItem(String pattern)
    {
        this.pattern = pattern;
    }

    public String getPattern()
    {
        return pattern;
    }

    public void setPattern(String pattern)
    {
        this.pattern = pattern;
    }
}
