package com.ibm.pvcws.util.wsdl;

import java.io.IOException;
import java.io.InputStream;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Stand-in for the web services runtime's SOAPEnvelope, with only the members this project calls
 * and a constructor that parses an envelope from a stream. The operation is named by the first
 * element in the envelope's Body.
 */
public class SOAPEnvelope
{
    private final String operationName;

    public SOAPEnvelope(InputStream is) throws IOException, SAXException
    {
        Element envelope = PortEncoderDecoder.parse(is).getDocumentElement();
        Element body = firstChild(envelope);
        while (body != null && !"Body".equals(body.getLocalName()))
            body = next(body);
        Element operation = body == null ? null : firstChild(body);
        if (operation == null)
            throw new SAXException("The SOAP envelope has no body entry");
        operationName = operation.getLocalName();
    }

    public String getOperationName()
    {
        return operationName;
    }

    private static Element firstChild(Element parent)
    {
        Node child = parent.getFirstChild();
        return child == null || child instanceof Element ? (Element) child : next(child);
    }

    private static Element next(Node node)
    {
        do
            node = node.getNextSibling();
        while (node != null && !(node instanceof Element));
        return (Element) node;
    }
}
