package com.syrerio.twg.engine.slp;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetAddress;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * Active discovery of the directory agent stand-in when none is predefined (slp-discovery.prop).
 */
class ActiveDiscoveryTest
{
    @Test
    void activeDiscoveryFindsTheDirectoryAgentFromItsAdvertisement() throws Exception
    {
        InetAddress address = InetAddress.getByName("127.0.0.2");
        DirectoryAgentStandIn directoryAgent = new DirectoryAgentStandIn(address);
        try
        {
            assertTrue(ServiceLocation.getServiceAgent().registerWith("127.0.0.2", true));
            ServiceLocation.getUserAgent();
            // Counting starts after registration, so only the multicasts of the two lookups below
            // are counted.
            DirectoryAgentTest.Multicasts multicasts = DirectoryAgentTest.watchMulticasts();

            ServiceTypeRequest request = new ServiceTypeRequest(null, null);
            ServiceTypeReply reply = (ServiceTypeReply) DirectoryAgent.locate(request);
            assertEquals(Set.of(address), request.getReplies().keySet());
            assertTrue(reply.getServiceTypes().contains("service:management-software.IBM:director-server"), reply.getServiceTypes().toString());
            // The first lookup sends exactly one multicast.
            assertEquals(1, multicasts.sent().size());

            assertNotNull(DirectoryAgent.locate(new ServiceTypeRequest(null, null)));
            // The count is still one after the second lookup, so that lookup needed no new
            // discovery.
            assertEquals(1, multicasts.sent().size());
        }
        finally
        {
            directoryAgent.close();
        }
    }
}
