/*
 * Holds a wildcard condition on a network address and passes itself to a visitor, so that
 * visitor's overload for this type handles it.
 */
package com.ibm.tivoli.cas.manager.query.agent.client;

public class InetAddressCriterion implements Criterion
{
    protected WildcardItem inetAddressCondition;

    /**
     * Leaves the condition null until setInetAddressCondition is called.
     */
    public InetAddressCriterion() {
    }

    public InetAddressCriterion(WildcardItem inetAddressCondition) {
        this.inetAddressCondition = inetAddressCondition;
    }

    public WildcardItem getInetAddressCondition() {
        return inetAddressCondition;
    }

    public void setInetAddressCondition(WildcardItem inetAddressCondition) {
        this.inetAddressCondition = inetAddressCondition;
    }
    
    public void accept(Visitor visitor) {
        visitor.visit(this);
    }

}
