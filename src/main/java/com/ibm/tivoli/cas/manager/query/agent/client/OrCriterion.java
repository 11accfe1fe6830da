package com.ibm.tivoli.cas.manager.query.agent.client;

/**
 * This represents the OrCriterion in the agent query domain.
 */
public class OrCriterion implements Criterion {
	/**
	 * The criteria.
	 */
	protected CompositeCriterion[] criteria;
	
	/**
	 * Constructor.
	 */
	public OrCriterion() {
		// Do nothing.
	}
	
	/**
	 * Constructor.
	 * @param ac The criteria.
	 */
	public OrCriterion(CompositeCriterion[] ac) {
		// The array is stored as given, not copied, so later changes the caller makes to its
		// elements show through here. A null array is accepted.
		criteria = ac;
	}
	
	/**
	 * Constructor.
	 * @param c A criterion.
	 */
	public OrCriterion(CompositeCriterion c) {
		// Wraps the single criterion in a one-element array so both constructors leave the same
		// array shape.
		CompositeCriterion[] ac = {c};
		criteria = ac;
	}

	/**
	 * Gets the criteria.
	 * @return The criteria.
	 */
	public CompositeCriterion[] getCriteria() {
		return criteria;
	}

	/**
	 * Sets the criteria.
	 * @param ac The new criteria.
	 */
	public void setCriteria(CompositeCriterion[] ac) {
		criteria = ac;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tivoli.cas.manager.query.agent.client.Criterion#accept(
	 * 	com.ibm.tivoli.cas.manager.query.agent.client.Visitor)
	 */
	public void accept(Visitor visitor) {
		// Passing this lets the visitor's OrCriterion overload be chosen.
		visitor.visit(this);
	}
}
