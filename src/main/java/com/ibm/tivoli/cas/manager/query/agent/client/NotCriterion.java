/*
 * Wraps one composite criterion to negate it; accept hands only this wrapper to the visitor, which
 * must visit the held criterion itself to walk deeper.
 */
package com.ibm.tivoli.cas.manager.query.agent.client;

/**
 * Negates the composite criterion it holds.
 */
public class NotCriterion implements Criterion
{
    protected CompositeCriterion criterion;

    public NotCriterion()
    {
    }

    public NotCriterion(CompositeCriterion criterion)
    {
        this.criterion = criterion;
    }

    public CompositeCriterion getCriterion()
    {
        return criterion;
    }

    public void setCriterion(CompositeCriterion criterion)
    {
        this.criterion = criterion;
    }

    public void accept(Visitor visitor)
    {
        visitor.visit(this);
    }
}
