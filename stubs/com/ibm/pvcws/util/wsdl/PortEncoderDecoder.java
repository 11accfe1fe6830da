package com.ibm.pvcws.util.wsdl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Stand-in for the web services runtime's PortEncoderDecoder, with only the members this project
 * calls. It parses a WSDL 1.1 document with the JDK's XML parser and describes its first port: the
 * port's name, and one EncoderDecoder per operation of the port's binding. A document with no
 * service port describes its first port type instead. It does no data binding, so the class loader
 * and the flag are not used.
 */
public class PortEncoderDecoder
{
    static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/";

    private final String portName;
    private final Vector operations = new Vector();

    public PortEncoderDecoder(InputStream is, ClassLoader classLoader, boolean flag)
            throws IOException, SAXException, NoSuchFieldException, ClassNotFoundException
    {
        Document wsdl = parse(is);
        Element port = first(wsdl, "port", null);
        Element owner;
        if (port != null)
        {
            portName = port.getAttribute("name");
            String binding = port.getAttribute("binding");
            owner = first(wsdl, "binding", binding.substring(binding.indexOf(':') + 1));
        }
        else
        {
            owner = first(wsdl, "portType", null);
            portName = owner == null ? null : owner.getAttribute("name");
        }
        if (owner == null)
            throw new SAXException("The WSDL document describes no port");
        NodeList ops = owner.getElementsByTagNameNS(WSDL_NS, "operation");
        for (int i = 0; i < ops.getLength(); i++)
            operations.addElement(new EncoderDecoder(((Element) ops.item(i)).getAttribute("name")));
    }

    public String getPortName()
    {
        return portName;
    }

    public Enumeration getOperations()
    {
        return operations.elements();
    }

    /**
     * The first WSDL element of the local name, and of the name attribute when one is given.
     */
    private static Element first(Document wsdl, String localName, String name)
    {
        NodeList found = wsdl.getElementsByTagNameNS(WSDL_NS, localName);
        for (int i = 0; i < found.getLength(); i++)
        {
            Element each = (Element) found.item(i);
            if (name == null || name.equals(each.getAttribute("name")))
                return each;
        }
        return null;
    }

    static Document parse(InputStream is) throws IOException, SAXException
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        try
        {
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler(new DefaultHandler());  // throws on errors without printing them
            return builder.parse(is);
        }
        catch (ParserConfigurationException e)
        {
            throw new SAXException(e);
        }
    }
}
