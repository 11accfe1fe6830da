package com.syrerio.agentmgr.wsdl.util;

import com.ibm.pvcws.util.wsdl.PortEncoderDecoder;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.SAXException;

/**
 * A parsed WSDL port plus settings that parsing does not provide. These settings change only
 * through the setters below.
 */
public class WSDLPortDescription extends PortEncoderDecoder
{
    /* ************************************************************************
        Class name.
       ************************************************************************ */

    private static final String CLASSNAME = 
        WSDLPortDescription.class.getName();

    /* ************************************************************************
       Private Class Data 
       ************************************************************************ */

    WSDLPortImplementation m_portImpl;
    /**
     * Both flags stay false until a setter changes them, so an unconfigured port requires neither
     * client authentication nor an encrypted connection.
     */
    boolean m_requiresClientAuth = false;
    boolean m_requiresSecureConnection = false;
    /**
     * Starts empty rather than null, so getDescription returns a string unless null is set
     * explicitly.
     */
    private String m_description = "";

	/**
     * Constructor.
	 * 
	 * @param is InputStream containing the WSDL.
	 * @param classLoader
	 *            Class loader to be used when loading databinding classes.
     * @throws IOException
	 * @throws SAXException
	 * @throws ClassNotFoundException
	 * @throws NoSuchFieldException
     */
    public WSDLPortDescription(InputStream is, ClassLoader classLoader)
			throws IOException, SAXException, NoSuchFieldException,
			ClassNotFoundException
    {
		// The superclass does the parsing. Its exceptions propagate unchanged here, and
		// WSDLOperationCache wraps the SAXException.
		super(is, classLoader, false);
	}

    /**
     * Returns the description associated with the port implementation.
     * 
     * @return Port description.
     */
    public String getDescription()
    {
        return m_description;
    }
    
    /**
     * Returns the object that describes the WSDL port implementation.
     * 
     * @return Implementation object.
     */
    public WSDLPortImplementation getPortImpl()
    {
        // Null until setPortImpl is called.
        return m_portImpl;
    }
    
    /**
     * Returns an indication if the client should authenticate itself.
     * 
     * @return Returns an indication if the client should authenticate itself.
     */
    public boolean isClientAuth()
    {
        return m_requiresClientAuth;
    }
    
    /**
     * Returns an indication if the connection should be encrypted.
     * 
     * @return Returns an indication if the connection should be encrypted.
     */
    public boolean isSecureConnection()
    {
        return m_requiresSecureConnection;
    }
    
    /**
     * Sets the description associated with the port implementation.
     * 
     * @param description Port description.
     */
    public void setDescription(String description)
    {
        m_description = description;
    }
    
    /**
     * Sets the object that describes the WSDL port implementation.
     * 
     * @param impl Implementation object.
     */
    public void setPortImpl(WSDLPortImplementation impl)
    {
        m_portImpl = impl;
    }
    
    /**
     * Sets an indication if the client should authenticate itself.
     * 
     * @param state Whether the client should authenticate itself.
     */
    public void setRequiresClientAuth(boolean state)
    {
        m_requiresClientAuth = state;
    }
    
    /**
     * Sets an indication if the connection should be encrypted.
     * 
     * @param state Whether the connection should be encrypted.
     */
    public void setRequiresSecureConnection(boolean state)
    {
        m_requiresSecureConnection = state;
    }
}
