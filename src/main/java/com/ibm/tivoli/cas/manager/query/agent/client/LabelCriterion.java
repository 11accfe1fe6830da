/*
 * A criterion holding one wildcard item that agent labels are matched against; accept hands the
 * criterion to the visitor's LabelCriterion overload.
 */
package com.ibm.tivoli.cas.manager.query.agent.client;

/**
 * Matches agent labels against a wildcard item.
 */
public class LabelCriterion implements Criterion
{
    protected WildcardItem labelCondition;

    public LabelCriterion()
    {
    }

    public LabelCriterion(WildcardItem labelCondition)
    {
        this.labelCondition = labelCondition;
    }

    public WildcardItem getLabelCondition()
    {
        return labelCondition;
    }

    public void setLabelCondition(WildcardItem labelCondition)
    {
        this.labelCondition = labelCondition;
    }

    public void accept(Visitor visitor)
    {
        // Passing this resolves the call at compile time to visit(LabelCriterion).
        visitor.visit(this);
    }
}
