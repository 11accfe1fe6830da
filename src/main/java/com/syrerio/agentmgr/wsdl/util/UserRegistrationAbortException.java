/*
 * AuthorizationException subtype that adds no state, only a no-argument constructor and one that
 * passes a message.
 */
package com.syrerio.agentmgr.wsdl.util;

import com.syrerio.agentmgr.resources.AuthorizationException;

public class UserRegistrationAbortException extends AuthorizationException {

	public UserRegistrationAbortException() {
		super();
	}
	
	public UserRegistrationAbortException(String msg) {
		super(msg);
	}

}
