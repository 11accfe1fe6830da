/*
 * Wraps an array of composite criteria as one criterion node and passes itself to a visitor, so
 * the visitor's overload for this type decides how the nested criteria are combined.
 */
package com.ibm.tivoli.cas.manager.query.agent.client;

public class AndCriterion implements Criterion
{
    /**
     * Stored as given without copying, so later changes the caller makes to the array show here;
     * null until a constructor or setter assigns it.
     */
    protected CompositeCriterion[] criteria;

    public AndCriterion()
    {

    }
    
    public AndCriterion(CompositeCriterion[] criteria)
    {
        this.criteria = criteria;
    }
    
    /**
     * Wraps a single criterion in a one-element array, so getCriteria returns the same shape as
     * with the array constructor.
     */
    public AndCriterion(CompositeCriterion criteria)
    {
        this.criteria = new CompositeCriterion[1];
        
        this.criteria[0] = criteria;
    }

    /**
     * @return Returns the criteria.
     */
    public CompositeCriterion[] getCriteria() {
        return criteria;
    }
    /**
     * @param criteria The criteria to set.
     */
    public void setCriteria(CompositeCriterion [] criteria) {
        this.criteria = criteria;
    }
    
	public void accept(Visitor visitor) 
    {
        visitor.visit(this);
	}

}
