/*
 * Declares a remote password change that can fail with an AuthorizationException or a
 * RemoteException.
 */
package com.ibm.tivoli.cas.manager.services.admin;

import com.syrerio.agentmgr.resources.AuthorizationException;

import java.rmi.RemoteException;

public interface AuthAdminService {

    public void changePassword(String username, String olpassword, String newpassword) throws 
        AuthorizationException,
        RemoteException;
}
