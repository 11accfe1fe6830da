/*
 * Holds an ID condition as a StringItem, unlike the wildcard items used by the host name and
 * address criteria, and hands itself to a visitor.
 */
package com.ibm.tivoli.cas.manager.query.agent.client;

public class IdCriterion implements Criterion
{
    protected StringItem idCondition;

    public IdCriterion()
    {
        
    }
    
    public IdCriterion(StringItem idCondition)
    {
        this.idCondition = idCondition;
    }
    
    public StringItem getIdCondition()
    {
        return this.idCondition;
    }
    
    public void setIdCondition(StringItem idCondition)
    {
        this.idCondition = idCondition;
    }
    
	/**
	 * Passing this makes the visitor's IdCriterion overload handle the node.
	 */
	public void accept(Visitor visitor) 
    {
		visitor.visit(this);
	}

}
