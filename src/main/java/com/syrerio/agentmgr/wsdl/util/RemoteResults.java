/*
 * Holds the outcome of a remote call as an int result code plus a fault message, in an object that
 * is Serializable. encodeException maps a caught exception to one of the negative codes through a
 * chain of instanceof tests and keeps its message. formatException reads the code back and throws
 * a matching exception whose message is a resource-bundle prefix followed by the stored fault
 * message, or returns normally for SUCCESS. The two methods share only resultCode and
 * faultMessage, so a result is encoded once and can be formatted later. Each method with logic
 * also calls TracingAspect hooks on entry and on return or throw, and the static initializer
 * builds the join point descriptors those hooks receive.
 */
package com.syrerio.agentmgr.wsdl.util;

import com.ibm.tivoli.cas.aspects.TracingAspect;
import com.syrerio.agentmgr.resources.AgentManagerException;
import com.syrerio.agentmgr.resources.AgentMgrDBException;
import com.syrerio.agentmgr.resources.AuthorizationException;
import com.syrerio.agentmgr.resources.CallInvocationException;
import com.syrerio.agentmgr.resources.CertManagementException;
import com.syrerio.agentmgr.resources.CertificateFailureException;
import com.syrerio.agentmgr.resources.ClientAuthenticationException;
import com.syrerio.agentmgr.resources.DuplicateRegistrationException;
import com.syrerio.agentmgr.resources.IDResetException;
import com.syrerio.agentmgr.resources.RegistrationAuthorizationFailure;
import com.syrerio.agentmgr.resources.RevokedCertificateException;

import java.io.Serializable;
import java.util.Locale;
import java.util.ResourceBundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Each instance holds only resultCode and faultMessage; every other field is a static constant or
 * a static tracing descriptor.
 */
public class RemoteResults
	implements Serializable
{

	/**
	 * Starts as SUCCESS through the no-argument constructor; any int can be stored, and a value
	 * that matches no constant makes formatException throw its unrecognized-code exception.
	 */
	private int resultCode;
	/**
	 * Null until set; encodeException stores the exception's message, which may itself be null,
	 * and formatException appends it verbatim after the bundle prefix.
	 */
	private String faultMessage;
	/**
	 * SUCCESS is the only positive code and the only one for which formatException returns
	 * normally; every failure code is negative, and each must stay distinct because they serve as
	 * case labels in formatException's switch, where a duplicate would not compile.
	 */
	public static final int SUCCESS = 1;
	public static final int UNKNOWN_FAILURE = -1;
	public static final int SERVER_EXCEPTION = -2;
	public static final int AUTHENTICATION_REQUIRED = -3;
	public static final int AUTHORIZATION_FAILURE = -4;
	public static final int CALL_INVOCATION = -5;
	public static final int CERT_MANAGEMENT = -6;
	public static final int CERTIFICATE_FAILURE = -7;
	public static final int CLIENT_AUTHENTICATION = -8;
	public static final int COMM_FAILURE = -9;
	public static final int DB_ERROR = -10;
	public static final int DUPLICATE_REGISTRATION = -11;
	public static final int ID_RESET = -12;
	public static final int REGISTRATION_AUTHORIZATION = -13;
	public static final int PORT_NOT_FOUND = -14;
	public static final int SECURE_CONNECTION = -15;
	public static final int REVOKED_CERTIFICATE = -16;
	public static final int ID_LOCKOUT = -17;
	public static final int USER_REGISTRAION_ABORT = -18;
	public static final int GENERAL_FAILURE = -100;
	/**
	 * Holds the message-bundle class once formatException has loaded it by name; it stays null
	 * until the first call, and later calls reuse it instead of calling Class.forName again.
	 */
	static Class managerServicesMsgsClass;
	/**
	 * Static join point descriptors, one per traced method execution or constructor call, built in
	 * the static initializer and passed to TracingAspect hooks; they carry no per-call data.
	 */
	private static final JoinPoint.StaticPart encodeExceptionJp;
	private static final JoinPoint.StaticPart formatExceptionJp;
	private static final JoinPoint.StaticPart agentManagerMessageJp;
	private static final JoinPoint.StaticPart serverCauseAgentManagerJp;
	private static final JoinPoint.StaticPart serverMessageJp;
	private static final JoinPoint.StaticPart authorizationJp;
	private static final JoinPoint.StaticPart authenticationRequiredJp;
	private static final JoinPoint.StaticPart callInvocationJp;
	private static final JoinPoint.StaticPart serverCauseCallJp;
	private static final JoinPoint.StaticPart certificateFailureJp;
	private static final JoinPoint.StaticPart certManagementJp;
	private static final JoinPoint.StaticPart serverCauseCertJp;
	private static final JoinPoint.StaticPart commJp;
	private static final JoinPoint.StaticPart serverCauseCommJp;
	private static final JoinPoint.StaticPart dbJp;
	private static final JoinPoint.StaticPart duplicateRegistrationJp;
	private static final JoinPoint.StaticPart clientAuthenticationJp;
	private static final JoinPoint.StaticPart idResetJp;
	private static final JoinPoint.StaticPart registrationAuthorizationJp;
	private static final JoinPoint.StaticPart portNotFoundJp;
	private static final JoinPoint.StaticPart serverCausePortJp;
	private static final JoinPoint.StaticPart revokedCertificateJp;
	private static final JoinPoint.StaticPart secureConnectionJp;
	private static final JoinPoint.StaticPart idLockoutJp;
	private static final JoinPoint.StaticPart userRegistrationAbortJp;
	private static final JoinPoint.StaticPart unrecognizedResultJp;
	private static final JoinPoint.StaticPart toStringJp;

	/**
	 * Delegates so a default-constructed result reads as SUCCESS with a null fault message.
	 */
	public RemoteResults()
	{
		this(SUCCESS);
	}

	/**
	 * Accepts any int without checking it against the constants.
	 */
	public RemoteResults(int result)
	{
		resultCode = result;
	}

	public String getFaultMessage()
	{
		return faultMessage;
	}

	public int getResultCode()
	{
		return resultCode;
	}

	public void setFaultMessage(String msg)
	{
		faultMessage = msg;
	}

	public void setResultCode(int i)
	{
		resultCode = i;
	}

	/**
	 * Records a failure from e; e must not be null, since e.getMessage() is called before either
	 * field is set, so a null argument throws NullPointerException and leaves the object
	 * unchanged.
	 */
	public void encodeException(Exception e)
	{
		// The join point is built lazily, at most once, and shared by both entry hooks, so nothing
		// is allocated for it when tracing is off.
		JoinPoint point = null;
		// Entry hooks run only when the aspect's guard methods return true; otherwise the method
		// body runs with no tracing work.
		if(TracingAspect.ajc$if_2() || TracingAspect.ajc$if_3())
		{
			TracingAspect aspect = TracingAspect.aspectOf();
			if(point == null)
				point = Factory.makeJP(encodeExceptionJp, this, this, e);
			aspect.ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$2$7ef4b834(point);
		}
		if(TracingAspect.ajc$if_5())
		{
			TracingAspect aspect = TracingAspect.aspectOf();
			if(point == null)
				point = Factory.makeJP(encodeExceptionJp, this, this, e);
			aspect.ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$4$3d2efb87(point);
		}
		// The message is kept first so every mapped type keeps it unchanged; only the fallback
		// branch below overwrites it.
		faultMessage = e.getMessage();
		// The first matching instanceof wins, so if one listed type extends another, the subtype
		// must be tested earlier or it would get the supertype's code; only exceptions that pass
		// none of the earlier tests reach the AgentManagerException test. Example: a
		// CertManagementException with message "expired" gives resultCode -6 and faultMessage
		// "expired".
		if(e instanceof CertManagementException)
			resultCode = CERT_MANAGEMENT;
		else
		if(e instanceof CallInvocationException)
		{
			resultCode = CALL_INVOCATION;
		} else
		if(e instanceof PortNotFoundException)
			resultCode = PORT_NOT_FOUND;
		else
		if(e instanceof AgentMgrCommException)
			resultCode = COMM_FAILURE;
		else
		if(e instanceof AgentMgrDBException)
			resultCode = DB_ERROR;
		else
		if(e instanceof AuthenticationRequiredException)
			resultCode = AUTHENTICATION_REQUIRED;
		else
		if(e instanceof UserRegistrationAbortException)
			resultCode = USER_REGISTRAION_ABORT;
		else
		if(e instanceof ClientAuthenticationException)
			resultCode = CLIENT_AUTHENTICATION;
		else
		if(e instanceof DuplicateRegistrationException)
			resultCode = DUPLICATE_REGISTRATION;
		else
		if(e instanceof IDLockoutException)
			resultCode = ID_LOCKOUT;
		else
		if(e instanceof RegistrationAuthorizationFailure)
			resultCode = REGISTRATION_AUTHORIZATION;
		else
		if(e instanceof RevokedCertificateException)
			resultCode = REVOKED_CERTIFICATE;
		else
		if(e instanceof SecureConnectionRequiredException)
			resultCode = SECURE_CONNECTION;
		else
		if(e instanceof AuthorizationException)
			resultCode = AUTHORIZATION_FAILURE;
		else
		if(e instanceof CertificateFailureException)
			resultCode = CERTIFICATE_FAILURE;
		else
		if(e instanceof IDResetException)
			resultCode = ID_RESET;
		else
		if(e instanceof AgentMgrServerException)
			resultCode = SERVER_EXCEPTION;
		else
		if(e instanceof AgentManagerException)
			resultCode = GENERAL_FAILURE;
		else
		{
			// Unmapped exception types are the only ones printed to stderr. Their message gets the
			// class name as a prefix, e.g. "Exception: class
			// java.lang.IllegalStateException\nboom", and they get UNKNOWN_FAILURE.
			e.printStackTrace(System.err);
			faultMessage = "Exception: " + e.getClass() + "\n" + e.getMessage();
			resultCode = UNKNOWN_FAILURE;
		}
		// Exit hooks run only after a normal return; a NullPointerException from a null argument
		// skips them.
		if(TracingAspect.ajc$if_6() || TracingAspect.ajc$if_7())
			TracingAspect.aspectOf().ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$5$7ef4b834(null, encodeExceptionJp);
		if(TracingAspect.ajc$if_9())
			TracingAspect.aspectOf().ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$7$3d2efb87(null, encodeExceptionJp);
	}

	/**
	 * Changes neither field, so calling it twice on the same object throws the same kind of
	 * exception twice, each time a new instance.
	 */
	public void formatException()
		throws AgentManagerException
	{
		JoinPoint point = null;
		try
		{
			if(TracingAspect.ajc$if_2() || TracingAspect.ajc$if_3())
			{
				TracingAspect aspect = TracingAspect.aspectOf();
				if(point == null)
					point = Factory.makeJP(formatExceptionJp, this, this);
				aspect.ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$2$7ef4b834(point);
			}
			if(TracingAspect.ajc$if_5())
			{
				TracingAspect aspect = TracingAspect.aspectOf();
				if(point == null)
					point = Factory.makeJP(formatExceptionJp, this, this);
				aspect.ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$4$3d2efb87(point);
			}

			// The class is looked up by name on first use; if it is absent, the
			// ClassNotFoundException becomes a NoClassDefFoundError, which is an Error and so
			// passes the catch-Exception block below without running its afterThrowing hook.
			if(managerServicesMsgsClass == null)
				try
				{
					managerServicesMsgsClass = Class.forName("com.ibm.tivoli.cas.manager.services.ManagerServicesMsgs");
				}
				catch(final ClassNotFoundException e)
				{
					if(TracingAspect.ajc$if_10(e))
						TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$8$388a91ab(e, formatExceptionJp);
					throw new NoClassDefFoundError(e.getMessage());
				}

			// The bundle is fetched on every call for the default locale; a missing bundle or key
			// raises MissingResourceException, which is unchecked and leaves through the catch
			// block below.
			final ResourceBundle wsdlBundle = ResourceBundle.getBundle(managerServicesMsgsClass.getName(), Locale.getDefault());

			String wsdlMsg = wsdlBundle.getString("AGENTMGR_MESSAGE_TAG");
			// No separator is inserted, so the bundle text must supply any spacing: the prefix is
			// followed directly by a fault message such as "disk full", and a null fault message
			// appends the four characters null.
			String fullMessage = wsdlMsg + faultMessage;
			// Each case must undo what encodeException chose. For CALL_INVOCATION, CERT_MANAGEMENT,
			// COMM_FAILURE, PORT_NOT_FOUND, UNKNOWN_FAILURE and GENERAL_FAILURE, the rebuilt
			// exception is wrapped as the cause of an AgentMgrServerException. The other codes throw
			// their type directly.
			switch(resultCode)
			{
			case CALL_INVOCATION:
			{
				// Constructor-call hooks fire before each exception is built and receive the
				// argument that will be passed to it; the wrapped cases fire a second hook before
				// building the AgentMgrServerException around the cause.
				if(TracingAspect.ajc$if_0() && TracingAspect.ajc$if_1())
					TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$1$a0c30067(Factory.makeJP(callInvocationJp, this, null, fullMessage));
				CallInvocationException e = new CallInvocationException(fullMessage);
				if(TracingAspect.ajc$if_0() && TracingAspect.ajc$if_1())
					TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$1$a0c30067(Factory.makeJP(serverCauseCallJp, this, null, e));
				// The caller catches AgentMgrServerException and finds the CallInvocationException
				// only as its cause.
				throw new AgentMgrServerException(e);
			}

			case SERVER_EXCEPTION:
			{
				if(TracingAspect.ajc$if_0() && TracingAspect.ajc$if_1())
					TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$1$a0c30067(Factory.makeJP(serverMessageJp, this, null, fullMessage));
				// SERVER_EXCEPTION throws the outer type directly with the message and no cause.
				throw new AgentMgrServerException(fullMessage);
			}

			case ID_RESET:
			{
				if(TracingAspect.ajc$if_0() && TracingAspect.ajc$if_1())
					TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$1$a0c30067(Factory.makeJP(idResetJp, this, null, fullMessage));
				throw new IDResetException(fullMessage);
			}

			case AUTHENTICATION_REQUIRED:
			{
				if(TracingAspect.ajc$if_0() && TracingAspect.ajc$if_1())
					TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$1$a0c30067(Factory.makeJP(authenticationRequiredJp, this, null, fullMessage));
				throw new AuthenticationRequiredException(fullMessage);
			}

			case AUTHORIZATION_FAILURE:
			{
				if(TracingAspect.ajc$if_0() && TracingAspect.ajc$if_1())
					TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$1$a0c30067(Factory.makeJP(authorizationJp, this, null, fullMessage));
				throw new AuthorizationException(fullMessage);
			}

			// UNKNOWN_FAILURE and GENERAL_FAILURE share one branch, so after a round trip an
			// unmapped exception and a plain AgentManagerException differ only in message text,
			// where encodeException's fallback added the class name.
			case UNKNOWN_FAILURE:
			case GENERAL_FAILURE:
			{
				if(TracingAspect.ajc$if_0() && TracingAspect.ajc$if_1())
					TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$1$a0c30067(Factory.makeJP(agentManagerMessageJp, this, null, fullMessage));
				AgentManagerException e = new AgentManagerException(fullMessage);
				if(TracingAspect.ajc$if_0() && TracingAspect.ajc$if_1())
					TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$1$a0c30067(Factory.makeJP(serverCauseAgentManagerJp, this, null, e));
				throw new AgentMgrServerException(e);
			}

			case CERT_MANAGEMENT:
			{
				if(TracingAspect.ajc$if_0() && TracingAspect.ajc$if_1())
					TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$1$a0c30067(Factory.makeJP(certManagementJp, this, null, fullMessage));
				CertManagementException e = new CertManagementException(fullMessage);
				if(TracingAspect.ajc$if_0() && TracingAspect.ajc$if_1())
					TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$1$a0c30067(Factory.makeJP(serverCauseCertJp, this, null, e));
				throw new AgentMgrServerException(e);
			}

			case CERTIFICATE_FAILURE:
			{
				if(TracingAspect.ajc$if_0() && TracingAspect.ajc$if_1())
					TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$1$a0c30067(Factory.makeJP(certificateFailureJp, this, null, fullMessage));
				throw new CertificateFailureException(fullMessage);
			}

			case CLIENT_AUTHENTICATION:
			{
				if(TracingAspect.ajc$if_0() && TracingAspect.ajc$if_1())
					TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$1$a0c30067(Factory.makeJP(clientAuthenticationJp, this, null, fullMessage));
				throw new ClientAuthenticationException(fullMessage);
			}

			case COMM_FAILURE:
			{
				if(TracingAspect.ajc$if_0() && TracingAspect.ajc$if_1())
					TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$1$a0c30067(Factory.makeJP(commJp, this, null, fullMessage));
				AgentMgrCommException e = new AgentMgrCommException(fullMessage);
				if(TracingAspect.ajc$if_0() && TracingAspect.ajc$if_1())
					TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$1$a0c30067(Factory.makeJP(serverCauseCommJp, this, null, e));
				throw new AgentMgrServerException(e);
			}

			case DB_ERROR:
			{
				if(TracingAspect.ajc$if_0() && TracingAspect.ajc$if_1())
					TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$1$a0c30067(Factory.makeJP(dbJp, this, null, fullMessage));
				throw new AgentMgrDBException(fullMessage);
			}

			case DUPLICATE_REGISTRATION:
			{
				if(TracingAspect.ajc$if_0() && TracingAspect.ajc$if_1())
					TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$1$a0c30067(Factory.makeJP(duplicateRegistrationJp, this, null, fullMessage));
				throw new DuplicateRegistrationException(fullMessage);
			}

			case REGISTRATION_AUTHORIZATION:
			{
				if(TracingAspect.ajc$if_0() && TracingAspect.ajc$if_1())
					TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$1$a0c30067(Factory.makeJP(registrationAuthorizationJp, this, null, fullMessage));
				throw new RegistrationAuthorizationFailure(fullMessage);
			}

			case PORT_NOT_FOUND:
			{
				if(TracingAspect.ajc$if_0() && TracingAspect.ajc$if_1())
					TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$1$a0c30067(Factory.makeJP(portNotFoundJp, this, null, fullMessage));
				PortNotFoundException e = new PortNotFoundException(fullMessage);
				if(TracingAspect.ajc$if_0() && TracingAspect.ajc$if_1())
					TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$1$a0c30067(Factory.makeJP(serverCausePortJp, this, null, e));
				throw new AgentMgrServerException(e);
			}

			case SECURE_CONNECTION:
			{
				if(TracingAspect.ajc$if_0() && TracingAspect.ajc$if_1())
					TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$1$a0c30067(Factory.makeJP(secureConnectionJp, this, null, fullMessage));
				throw new SecureConnectionRequiredException(fullMessage);
			}

			// Unlike the other branches, this one builds the exception with no argument, so
			// neither fullMessage nor the stored fault message is carried into it, and its hook
			// receives no argument.
			case REVOKED_CERTIFICATE:
				if(TracingAspect.ajc$if_0() && TracingAspect.ajc$if_1())
					TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$1$a0c30067(Factory.makeJP(revokedCertificateJp, this, null));
				throw new RevokedCertificateException();

			case ID_LOCKOUT:
			{
				if(TracingAspect.ajc$if_0() && TracingAspect.ajc$if_1())
					TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$1$a0c30067(Factory.makeJP(idLockoutJp, this, null, fullMessage));
				throw new IDLockoutException(fullMessage);
			}

			case USER_REGISTRAION_ABORT:
			{
				if(TracingAspect.ajc$if_0() && TracingAspect.ajc$if_1())
					TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$1$a0c30067(Factory.makeJP(userRegistrationAbortJp, this, null, fullMessage));
				throw new UserRegistrationAbortException(fullMessage);
			}

			// The only normal exit; the afterReturning hooks get null as the value because the
			// method returns void.
			case SUCCESS:
				if(TracingAspect.ajc$if_6() || TracingAspect.ajc$if_7())
					TracingAspect.aspectOf().ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$5$7ef4b834(null, formatExceptionJp);
				if(TracingAspect.ajc$if_9())
					TracingAspect.aspectOf().ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$7$3d2efb87(null, formatExceptionJp);
				return;

			// Any code not listed, such as 0 or 2, ends here; the thrown message is fixed text and
			// includes neither the bundle prefix nor the fault message.
			default:
			{
				String message = "Unrecognized result code";
				if(TracingAspect.ajc$if_0() && TracingAspect.ajc$if_1())
					TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$1$a0c30067(Factory.makeJP(unrecognizedResultJp, this, null, message));
				throw new AgentManagerException(message);
			}
			}
		}
		catch(final Exception ex)
		{
			// Every exception thrown in the try, including those built by the switch, passes
			// through here so the afterThrowing hook sees it before it is rethrown unchanged; the
			// rethrow compiles only because each exception the try can throw is an
			// AgentManagerException or unchecked.
			if(TracingAspect.ajc$if_13())
				TracingAspect.aspectOf().ajc$afterThrowing$com_ibm_tivoli_cas_aspects_TracingAspect$10$c5c4dff9(ex, formatExceptionJp);
			throw ex;
		}
	}

	/**
	 * Example: code -10 with message "db down" gives "Result Code = -10 Fault Message = db down";
	 * a null message prints as null. The built string is also passed to the afterReturning hooks.
	 */
	public String toString()
	{
		JoinPoint point = null;
		if(TracingAspect.ajc$if_2() || TracingAspect.ajc$if_3())
		{
			TracingAspect aspect = TracingAspect.aspectOf();
			if(point == null)
				point = Factory.makeJP(toStringJp, this, this);
			aspect.ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$2$7ef4b834(point);
		}
		if(TracingAspect.ajc$if_5())
		{
			TracingAspect aspect = TracingAspect.aspectOf();
			if(point == null)
				point = Factory.makeJP(toStringJp, this, this);
			aspect.ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$4$3d2efb87(point);
		}
		StringBuffer buf = new StringBuffer();
		buf.append("Result Code = " + resultCode + " ");
		buf.append("Fault Message = " + faultMessage);
		String s = buf.toString();
		if(TracingAspect.ajc$if_6() || TracingAspect.ajc$if_7())
			TracingAspect.aspectOf().ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$5$7ef4b834(s, toStringJp);
		if(TracingAspect.ajc$if_9())
			TracingAspect.aspectOf().ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$7$3d2efb87(s, toStringJp);
		return s;
	}

	// Rethrows any throwable without having to declare it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
		throws T
	{
		// The cast to T is unchecked and erased, so no cast happens at run time and the throwable
		// leaves as is; the RuntimeException return type lets callers write throw rethrow(x) so
		// the compiler sees that path end.
		throw (T) thrown;
	}

	/**
	 * Runs once when the class is initialized; every descriptor comes from one Factory tied to
	 * this class, and if any step throws, the throwable is rethrown and class initialization
	 * fails.
	 */
	static 
	{
		try
		{
			Factory factory = new Factory("RemoteResults.java", Class.forName("com.syrerio.agentmgr.wsdl.util.RemoteResults"));
			encodeExceptionJp = factory.makeSJP("method-execution", factory.makeMethodSig("1-encodeException-com.syrerio.agentmgr.wsdl.util.RemoteResults-java.lang.Exception:-e:--void-"), 117);
			formatExceptionJp = factory.makeSJP("method-execution", factory.makeMethodSig("1-formatException-com.syrerio.agentmgr.wsdl.util.RemoteResults---com.syrerio.agentmgr.resources.AgentManagerException:-void-"), 227);
			// The five serverCause fields describe the same AgentMgrServerException(Throwable)
			// constructor but are separate objects, each handed to the hook in one switch case.
			serverCausePortJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.syrerio.agentmgr.wsdl.util.AgentMgrServerException-java.lang.Throwable:-cause:--"), 272);
			commJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.syrerio.agentmgr.wsdl.util.AgentMgrCommException-java.lang.String:-message:--"), 260);
			serverCauseCommJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.syrerio.agentmgr.wsdl.util.AgentMgrServerException-java.lang.Throwable:-cause:--"), 259);
			dbJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.syrerio.agentmgr.resources.AgentMgrDBException-java.lang.String:-message:--"), 262);
			duplicateRegistrationJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.syrerio.agentmgr.resources.DuplicateRegistrationException-java.lang.String:-message:--"), 264);
			clientAuthenticationJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.syrerio.agentmgr.resources.ClientAuthenticationException-java.lang.String:-message:--"), 266);
			idResetJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.syrerio.agentmgr.resources.IDResetException-java.lang.String:-msg:--"), 268);
			registrationAuthorizationJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.syrerio.agentmgr.resources.RegistrationAuthorizationFailure-java.lang.String:-message:--"), 270);
			portNotFoundJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.syrerio.agentmgr.wsdl.util.PortNotFoundException-java.lang.String:-portName:--"), 273);
			serverCauseAgentManagerJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.syrerio.agentmgr.wsdl.util.AgentMgrServerException-java.lang.Throwable:-cause:--"), 242);
			// This descriptor names the no-argument constructor, matching the REVOKED_CERTIFICATE
			// branch, which passes no argument to its hook.
			revokedCertificateJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.syrerio.agentmgr.resources.RevokedCertificateException----"), 275);
			secureConnectionJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.syrerio.agentmgr.wsdl.util.SecureConnectionRequiredException-java.lang.String:-message:--"), 277);
			idLockoutJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.syrerio.agentmgr.wsdl.util.IDLockoutException-java.lang.String:-message:--"), 279);
			userRegistrationAbortJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.syrerio.agentmgr.wsdl.util.UserRegistrationAbortException-java.lang.String:-message:--"), 281);
			unrecognizedResultJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.syrerio.agentmgr.resources.AgentManagerException-java.lang.String:-message:--"), 283);
			toStringJp = factory.makeSJP("method-execution", factory.makeMethodSig("1-toString-com.syrerio.agentmgr.wsdl.util.RemoteResults----java.lang.String-"), 286);
			// Unlike the serverCause fields, this descriptor names the
			// AgentMgrServerException(String) constructor used by the SERVER_EXCEPTION branch.
			serverMessageJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.syrerio.agentmgr.wsdl.util.AgentMgrServerException-java.lang.String:-message:--"), 245);
			authorizationJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.syrerio.agentmgr.resources.AuthorizationException-java.lang.String:-message:--"), 247);
			authenticationRequiredJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.syrerio.agentmgr.wsdl.util.AuthenticationRequiredException-java.lang.String:-message:--"), 249);
			callInvocationJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.syrerio.agentmgr.resources.CallInvocationException-java.lang.String:-message:--"), 252);
			serverCauseCallJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.syrerio.agentmgr.wsdl.util.AgentMgrServerException-java.lang.Throwable:-cause:--"), 251);
			certificateFailureJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.syrerio.agentmgr.resources.CertificateFailureException-java.lang.String:-message:--"), 254);
			certManagementJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.syrerio.agentmgr.resources.CertManagementException-java.lang.String:-message:--"), 257);
			serverCauseCertJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.syrerio.agentmgr.wsdl.util.AgentMgrServerException-java.lang.Throwable:-cause:--"), 256);
			agentManagerMessageJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.syrerio.agentmgr.resources.AgentManagerException-java.lang.String:-message:--"), 243);
		}
		catch(Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}
}
