package com.ibm.tivoli.cas.aspects;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;

/**
 * The tracing aspect whose advice is already woven inline into the classes. A woven join point
 * asks a guard (ajc$if_N) and, only when it holds, builds its join point and calls the advice. The
 * advice writes to java.util.logging, each record naming the join point's signature:
 * <ul>
 * <li>logger com.ibm.tivoli.cas.aspects.TracingAspect at FINE: exceptions thrown and caught; at
 * FINER also exceptions constructed, and entry with arguments and return values of public methods;
 * at FINEST also entry and return of non-public methods;</li>
 * <li>logger com.ibm.tivoli.cas.aspects.flow at FINER: entry and return of every method.</li>
 * </ul>
 * With logging at its defaults every guard is false and no join point is built. Guards that the
 * woven code joins with || belong to one pointcut and test the same switch.
 */
public class TracingAspect
{
    private static final Logger TRACE = Logger.getLogger(TracingAspect.class.getName());
    private static final Logger FLOW = Logger.getLogger("com.ibm.tivoli.cas.aspects.flow");
    private static final TracingAspect INSTANCE = new TracingAspect();

    public static TracingAspect aspectOf()
    {
        return INSTANCE;
    }

    /* Exceptions constructed */
    public static boolean ajc$if_0() { return TRACE.isLoggable(Level.FINE); }
    public static boolean ajc$if_1() { return TRACE.isLoggable(Level.FINER); }

    /* Entry of public methods */
    public static boolean ajc$if_2() { return TRACE.isLoggable(Level.FINER); }
    public static boolean ajc$if_3() { return ajc$if_2(); }

    /* Entry of non-public methods */
    public static boolean ajc$if_4() { return TRACE.isLoggable(Level.FINEST); }

    /* Entry of every method */
    public static boolean ajc$if_5() { return FLOW.isLoggable(Level.FINER); }

    /* Return of public methods */
    public static boolean ajc$if_6() { return ajc$if_2(); }
    public static boolean ajc$if_7() { return ajc$if_2(); }

    /* Return of non-public methods */
    public static boolean ajc$if_8() { return ajc$if_4(); }

    /* Return of every method */
    public static boolean ajc$if_9() { return ajc$if_5(); }

    /* Exceptions caught */
    public static boolean ajc$if_10(Throwable caught) { return TRACE.isLoggable(Level.FINE); }

    /* Exceptions thrown by public methods */
    public static boolean ajc$if_13() { return TRACE.isLoggable(Level.FINE); }

    /* Exceptions thrown by non-public methods */
    public static boolean ajc$if_14() { return ajc$if_13(); }
    public static boolean ajc$if_15() { return ajc$if_13(); }

    public void ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$1$a0c30067(JoinPoint point)
    {
        log(TRACE, Level.FINER, point.getStaticPart(), "NEW", point.getArgs(), null);
    }

    public void ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$2$7ef4b834(JoinPoint point)
    {
        log(TRACE, Level.FINER, point.getStaticPart(), "ENTRY", point.getArgs(), null);
    }

    public void ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$3$8dcafa00(JoinPoint point)
    {
        log(TRACE, Level.FINEST, point.getStaticPart(), "ENTRY", point.getArgs(), null);
    }

    public void ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$4$3d2efb87(JoinPoint point)
    {
        log(FLOW, Level.FINER, point.getStaticPart(), "ENTRY", point.getArgs(), null);
    }

    public void ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$5$7ef4b834(Object result, JoinPoint.StaticPart part)
    {
        log(TRACE, Level.FINER, part, "RETURN", result, null);
    }

    public void ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$6$8dcafa00(Object result, JoinPoint.StaticPart part)
    {
        log(TRACE, Level.FINEST, part, "RETURN", result, null);
    }

    public void ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$7$3d2efb87(Object result, JoinPoint.StaticPart part)
    {
        log(FLOW, Level.FINER, part, "RETURN", result, null);
    }

    public void ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$8$388a91ab(Throwable caught, JoinPoint.StaticPart part)
    {
        log(TRACE, Level.FINE, part, "CAUGHT", caught, caught);
    }

    public void ajc$afterThrowing$com_ibm_tivoli_cas_aspects_TracingAspect$10$c5c4dff9(Throwable thrown, JoinPoint.StaticPart part)
    {
        log(TRACE, Level.FINE, part, "THROW", thrown, thrown);
    }

    public void ajc$afterThrowing$com_ibm_tivoli_cas_aspects_TracingAspect$11$a52cf565(Throwable thrown, JoinPoint.StaticPart part)
    {
        log(TRACE, Level.FINE, part, "THROW", thrown, thrown);
    }

    /**
     * Writes one record on behalf of the traced method: "ENTRY", "RETURN" and so on, the signature,
     * then the arguments, result or exception, arrays shown element by element.
     */
    private static void log(Logger logger, Level level, JoinPoint.StaticPart part, String event, Object detail, Throwable thrown)
    {
        Signature signature = part.getSignature();
        String text = Arrays.deepToString(new Object[] {detail});
        logger.logp(level, signature.getDeclaringTypeName(), signature.getName(),
                event + " " + signature + " " + text.substring(1, text.length() - 1), thrown);
    }
}
