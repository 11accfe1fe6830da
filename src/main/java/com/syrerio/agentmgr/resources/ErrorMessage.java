package com.syrerio.agentmgr.resources;

import com.ibm.tivoli.cas.aspects.TracingAspect;

import java.io.Serializable;
import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Holds one message record. Every field starts null, except the ID format, which starts at
 * FORMAT_UNKNOWN, and the severity, which starts at SEVERITY_OTHER. No setter checks its value.
 */
public class ErrorMessage implements Serializable
{
    private String componentName;
    public String instanceID;

    private String messageID;
    private int messageIDFormat = FORMAT_UNKNOWN;
    private String messageText;
    /**
     * The token array is stored and returned as the same object, so a caller that changes it
     * changes this message.
     */
    private String[] messageTokesn;
    private int severity = SEVERITY_OTHER;
    private String textLocale;
    private Date timeStamp;

    /**
     * The format of the message era unknown.
     */
    public static final int FORMAT_UNKNOWN = -1;

    /**
     * The formation of the message is other.
     */
    public static final int FORMAT_OTHER = 0;

    /**
     * IBM format with 3 digit ID for component, 4 digit ID for correlator.
     */
    public static final int FORMAT_IBM_3_4 = 1;

    /**
     * IBM format with 4 digit ID for component, 4 digit ID for correlator.
     */
    public static final int FORMAT_IBM_4_4 = 2;

    /**
     * IBM format with 3-digit component ID, subcomponent ID (1 char), and 4-digit correlator.
     */
    public static final int FORMAT_IBM_3_1_4 = 3;

    /**
     * IBM format with 3 digit ID for component, 4 digit ID for correlator.
     * 
     * Severity is appended to end of string
     */
    public static final int FORMAT_IBM_3_4_1 = 4;

    /**
     * Tivoli format with 4 digit ID for component, 4 digit ID for correlator
     * 
     * Severity is appended to end of string
     */
    public static final int FORMAT_IBM_4_4_1 = 5;

    /**
     * Format string: component ID (3 digits)|subcomponent ID (1 char)|correlator (4 digits)
     * 
     * Severity is appended to end of string
     */
    public static final int FORMAT_IBM_3_1_4_1 = 6;

    /**
     * The message severity is ERROR.
     */
    public static final int SEVERITY_ERROR = 3;

    /**
     * The message severity is WARNING.
     */
    public static final int SEVERITY_WARNING = 2;

    /**
     * The message severity is INFORMATION.
     */
    public static final int SEVERITY_INFORMATION = 1;

    /**
     * The message severity is NORMAL (several messages have no severity).
     */
    public static final int SEVERITY_NORMAL = 0;

    /**
     * The message severity is not defined.
     */
    public static final int SEVERITY_OTHER = -1;

    // Tracing join point description for toString
    private static final JoinPoint.StaticPart TO_STRING_JP;

    /**
     * Builds the toString join-point descriptor once, when the class loads. Class.forName throws a
     * checked exception, which a static initializer cannot declare, so any failure is passed
     * through rethrow unchanged.
     */
    static
    {
        try
        {
            Factory factory = new Factory("ErrorMessage.java",
                    Class.forName("com.syrerio.agentmgr.resources.ErrorMessage"));
            TO_STRING_JP = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1-toString-com.syrerio.agentmgr.resources.ErrorMessage----java.lang.String-"),
                    174);
        }
        catch (Throwable undeclared)
        {
            throw rethrow(undeclared);
        }
    }

    /**
     * Constructor
     */
    public ErrorMessage()
    {
    }

    /**
     * Returns the fully qualified name of the component to which the message pertains.
     * 
     * @return A component name.
     */
    public String getComponentName()
    {
        return componentName;
    }

    /**
     * Returns the instance ID of the ErrorMessage.
     * 
     * @return The instance ID.
     */
    public String getInstanceID()
    {
        return instanceID;
    }

    /**
     * Returns the message ID of the ErrorMessage. This is a key into a resource bundle whose value can be retrieved by calling
     * getMessageText.
     * 
     * @return The message ID.
     */
    public String getMessageID()
    {
        return messageID;
    }

    /**
     * Returns the format of the message ID. The message ID is defined via the getMessageID method.
     * 
     * @return The message ID format.
     */
    public int getMessageIDFormat()
    {
        return messageIDFormat;
    }

    /**
     * Returns the text of the error message. The text comes from a message catalog based on the getTextLocale.
     * 
     * @return The message text.
     */
    public String getMessageText()
    {
        return messageText;
    }

    /**
     * Returns the list of message tokens. These tokens are passed to the message catalog to provide token replacement within
     * messages.
     * 
     * @return A list of message tokens.
     */
    public String[] getMessageTokesn()
    {
        return messageTokesn;
    }

    /**
     * Returns the severity of the message. This can be one of the following values: SEVERITY_ERROR SEVERITY_WARNING
     * SEVERITY_INFORMATION SEVERITY_NORMAL SEVERITY_OTHER
     * 
     * @return The severity code.
     */
    public int getSeverity()
    {
        return severity;
    }

    /**
     * Returns the locale of the getMessageText.
     * 
     * @return The locale.
     */
    public String getTextLocale()
    {
        return textLocale;
    }

    /**
     * Returns the time stamp of when the message occurred.
     * 
     * @return The occurrence timestamp.
     */
    public Date getTimeStamp()
    {
        return timeStamp;
    }

    /**
     * Sets the fully qualified name of the component to which the message pertains.
     * 
     * @param name The component name.
     */
    public void setComponentName(String name)
    {
        componentName = name;
    }

    /**
     * Sets the instance ID of the ErrorMessage.
     * 
     * @param id The instance ID.
     */
    public void setInstanceID(String id)
    {
        instanceID = id;
    }

    /**
     * Sets the message ID of the ErrorMessage. This is a key into a resource bundle whose value can be retrieved by calling
     * getMessageText.
     * 
     * @param id The message ID.
     */
    public void setMessageID(String id)
    {
        messageID = id;
    }

    /**
     * Sets the format of the message ID. The message ID is defined via the setMessageID method.
     * 
     * @param idFormat The format of the message ID.
     */
    public void setMessageIDFormat(int idFormat)
    {
        // Any int is accepted, including values outside the FORMAT_ constants.
        messageIDFormat = idFormat;
    }

    /**
     * Sets the text of the error message. The text comes from a message catalog based on the getTextLocale.
     * 
     * @param text The message text.
     */
    public void setMessageText(String text)
    {
        messageText = text;
    }

    /**
     * Sets a list of the message tokens. These tokens are passed to the message catalog to provide token replacement within
     * messages.
     * 
     * @param tokens A list of message tokens.
     */
    public void setMessageTokesn(String[] tokens)
    {
        messageTokesn = tokens;
    }

    /**
     * Sets the severity of the message. This can be one of the following values: SEVERITY_ERROR SEVERITY_WARNING
     * SEVERITY_INFORMATION SEVERITY_NORMAL SEVERITY_OTHER
     * 
     * @param severity The severity code.
     */
    public void setSeverity(int severity)
    {
        // Any int is accepted, including values outside the SEVERITY_ constants.
        this.severity = severity;
    }

    /**
     * Sets the locale of the getMessageText.
     * 
     * @param locale The locale.
     */
    public void setTextLocale(String locale)
    {
        textLocale = locale;
    }

    /**
     * Sets the time stamp of when the message occurred.
     * 
     * @param timeStamp The occurrence timestamp.
     */
    public void setTimeStamp(Date timeStamp)
    {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString()
    {
        // The join point is created at most once and shared by both before-advice calls. It is
        // only built when at least one tracing guard is on.
        JoinPoint joinPoint = null;
        if (TracingAspect.ajc$if_2() || TracingAspect.ajc$if_3())
        {
            TracingAspect aspect = TracingAspect.aspectOf();
            if (joinPoint == null)
            {
                joinPoint = Factory.makeJP(TO_STRING_JP, this, this);
            }
            aspect.ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$2$7ef4b834(joinPoint);
        }
        if (TracingAspect.ajc$if_5())
        {
            TracingAspect aspect = TracingAspect.aspectOf();
            if (joinPoint == null)
            {
                joinPoint = Factory.makeJP(TO_STRING_JP, this, this);
            }
            aspect.ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$4$3d2efb87(joinPoint);
        }

        // Null fields print as "null", and message tokens are not included. Every entry ends with
        // "; ", e.g. "Instance ID = null; Component Name = abc; ...".
        StringBuffer buf = new StringBuffer();
        buf.append("Instance ID = " + instanceID + "; ");
        buf.append("Component Name = " + componentName + "; ");
        buf.append("Message ID = " + messageID + "; ");
        buf.append("Message ID Format = " + messageIDFormat + "; ");
        buf.append("Message Text = " + messageText + "; ");
        buf.append("Text Locale = " + textLocale + "; ");
        buf.append("Severity = " + severity + "; ");
        // The timestamp uses Date.toString, so its text depends on the default time zone.
        buf.append("Time Stamp = " + timeStamp + "; ");

        // The string is built once, so the after-returning trace sees the same object that is
        // returned.
        String result = buf.toString();
        if (TracingAspect.ajc$if_6() || TracingAspect.ajc$if_7())
        {
            TracingAspect.aspectOf()
                    .ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$5$7ef4b834(result, TO_STRING_JP);
        }
        if (TracingAspect.ajc$if_9())
        {
            TracingAspect.aspectOf()
                    .ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$7$3d2efb87(result, TO_STRING_JP);
        }
        return result;
    }

    /**
     * Throws any Throwable without declaring it. It never returns. The RuntimeException return
     * type lets the static initializer write "throw rethrow(x)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
