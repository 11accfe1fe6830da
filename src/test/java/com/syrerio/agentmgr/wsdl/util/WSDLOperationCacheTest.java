/*
 * Checks that WSDLOperationCache reads WSDL documents from the classpath, a stream or a file,
 * registers a port for each document, and finds operations by name or from a SOAP envelope. Ports
 * build up across loads and are listed in load order; a missing or malformed document is refused
 * and registers nothing.
 */
package com.syrerio.agentmgr.wsdl.util;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.pvcws.util.wsdl.SOAPEnvelope;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class WSDLOperationCacheTest
{
    private static InputStream text(String xml)
    {
        return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Builds a minimal SOAP envelope whose body element is named after the operation, in a
     * namespace of its own.
     */
    private static SOAPEnvelope envelope(String operation) throws Exception
    {
        return new SOAPEnvelope(text("<s:Envelope xmlns:s='http://schemas.xmlsoap.org/soap/envelope/'><s:Header/>"
                + "<s:Body><e:" + operation + " xmlns:e='urn:echo'><text>hi</text></e:" + operation + "></s:Body></s:Envelope>"));
    }

    @Test
    void portsLoadAndTheirOperationsAreFound() throws Exception
    {
        WSDLOperationCache cache = new WSDLOperationCache();
        WSDLPortDescription echo = cache.loadAsResource("wsdl/Echo.wsdl");
        assertEquals("EchoPort", echo.getPortName());
        for (String name : new String[] {"echo", "ping"})
        {
            assertEquals(name, cache.lookupOperation("EchoPort", name).getOperationName());
            // Lookup by envelope finds the operation from the body element's name and returns the
            // very same description as lookup by name.
            assertSame(cache.lookupOperation("EchoPort", name), cache.lookupOperation("EchoPort", envelope(name)));
        }
        assertNull(cache.lookupOperation("EchoPort", "missing"));
        assertSame(echo, cache.getPort("EchoPort"));

        // A document with only a portType registers its port under the portType name, Admin, and
        // leaves the EchoPort operations in place.
        WSDLPortDescription admin = cache.load(text("<definitions xmlns='http://schemas.xmlsoap.org/wsdl/'>"
                + "<portType name='Admin'><operation name='reset'/></portType></definitions>"));
        assertEquals("reset", cache.lookupOperation("Admin", "reset").getOperationName());
        assertNotNull(cache.lookupOperation("EchoPort", "echo"));
        List<Object> ports = new ArrayList<>();
        cache.getPorts().forEachRemaining(ports::add);
        // getPorts lists ports in the order they were loaded.
        assertEquals(List.of(echo, admin), ports);
        assertNull(cache.getPort("Other"));

        // The same resource read through a file path gives the same port name.
        String file = Paths.get(getClass().getResource("/wsdl/Echo.wsdl").toURI()).toString();
        assertEquals("EchoPort", new WSDLOperationCache().loadFromFile(file).getPortName());
    }

    @Test
    void missingAndBrokenDocumentsAreRefused() throws Exception
    {
        WSDLOperationCache cache = new WSDLOperationCache();
        // A missing resource raises FileNotFoundException; XML that does not parse and a
        // definitions element with no port type both raise AgentMgrCommException, and none of them
        // adds a port.
        assertThrows(FileNotFoundException.class, () -> cache.loadAsResource("wsdl/Missing.wsdl"));
        assertThrows(AgentMgrCommException.class, () -> cache.load(text("<definitions><port")));
        assertThrows(AgentMgrCommException.class, () -> cache.load(text("<definitions xmlns='http://schemas.xmlsoap.org/wsdl/'/>")));
        assertFalse(cache.getPorts().hasNext());
    }
}
