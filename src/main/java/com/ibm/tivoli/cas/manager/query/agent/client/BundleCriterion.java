/*
 * Describes a bundle query by a wildcard name, an install state and an optional version with the
 * operator used to compare it, and hands itself to a visitor.
 */
package com.ibm.tivoli.cas.manager.query.agent.client;

public class BundleCriterion implements Criterion
{
    protected WildcardItem nameCondition;
    protected RelationalOperator versionOperator;
    protected BundleState state;
    protected BundleVersion version;


    public BundleCriterion()
    {

    }

    /**
     * Leaves version and versionOperator null, so a criterion built this way carries no version
     * comparison.
     */
    public BundleCriterion(WildcardItem nameCondition, BundleState state)
    {
        this.nameCondition = nameCondition;
        this.state = state;
    }

    /**
     * Delegates name and state to the two-argument constructor, then stores the version alongside
     * the operator it is compared with.
     */
    public BundleCriterion(WildcardItem nameCondition, BundleState state, BundleVersion version, RelationalOperator versionOperator)
    {
        this(nameCondition, state);
        this.version = version;
        this.versionOperator = versionOperator;
    }

    public RelationalOperator getVersionOperator()
    {
        return versionOperator;
    }

    public void setVersionOperator(RelationalOperator versionOperator)
    {
        this.versionOperator = versionOperator;
    }

    public BundleState getState()
    {
        return this.state;
    }

    public void setState(BundleState state)
    {
        this.state = state;
    }

    public BundleVersion getVersion()
    {
        return this.version;
    }

    public void setVersion(BundleVersion version)
    {
        this.version = version;
    }

    public WildcardItem getNameCondition()
    {
        return this.nameCondition;
    }

    public void setNameCondition(WildcardItem nameCondition)
    {
        this.nameCondition = nameCondition;
    }

    /**
     * Passing this selects the visitor's overload for BundleCriterion at compile time, which is
     * how the visitor tells criterion kinds apart without casts.
     */
    public void accept(Visitor visitor) 
    {
        visitor.visit(this);
    }

}
