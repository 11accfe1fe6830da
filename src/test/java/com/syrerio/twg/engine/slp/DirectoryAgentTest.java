package com.syrerio.twg.engine.slp;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

/**
 * Registration with the directory agent stand-in named as predefined directory agent, and lookups
 * through it (slp-da.prop: no service agent listens on the SLP port).
 */
class DirectoryAgentTest
{
    /** Counts the multicast sends the Network logs. */
    static class Multicasts extends Handler
    {
        final List<String> sent = new ArrayList<>();
        /**
         * Synchronized together with sent, because any thread that logs can publish records.
         */
        public synchronized void publish(LogRecord record)
        {
            // Counts only the multicast-send messages that report an actual send; all other
            // Network messages are ignored.
            if (record.getMessage().startsWith("Network.sendMulticastDatagram") && record.getMessage().contains(": send "))
                sent.add(record.getMessage());
        }
        /**
         * Returns a copy, so callers can read it while further sends are being logged.
         */
        synchronized List<String> sent() { return new ArrayList<>(sent); }
        public void flush() { }
        public void close() { }
    }

    static Multicasts watchMulticasts()
    {
        Multicasts multicasts = new Multicasts();
        Logger logger = Logger.getLogger("com.syrerio.twg.engine.slp");
        // Set to FINE so that fine-level records reach the handler instead of being dropped by the
        // logger.
        logger.setLevel(Level.FINE);
        logger.addHandler(multicasts);
        return multicasts;
    }

    @Test
    void servicesRegisterWithTheDirectoryAgentAndLookupsAskIt() throws Exception
    {
        Multicasts multicasts = watchMulticasts();
        ServiceAgent agent = ServiceLocation.getServiceAgent();
        agent.addService("service:test-printer:lpr", new Vector<>(Arrays.asList("color")), Arrays.asList("true"));
        UserAgent user = ServiceLocation.getUserAgent();
        String printer = "service:test-printer:lpr://" + InetAddress.getLocalHost().getHostName();
        AgentsTest.Results results = new AgentsTest.Results();

        DirectoryAgentStandIn directoryAgent = new DirectoryAgentStandIn(InetAddress.getByName("127.0.0.2"));
        try
        {
            // With false only the added services are registered, not the agent's own
            // service:service-agent URL; the next assertions check both.
            assertTrue(agent.registerWith("127.0.0.2", false));  // as with a local service agent
            List urls = directoryAgent.getRegisteredUrls();
            assertTrue(urls.contains(printer), urls.toString());
            assertFalse(urls.stream().anyMatch(u -> ((String) u).startsWith("service:service-agent:")), urls.toString());
            // With true the agent's own URL is registered as well.
            assertTrue(agent.registerWith("127.0.0.2", true));
            assertTrue(directoryAgent.getRegisteredUrls().contains(agent.getUrl().toString()));

            user.locateServices("service:test-printer", null, results);
            List services = (List) results.next();
            assertEquals(1, services.size());
            assertEquals(printer, ((Service) services.get(0)).getUrl());
            assertEquals("[(color=true)]", ((Service) services.get(0)).getAttributes().toString());
            user.locateServiceTypes("IBM", results);
            assertEquals("[service:management-software.IBM:director-server]", results.next().toString());
            // While the directory agent answers, the lookups send no multicast at all.
            assertEquals(List.of(), multicasts.sent());
        }
        finally
        {
            directoryAgent.close();
        }

        // Once the directory agent is closed, registration with it fails and registerWith returns
        // false.
        assertFalse(agent.registerWith("127.0.0.2", true));
        user.locateServices("service:test-printer", null, results);
        // The lookup falls back to multicast and finds nothing.
        assertTrue(results.next().isEmpty());
        assertFalse(multicasts.sent().isEmpty());
        // The first multicast sent is the ServiceRequest of that lookup.
        assertTrue(multicasts.sent().get(0).contains("send ServiceRequest"), multicasts.sent().toString());
    }

    @Test
    void aServiceAddedWhileTheServicesRegisterLeavesTheRegistrationWhole() throws Exception
    {
        ServiceAgent agent = ServiceLocation.getServiceAgent();
        agent.addService("service:test-renewal:first", new Vector<>(), new Vector<>());
        // Once the first registration is answered, another thread adds a service and is waited for.
        AtomicBoolean added = new AtomicBoolean();
        // publish runs in the thread that logs, so this handler acts inside the registration that
        // logged the received unicast reply.
        Handler adder = new Handler()
        {
            public void publish(LogRecord record)
            {
                // compareAndSet lets only the first received unicast start the adder; later
                // replies pass through untouched.
                if (record.getMessage().startsWith("Network.unicast") && record.getMessage().contains(": received ")
                        && added.compareAndSet(false, true))
                {
                    Thread other = new Thread(() -> agent.addService("service:test-renewal:second", new Vector<>(), new Vector<>()));
                    other.start();
                    // Joining inside the log call holds the registering thread until addService
                    // returns; if addService waited for that registration to finish, the join
                    // would never return.
                    try { other.join(); } catch (InterruptedException e) { throw new IllegalStateException(e); }
                }
            }
            public void flush() { }
            public void close() { }
        };
        Logger logger = Logger.getLogger("com.syrerio.twg.engine.slp");
        logger.setLevel(Level.FINE);
        DirectoryAgentStandIn directoryAgent = new DirectoryAgentStandIn(InetAddress.getByName("127.0.0.2"));
        logger.addHandler(adder);
        try
        {
            assertTrue(agent.registerWith("127.0.0.2", true));
            // The adder ran, so the second service was added while registerWith was still in
            // progress.
            assertTrue(added.get());
        }
        finally
        {
            // Removing the handler stops it from firing in later tests that share the package
            // logger.
            logger.removeHandler(adder);
            directoryAgent.close();
        }
    }
}
