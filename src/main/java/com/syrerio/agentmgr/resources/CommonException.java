package com.syrerio.agentmgr.resources;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * An extension of the Exception class that allows you to pass in another
 * exception that is the actual cause of the exception.
 */
@SuppressWarnings("serial")
public class CommonException 
extends Exception
{

  /**
   * The exception that was thrown
   */
  private Throwable m_cause;

  /**
   * Empty Constructor.
   */
  public CommonException()
  {
    // With no message and no cause, getMessage returns null.
    this(null, null);
  } // CommonException()


  /**
   * Constructor
   * @param message The exception message.
   */
  public CommonException(String message)
  {
    this(message, null);
  } // CommonException(String)


  /**
   * Constructor
   * @param cause The cause of this exception.
   */
  public CommonException(Throwable cause)
  {
    this(null, cause);
  } // CommonException(Throwable)


  /**
   * Constructor
   * @param message The exception message.
   * @param cause The cause of this exception.
   */
  public CommonException(String message, Throwable cause)
  {
    // The cause is kept in this class's own field and is not passed to the superclass, so getCause
    // is overridden to return it.
    super(message);
    this.m_cause = cause;
  } // CommonException(String, Throwable)


  /**
   * Print the stack trace.
   */
  public void printStackTrace()
  {
    // The cause's trace prints first, followed by this exception's trace.
    if (m_cause != null) m_cause.printStackTrace();
    super.printStackTrace();
  } // printStackTrace()


  /**
   * Print the stack trace to the print writer.
   */
  public void printStackTrace(PrintWriter pw)
  {
    if (m_cause != null) m_cause.printStackTrace(pw);
    super.printStackTrace(pw);
  } // printStackTrace(PrintWriter)


  /**
   * Print the stack trace to the print stream.
   */
  public void printStackTrace(PrintStream ps)
  {
    if (m_cause != null) m_cause.printStackTrace(ps);
    super.printStackTrace(ps);
  } // printStackTrace(PrintStream)


  /**
   * Return the message.
   * @return The appropriate message.
   */
  public String getMessage()
  {
    // This exception's own message takes priority. Otherwise the cause's message is used, so
    // CommonException(exc) reports exc's message.
    if (super.getMessage() != null) return(super.getMessage());
    if (m_cause != null) return(m_cause.getMessage());
    return null;
  } // getMessage()

  /**
   * Return the exception cause.
   * @return The cause of this exception.
   */
  public Throwable getCause() {
    return m_cause;
  }
}
