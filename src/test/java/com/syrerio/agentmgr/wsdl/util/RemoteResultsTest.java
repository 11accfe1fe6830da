/*
 * Checks that an exception encoded into RemoteResults as a result code and message comes back out
 * of formatException as the matching exception type, with the message tag from the
 * manager-services bundle in front. Each type needs its own code, and roundTrip collects codes in
 * a set shared across one test to catch reuse. It also checks the success and unknown-code paths
 * and that rejected-registration messages omit the password.
 */
package com.syrerio.agentmgr.wsdl.util;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.tivoli.cas.manager.services.ManagerServicesMsgs;
import com.syrerio.agentmgr.resources.*;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;

import org.junit.jupiter.api.Test;

class RemoteResultsTest
{
    /**
     * Message prefix read from the manager-services bundle; each expected message is this tag
     * followed by the original text.
     */
    private static final String TAG = ResourceBundle.getBundle(ManagerServicesMsgs.CLASS_NAME)
            .getString(ManagerServicesMsgs.AGENTMGR_MESSAGE_TAG);

    /** Carries e through encodeException and formatException and returns what comes out. */
    private static AgentManagerException roundTrip(Exception e, Set<Integer> codes)
    {
        RemoteResults results = new RemoteResults();
        results.encodeException(e);
        // Set.add returns false on a repeat, so a code shared by two types fails here, with the
        // results text as the message.
        assertTrue(codes.add(results.getResultCode()), "code shared: " + results);
        // formatException is expected to throw for every encoded exception, so the thrown
        // exception is the round-trip result.
        return assertThrows(AgentManagerException.class, results::formatException);
    }

    @Test
    void everyTypeComesBackAsItselfWithTheTag()
    {
        Exception[] direct = {new AgentMgrServerException("m"), new IDResetException("m"),
                new AuthenticationRequiredException("m"), new AuthorizationException("m"),
                new CertificateFailureException("m"), new ClientAuthenticationException("m"),
                new AgentMgrDBException("m"), new DuplicateRegistrationException("m"),
                new RegistrationAuthorizationFailure("m"), new SecureConnectionRequiredException("m"),
                new IDLockoutException("m"), new UserRegistrationAbortException("m")};
        // These types do not come back as themselves: formatException throws
        // AgentMgrServerException whose cause is of the original class and carries the tagged
        // message.
        Exception[] wrapped = {new CallInvocationException("m"), new CertManagementException("m"),
                new AgentMgrCommException("m"), new PortNotFoundException("m"), new AgentManagerException("m")};
        Set<Integer> codes = new HashSet<>();
        for (Exception e : direct)
        {
            AgentManagerException back = roundTrip(e, codes);
            assertEquals(e.getClass(), back.getClass());
            assertEquals(TAG + "m", back.getMessage());
        }
        for (Exception e : wrapped)
        {
            AgentManagerException back = roundTrip(e, codes);
            assertEquals(AgentMgrServerException.class, back.getClass());
            assertEquals(e.getClass(), back.getCause().getClass());
            assertEquals(TAG + "m", back.getCause().getMessage());
        }
        // RevokedCertificateException, built without a message, still comes back as its own type.
        assertEquals(RevokedCertificateException.class, roundTrip(new RevokedCertificateException(), codes).getClass());

        // An exception with no mapping yields an AgentManagerException cause, and the outer
        // message names the original class with its text on a second line.
        AgentManagerException unmapped = roundTrip(new IllegalStateException("boom"), codes);
        assertEquals(AgentManagerException.class, unmapped.getCause().getClass());
        assertEquals(TAG + "Exception: class java.lang.IllegalStateException\nboom", unmapped.getMessage());
    }

    @Test
    void successReturnsAndAnUnknownCodeIsReported() throws Exception
    {
        // A fresh RemoteResults stands for success, and formatException returns without throwing.
        new RemoteResults().formatException();
        // Code -99 has no mapping; the message is fixed text without the tag, and toString shows
        // the code and a null fault message.
        AgentManagerException e = assertThrows(AgentManagerException.class, () -> new RemoteResults(-99).formatException());
        assertEquals("Unrecognized result code", e.getMessage());
        assertEquals("Result Code = -99 Fault Message = null", new RemoteResults(-99).toString());
    }

    @Test
    void rejectedRegistrationMessagesLeaveThePasswordOut()
    {
        ResourceBundle msgs = ResourceBundle.getBundle(ManagerServicesMsgs.CLASS_NAME);
        // Both patterns receive the password as an argument; its absence from the output shows the
        // pattern leaves that placeholder out, while the other arguments still appear.
        String agent = MessageFormat.format(msgs.getString(ManagerServicesMsgs.REGISTRATION_REJECTED_BAD_PASSWORD),
                "host1", "pw1");
        String manager = MessageFormat.format(msgs.getString(ManagerServicesMsgs.MGR_REG_REJECTED),
                "comp1", "reg1", "pw1", "type1");
        assertFalse(agent.contains("pw1"), agent);
        assertFalse(manager.contains("pw1"), manager);
        assertTrue(manager.contains("reg1") && manager.contains("type1"), manager);
    }
}
