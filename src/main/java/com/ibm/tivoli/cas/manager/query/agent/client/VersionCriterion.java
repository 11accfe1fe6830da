/*
 * Pairs a version with the relational operator used to compare the agent's version against it;
 * both fields start null with the no-argument constructor and are set together by the two-argument
 * one.
 */
package com.ibm.tivoli.cas.manager.query.agent.client;

/**
 * Compares the agent's version with a version through a relational operator.
 */
public class VersionCriterion implements Criterion
{
    protected BundleVersion version;
    protected RelationalOperator operator;

    public VersionCriterion()
    {
    }

    public VersionCriterion(BundleVersion version, RelationalOperator operator)
    {
        this.version = version;
        this.operator = operator;
    }

    public BundleVersion getVersion()
    {
        return version;
    }

    public void setVersion(BundleVersion version)
    {
        this.version = version;
    }

    public RelationalOperator getOperator()
    {
        return operator;
    }

    public void setOperator(RelationalOperator operator)
    {
        this.operator = operator;
    }

    public void accept(Visitor visitor)
    {
        // Calls the visit(VersionCriterion) overload with this criterion.
        visitor.visit(this);
    }
}
