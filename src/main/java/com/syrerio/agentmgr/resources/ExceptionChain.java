/*
 * An Exception that holds its own cause field and, when printing its stack trace, prints its own
 * trace and then the stored cause's trace. Optional tracing hooks run before and after the
 * printing, using a join-point description built once in the static block.
 */
package com.syrerio.agentmgr.resources;

import com.ibm.tivoli.cas.aspects.TracingAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * This class is a wrapper of Exception class. It is used to deal with chained exceptions.
 */
public class ExceptionChain extends Exception
{
    /**
     * Only the Throwable constructor sets this; with the other constructors it stays null and
     * printStackTrace prints just this exception's trace.
     */
    Throwable cause = null;

    // Tracing join point description for printStackTrace
    private static final JoinPoint.StaticPart PRINT_STACK_TRACE_JP;

    static
    {
        try
        {
            Factory factory = new Factory("ExceptionChain.java",
                    Class.forName("com.syrerio.agentmgr.resources.ExceptionChain"));
            PRINT_STACK_TRACE_JP = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1-printStackTrace-com.syrerio.agentmgr.resources.ExceptionChain----void-"),
                    57);
        }
        catch (Throwable undeclared)
        {
            // Writing "throw" here tells the compiler the block ends abruptly, so the final
            // field's definite assignment still holds.
            throw rethrow(undeclared);
        }
    }

    /**
     * Constructor with nested Throwable or null.
     */
    public ExceptionChain(Throwable e)
    {
        cause = e;
    }

    /**
     * Constructor with a detail message passed in.
     */
    public ExceptionChain(String msg)
    {
        super(msg);
    }

    /**
     * Default constructor for {@link ExceptionChain}
     */
    public ExceptionChain()
    {
    }

    /**
     * Traces out the stack and nested stacks.
     */
    public void printStackTrace()
    {
        JoinPoint joinPoint = null;
        // The join point is built lazily: whichever enabled hook runs first creates it and the
        // second reuses it, so it is made at most once.
        if (TracingAspect.ajc$if_2() || TracingAspect.ajc$if_3())
        {
            TracingAspect aspect = TracingAspect.aspectOf();
            if (joinPoint == null)
            {
                joinPoint = Factory.makeJP(PRINT_STACK_TRACE_JP, this, this);
            }
            aspect.ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$2$7ef4b834(joinPoint);
        }
        if (TracingAspect.ajc$if_5())
        {
            TracingAspect aspect = TracingAspect.aspectOf();
            if (joinPoint == null)
            {
                joinPoint = Factory.makeJP(PRINT_STACK_TRACE_JP, this, this);
            }
            aspect.ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$4$3d2efb87(joinPoint);
        }

        // This exception's trace prints first, then the cause's, so the output reads from outer to
        // inner.
        super.printStackTrace();
        if (cause != null)
        {
            cause.printStackTrace();
        }

        // The method is void, so the after-returning hooks receive null as the result.
        if (TracingAspect.ajc$if_6() || TracingAspect.ajc$if_7())
        {
            TracingAspect.aspectOf()
                    .ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$5$7ef4b834((Object) null, PRINT_STACK_TRACE_JP);
        }
        if (TracingAspect.ajc$if_9())
        {
            TracingAspect.aspectOf()
                    .ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$7$3d2efb87((Object) null, PRINT_STACK_TRACE_JP);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is erased, so any Throwable, checked or not, is thrown as is and nothing
        // is ever returned.
        throw (T) thrown;
    }
}
