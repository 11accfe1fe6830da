package com.ibm.tivoli.cas.manager.query.agent.client;

/**
 * This represents the relational operator in the agent query domain.
 */
public class RelationalOperator {
	/**
	 * The relational operator.
	 */
	protected int operator;
	
	/**
	 * Constant that represents the equals relationship.
	 */
	public static final RelationalOperator EQUAL =
		new RelationalOperator(1);
	
	/**
	 * Constant that represents the not equals relationship.
	 */
	public static final RelationalOperator NOT_EQUAL =
		new RelationalOperator(2);
	
	/**
	 * Constant that represents the greater than relationship.
	 */
	public static final RelationalOperator GREATER =
		new RelationalOperator(3);
	
	/**
	 * Constant that represents the greater than or equals relationship.
	 */
	public static final RelationalOperator GREATER_OR_EQUAL =
		new RelationalOperator(4);
	
	/**
	 * Constant that represents the less than relationship.
	 */
	public static final RelationalOperator LESS =
		new RelationalOperator(5);
	
	/**
	 * Constant that represents the less than or equals
	 * relationship.
	 */
	public static final RelationalOperator LESS_OR_EQUAL =
		new RelationalOperator(6);
	
	/**
	 * Default constructor.
	 */
	public RelationalOperator(){
		// do nothing
	}
	
	/**
	 * RelationalOperator Constructor.  No other classes should  
	 * instantiate RelationalOperator.  Should only use the instances defined in this class. 
	 * @param o The relational operator.
	 */
	private RelationalOperator(int o) {
		operator = o;
	}

    public int getOperator() {
      return operator;
    }

    /**
     * Any int is accepted here. Use isValid to check it lies within the defined codes.
     */
    public void setOperator(int i) {
      this.operator = i;
    }
	
	/**
	 * Check the value of the operator.
	 */
	public boolean isValid() {
		// The range check assumes EQUAL and LESS_OR_EQUAL hold the lowest and highest codes (1 and
		// 6) with no gaps between them. A new constant outside 1..6 would need this check changed.
		boolean valid = false;
		if (operator >= EQUAL.getOperator() && operator <=
		    LESS_OR_EQUAL.getOperator())
			valid = true;
		return valid;
	}
 	
	/**
	 * Negates this relational constant
	 * @return The negation of this RelationalOperator.
	 */
	public RelationalOperator negate() {
		RelationalOperator negatedOperator; // return value
		// Each branch returns the logical complement, not the mirror. For example, GREATER (3)
		// negates to LESS_OR_EQUAL (6). The test compares codes, so an instance set to 3 with
		// setOperator also negates. A code of 0 from the default constructor throws.
		if (equals(EQUAL)) negatedOperator = NOT_EQUAL;
		else if (equals(NOT_EQUAL)) negatedOperator = EQUAL;
		else if (equals(GREATER)) negatedOperator = LESS_OR_EQUAL;
		else if (equals(GREATER_OR_EQUAL)) negatedOperator = LESS;
		else if (equals(LESS)) negatedOperator = GREATER_OR_EQUAL;
		else if (equals(LESS_OR_EQUAL)) negatedOperator = GREATER;

		else throw new IllegalStateException(
		"Can not negate unknown operator " + getOperator());
		return negatedOperator;
	}
	
	/**
	 * The hash is the code itself, which keeps it consistent with equals.
	 */
	public int hashCode() {
		return operator;
	}
	
	public boolean equals(Object other) {
		return (other instanceof RelationalOperator &&
				((RelationalOperator) other).operator == operator);
	}
}
