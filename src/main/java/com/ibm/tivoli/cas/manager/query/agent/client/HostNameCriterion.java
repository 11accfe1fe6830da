/*
 * Holds a wildcard condition on host name and passes itself to a visitor, so that visitor's
 * overload for this type handles it.
 */
package com.ibm.tivoli.cas.manager.query.agent.client;

public class HostNameCriterion implements Criterion
{
    protected WildcardItem hostNameCondition;

    /**
     * Leaves the condition null until setHostNameCondition is called.
     */
    public HostNameCriterion() {
    }

    public HostNameCriterion(WildcardItem hostNameCondition) {
        this.hostNameCondition = hostNameCondition;
    }

    public WildcardItem getHostNameCondition() {
        return hostNameCondition;
    }
    
    public void setHostNameCondition(WildcardItem hostNameCondition) {
        this.hostNameCondition = hostNameCondition;
    }
    
    public void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
