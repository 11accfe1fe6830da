package com.syrerio.agentmgr.wsdl.util;

import com.ibm.pvcws.util.wsdl.EncoderDecoder;
import com.ibm.pvcws.util.wsdl.SOAPEnvelope;
import com.syrerio.agentmgr.resources.AgentManagerException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.rpc.JAXRPCException;

import org.xml.sax.SAXException;

/**
 * Caches parsed WSDL ports in the order they were loaded, and indexes their operations by
 * "port:operation" so a request can be matched to its encoder/decoder.
 */
public class WSDLOperationCache
{
    private Vector m_ports;

    /**
     * Each key is the port name, a colon and the operation name. For example, port "Agent" with
     * operation "ping" gives "Agent:ping".
     */
    private Hashtable m_ops = new Hashtable();
    
    /* ************************************************************************
        Class name.
       ************************************************************************ */
    
    private static final String CLASSNAME = WSDLOperationCache.class.getName();

    /* ************************************************************************
        Public Methods
       ************************************************************************ */

    /**
     * Default constructor.
     */
    public WSDLOperationCache()
    {
        m_ports = new Vector();
    }

    /**
     * Loads an WSDL file from the application's library. An application will
     * generally have one port description.
     * 
     * @param wsdlFile
     *            WSDL file to be loaded.
     * @return A WSDL port description.
     * @throws AgentMgrCommException
     *             Can be thrown if there are problems parsing the WSDL files.
     */
    public WSDLPortDescription loadAsResource(String wsdlFile)
            throws AgentManagerException, IOException, NoSuchFieldException,
            ClassNotFoundException
    {
        // Resolved through this class's loader, so the name is a resource path, not a file system
        // path.
        InputStream is = this.getClass().getClassLoader().getResourceAsStream(
                wsdlFile);

        // getResourceAsStream returns null when the resource is missing. Turning that into
        // FileNotFoundException lets callers handle it like a missing file.
        if (is == null) {
            throw new FileNotFoundException(wsdlFile);
        }

        try
        {
            return (load(is, this.getClass().getClassLoader()));
        }
        finally
        {
            is.close();
        }
    }

    /**
     * Loads an WSDL file from the file system. An application will generally
     * have one port description.
     * 
     * @param wsdlFile
     *            WSDL file to be loaded.
     * @return A WSDL port description.
     * @throws AgentMgrCommException
     *             Can be thrown if there are problems parsing the WSDL files.
     */
    public WSDLPortDescription loadFromFile(String wsdlFile)
            throws AgentManagerException, IOException, NoSuchFieldException,
            ClassNotFoundException
    {
        FileInputStream fis = new FileInputStream(wsdlFile);

        try
        {
            return (load(fis, this.getClass().getClassLoader()));
        }
        finally
        {
            fis.close();
        }
    }

    /**
     * Loads an WSDL file from the application's library. An application will
     * generally have one port description. Uses the class loader of this
     * class.
     * 
     * @param is
     *            InputStream containing the WDSL.
     * @return A WSDL port description.
     * @throws AgentMgrCommException
     *             Can be thrown if there are problems parsing the WSDL files.
     */
    public WSDLPortDescription load(InputStream is) throws AgentMgrCommException, IOException, NoSuchFieldException, ClassNotFoundException
    {
        WSDLPortDescription portDesc =  null;

        try
        {
            // Parsing comes first, so a WSDL that fails to parse leaves both the port list and the
            // operation table unchanged.
            portDesc = new WSDLPortDescription(is, this.getClass().getClassLoader());
        }
        catch (SAXException saxe)
        {             
            // Only parser errors are wrapped. IOException and the class loading exceptions pass
            // through as they are.
            throw new AgentMgrCommException(saxe);
        }
        catch (JAXRPCException jaxe)
        {            
            throw new AgentMgrCommException(jaxe);
        }

        // Cache the port, and create a hash for it's operations

        m_ports.addElement(portDesc);

        Enumeration operations = portDesc.getOperations();

        while (operations.hasMoreElements())
        {
            EncoderDecoder op = (EncoderDecoder)operations.nextElement();

            String key = (portDesc.getPortName() + ":" + op.getOperationName()); 

            // If a second port with the same name defines the same operation, this replaces the
            // earlier entry, while the port list keeps both ports.
            m_ops.put(key, op);
        }

        return portDesc;
    }    
  
    /**
     * Loads an WSDL file from the application's library. An application will
     * generally have one port description. 
     * 
     * @param is
     *            InputStream containing the WDSL.
     * @param classLoader
     *            ClassLoader to use.
     * @return A WSDL port description.
     * @throws AgentMgrCommException
     *             Can be thrown if there are problems parsing the WSDL files.
     */
    public WSDLPortDescription load(InputStream is, ClassLoader classLoader )
        throws AgentMgrCommException, IOException, NoSuchFieldException, ClassNotFoundException
    {
        WSDLPortDescription portDesc =  null;

        try
        {
            // The given loader is used for the databinding classes. The one-argument form uses
            // this class's loader instead.
            portDesc = new WSDLPortDescription(is, classLoader);
        }
        catch (SAXException saxe)
        {             
            throw new AgentMgrCommException(saxe);
        }
        catch (JAXRPCException jaxe)
        {            
            throw new AgentMgrCommException(jaxe);
        }

        // Cache the port, and create a hash for it's operations

        m_ports.addElement(portDesc);

        Enumeration operations = portDesc.getOperations();

        while (operations.hasMoreElements())
        {
            EncoderDecoder op = (EncoderDecoder)operations.nextElement();

            String key = (portDesc.getPortName() + ":" + op.getOperationName()); 

            m_ops.put(key, op);
        }

        return portDesc;
    }    
    
    public EncoderDecoder lookupOperation(String portName, SOAPEnvelope envelope)
    {
        // Only the operation name comes from the envelope. The caller must supply the port.
        String name = envelope.getOperationName();

        String key = (portName + ":" + name);

        // Returns null when no loaded port defines this operation.
        return((EncoderDecoder)m_ops.get(key));
    }

    public EncoderDecoder lookupOperation(String portName, String opName)
    {
        String key = (portName + ":" + opName);

        return((EncoderDecoder)m_ops.get(key));
    }
    
    /**
     * Returns the port description for the named port.
     * 
     * @param portName Name of the port.
     * @return The port description. If the port is not defined, null.
     */
    public WSDLPortDescription getPort(String portName)
    {
        // Scans in load order, so when a name was loaded twice the first port wins. Returns null
        // when nothing matches.
        for (int i = 0; i < m_ports.size(); i++)
        {
            WSDLPortDescription port = (WSDLPortDescription)m_ports.elementAt(i);
            
            if (port.getPortName().equals(portName))
            {
                return(port);
            }
        }
        
        return(null);
    }
    
    /**
     * Returns an iterator over the port descriptions serviced by this object.
     * 
     * @return Iterator of the port descriptions.
     */
    public Iterator getPorts()
    {
        // Iterates over the live list. Loading another port during iteration makes the iterator
        // fail on its next step.
        return(m_ports.iterator());
    }
}
