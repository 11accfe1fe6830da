package com.ibm.tivoli.cas.manager.query.agent.client;

/**
 * This represents the ProxyCommunicationCriterion in the agent query domain.
 */
public class ProxyCommunicationCriterion implements Criterion {
	/**
	 * The flag condition.
	 */
	protected BooleanItem flagCondition;
	
	/**
	 * Constructor.
	 */
	public ProxyCommunicationCriterion() {
		// Do nothing.
	}
	
	/**
	 * Constructor.
	 * @param fc The flag condition.
	 */
	public ProxyCommunicationCriterion(BooleanItem fc) {
		// The flag condition is stored as given. It stays null when the no-argument constructor is
		// used.
		flagCondition = fc;
	}

	/**
	 * Gets the flag condition.
	 * @return The flag condition.
	 */
	public BooleanItem getFlagCondition() {
		return flagCondition;
	}

	/**
	 * Sets the flag condition.
	 * @param fc The new flag condition.
	 */
	public void setFlagCondition(BooleanItem fc) {
		flagCondition = fc;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tivoli.cas.manager.query.agent.client.Criterion#accept(
	 * 	com.ibm.tivoli.cas.manager.query.agent.client.Visitor)
	 */
	public void accept(Visitor visitor) {
		// Passing this lets the visitor's ProxyCommunicationCriterion overload be chosen.
		visitor.visit(this);
	}
}
