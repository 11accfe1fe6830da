package com.ibm.tivoli.cas.manager.services.unregister;

/**
 * Exception for failed product registry operations.
 */
public class ProductRegistryException extends Exception {

	/**
	 * Fixed serial version. Changing it stops instances serialized with the old value from
	 * deserializing.
	 */
	private static final long serialVersionUID = 1L;

	/**
     * Creates Exception with the specified message
     */
    public ProductRegistryException(String message) {
        super(message);
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
