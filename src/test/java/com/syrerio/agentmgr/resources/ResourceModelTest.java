/*
 * Checks identity, text and error behaviour of the resource model: agents compare by GUID, each
 * description type prints labelled fields in a fixed layout, exceptions pass on their cause's
 * message and trace, and the operational status collector is one shared instance. Most checks
 * match fragments of toString output, so a change to a label or separator there shows up here.
 */
package com.syrerio.agentmgr.resources;

import static org.junit.jupiter.api.Assertions.*;

import com.syrerio.agentmgr.wsdl.CertificateDescription;
import com.syrerio.agentmgr.wsdl.ElementDescription;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

import org.junit.jupiter.api.Test;

class ResourceModelTest
{
    @Test
    void agentsAreTheSameByGuid()
    {
        // Equal GUIDs give equal agents and hash codes; two agents without a GUID are not equal,
        // and such an agent hashes to 0.
        assertEquals(new Agent("G1"), new Agent("G1"));
        assertEquals(new Agent("G1").hashCode(), new Agent("G1").hashCode());
        assertNotEquals(new Agent("G1"), new Agent("G2"));
        assertNotEquals(new Agent(), new Agent());
        assertEquals(0, new Agent().hashCode());

        Agent agent = new Agent("G1");
        // With nothing set, the text still carries the GUID banner and marks the endpoint
        // description as not defined.
        String bare = agent.toString();
        assertTrue(bare.contains("--------------- AGENT [G1] ---------------"));
        assertTrue(bare.contains("EndpointDescription: Not defined."));
        // An empty bundle array still prints its header with index 0; a default access point
        // prints protocol and port 0 and active true, and a default status prints a null report
        // time.
        agent.setBundle(new OSGiBundleDescription[0]);
        agent.setAgentAccessPoints(new AgentAccessPoint[] {new AgentAccessPoint()});
        agent.setAgentOperationalStatus(new AgentOperationalStatus[] {new AgentOperationalStatus()});
        String full = agent.toString();
        assertTrue(full.contains("Installed Bundles[0]:"));
        assertTrue(full.contains("AccessPoint[0] = Protocol = 0; Contact Port = 0; Active = true;"));
        assertTrue(full.contains("AgentOperationalStatus[0]: Report Time = null; Status = 0;"));
    }

    @Test
    void descriptionsPrintTheirParts() throws Exception
    {
        // The printed text shows the first number as version 1, the second as major release 2 and
        // the fourth as fixpack 4, and the COMMON_ENDPOINT type as 1.
        AgentDescription agent = new AgentDescription("A1", "GUID", AgentDescription.COMMON_ENDPOINT, 1, 2, 3, 4,
                null, "label", "vendor", "17", "me", null, null, null, new Property[] {new Property("color", "red")});
        String text = agent.toString();
        assertTrue(text.startsWith("Agent ID = A1; ID Format = GUID; Version = 1; Major Release Number = 2;"));
        assertTrue(text.contains("Fixpack = 4; Agent Type = 1;"));
        assertTrue(text.contains("Custom Properties[0]: color = red"));

        com.syrerio.agentmgr.wsdl.AgentDescription element = new com.syrerio.agentmgr.wsdl.AgentDescription();
        // The element is set through its ElementDescription type, so GUID and certificates are
        // reached through that supertype and still appear in the element's toString, one field per
        // line.
        ElementDescription described = element;
        described.setGUID("G9");
        described.setCertificates(new CertificateDescription[] {new CertificateDescription("77", null, null, null, "CN=x", null, null, null)});
        assertTrue(element.toString().contains("\nGUID = G9\n"));
        assertTrue(element.toString().contains("\nSerial Number = 77\n"));

        // A status report built with only a type prints that type and the null report time.
        assertEquals("Update Type = start; Report Time = null\n", new StatusReport(StatusReport.START, null, null, null, null, null).toString());
        ErrorMessage message = new ErrorMessage();
        message.setMessageID("CTGEM0001E");
        // An error message with no ID format set prints the format as -1.
        assertTrue(message.toString().contains("Message ID = CTGEM0001E; Message ID Format = -1;"));
        assertTrue(new EndpointDescription().toString().endsWith("\nIP Addresses: Not defined"));
    }

    @Test
    void exceptionsCarryTheirCause()
    {
        IllegalStateException cause = new IllegalStateException("disk full");
        // Built from a cause alone, the exception takes the cause's message; given its own text,
        // that text is used.
        CommonException common = new CommonException(cause);
        assertEquals("disk full", common.getMessage());
        assertSame(cause, common.getCause());
        assertEquals("own", new CommonException("own", cause).getMessage());
        assertSame(cause, new CertManagementException(cause).getCause());
        StringWriter out = new StringWriter();
        // The printed trace begins with the cause's line, not the wrapper's.
        common.printStackTrace(new PrintWriter(out));
        assertTrue(out.toString().startsWith("java.lang.IllegalStateException: disk full"));

        // System.err is swapped to capture ExceptionChain's output and restored in finally, so
        // later tests write to the real stream even if printing fails.
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed));
        try
        {
            new ExceptionChain(cause).printStackTrace();
        }
        finally
        {
            System.setErr(err);
        }
        String trace = printed.toString();
        // ExceptionChain prints its own class name first and the cause after it.
        assertTrue(trace.startsWith(ExceptionChain.class.getName()));
        assertTrue(trace.contains("java.lang.IllegalStateException: disk full"));
    }

    @Test
    void theOperationalStatusCollectorIsOne()
    {
        // getInstance returns the same object on each call; its start time is set and not in the
        // future, and the status starts as STATUS_UNKNOWN.
        AgentOperationalStatusCollector collector = AgentOperationalStatusCollector.getInstance();
        assertSame(collector, AgentOperationalStatusCollector.getInstance());
        assertNotNull(collector.getTimeStarted());
        assertFalse(collector.getTimeStarted().after(new Date()));
        assertNotNull(collector.getLastBoot());
        assertEquals(AgentOperationalStatus.STATUS_UNKNOWN, collector.getStatus());
    }
}
