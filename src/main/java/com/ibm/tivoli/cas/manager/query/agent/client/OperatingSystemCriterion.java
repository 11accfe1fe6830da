/*
 * Holds the wildcard item that the agent's operating system name is matched against, and hands
 * itself to the visitor for evaluation.
 */
package com.ibm.tivoli.cas.manager.query.agent.client;

/**
 * Matches the agent's operating system name against a wildcard item.
 */
public class OperatingSystemCriterion implements Criterion
{
    protected WildcardItem operatingSystemCondition;

    public OperatingSystemCriterion()
    {
    }

    public OperatingSystemCriterion(WildcardItem operatingSystemCondition)
    {
        this.operatingSystemCondition = operatingSystemCondition;
    }

    public WildcardItem getOperatingSystemCondition()
    {
        return operatingSystemCondition;
    }

    public void setOperatingSystemCondition(WildcardItem operatingSystemCondition)
    {
        this.operatingSystemCondition = operatingSystemCondition;
    }

    public void accept(Visitor visitor)
    {
        // The static type of this picks the visit(OperatingSystemCriterion) overload; a new
        // criterion type needs its own overload in Visitor.
        visitor.visit(this);
    }
}
