/*
 * Starts one service agent and one user agent in this JVM and registers two services: a printer,
 * and a service whose attribute value is 3000 characters long. Each kind of lookup is then checked
 * against them, for services, attributes, service types and scopes, by unicast to loopback or by
 * multicast. Every lookup hands its result to a Results listener, whose one-slot queue a test
 * drains with next before it starts another lookup. The agents and the host name are static fields
 * that start sets once, so all tests share the same registrations.
 */
package com.syrerio.twg.engine.slp;

import static org.junit.jupiter.api.Assertions.*;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A service agent and a user agent of this JVM, on loopback (slp-test.prop).
 */
class AgentsTest
{
    /**
     * Service type the printer is registered under; its URL is this type, then "://", then the
     * local host name.
     */
    private static final String PRINTER = "service:test-printer:lpr";
    private static InetAddress loopback;
    private static ServiceAgent serviceAgent;
    private static UserAgent userAgent;
    /**
     * Local host name, which the registered service URLs carry as their host.
     */
    private static String host;

    /** Collects what each lookup hands its listener. */
    static class Results implements LocateServicesListener, LocateAttributesListener, LocateServiceTypesListener, LocateScopesListener
    {
        /**
         * With capacity one, each result must be taken by next before the next lookup delivers,
         * since add throws IllegalStateException on a full queue.
         */
        private final BlockingQueue<Collection> results = new ArrayBlockingQueue<>(1);
        public void servicesLocated(List services) { results.add(services); }
        public void attributesLocated(List attributes) { results.add(attributes); }
        public void serviceTypesLocated(java.util.Set serviceTypes) { results.add(serviceTypes); }
        public void scopesLocated(java.util.Set scopes) { results.add(scopes); }

        Collection next() throws InterruptedException
        {
            // Waits up to 20 seconds, so a lookup that never calls its listener fails here instead
            // of hanging.
            Collection result = results.poll(20, TimeUnit.SECONDS);
            assertNotNull(result, "no result");
            return result;
        }
    }

    @BeforeAll
    static void start() throws Exception
    {
        loopback = InetAddress.getByName("127.0.0.1");
        // While another socket holds the SLP port the service agent cannot start; once it is
        // free, a second try starts it on a Network that works.
        try (DatagramSocket taken = new DatagramSocket(14270))
        {
            // The socket above holds SLP port 14270, so starting the service agent fails; the
            // socket closes at the end of this block.
            assertThrows(ServiceLocationException.class, ServiceLocation::getServiceAgent);
        }
        // A failed start must not block a later one: this call, with the port free, starts the
        // agent the tests share.
        serviceAgent = ServiceLocation.getServiceAgent();
        userAgent = ServiceLocation.getUserAgent();
        host = InetAddress.getLocalHost().getHostName();
        // Tags and values pair by position, giving color=true and pages=120.
        serviceAgent.addService(PRINTER, new Vector<>(Arrays.asList("color", "pages")), Arrays.asList("true", "120"));
        // The 3000-character value is the one aReplyOverTheMtuArrivesWholeOverTcp expects back
        // whole.
        char[] big = new char[3000];
        Arrays.fill(big, 'x');
        serviceAgent.addService("service:test-big", new Vector<>(Arrays.asList("blob")), Arrays.asList(new String(big)));
    }

    private static String text(Collection result)
    {
        return result.toString();
    }

    @Test
    void theEngineStartsOnce() throws Exception
    {
        // Both factory methods return the instances that start created, not new ones.
        assertSame(userAgent, ServiceLocation.getUserAgent());
        assertSame(serviceAgent, ServiceLocation.getServiceAgent());
        // The agent's own URL is built from the local host address, not the host name, followed by
        // the SLP port.
        assertEquals("service:service-agent://" + InetAddress.getLocalHost().getHostAddress() + ":14270", serviceAgent.getUrl().toString());
        assertNotNull(java.util.ResourceBundle.getBundle(ServiceAgentImpl.NLSBundleName).getString(ServiceAgentImpl.SlpErrMsgNlsKey));
    }

    @Test
    void addedServicesLeaveOneServiceAgentEntryWithItsAttributesOnce()
    {
        serviceAgent.addService("service:test-list", List.of("tag"), List.of("value"));
        // Adding a service must not add a second service:service-agent entry.
        assertEquals(1, serviceAgent.getServices("service:service-agent", null, null).size());
        List<String> tags = new ArrayList<>();
        for (Object attribute : serviceAgent.getAttributes())
            tags.add(((Attribute) attribute).getTag());
        // Each attribute tag appears once and in this order, however many services have been
        // added.
        assertEquals(List.of(ServiceAgentImpl.ATTRIBUTE_SERVICE_TYPE, "owner", "secure"), tags);
    }

    @Test
    void servicesAreLocatedByUnicastWithTheirAttributes() throws Exception
    {
        Results results = new Results();
        // Asking for the type service:test-printer finds the registration made under
        // service:test-printer:lpr.
        userAgent.locateServices(loopback, "service:test-printer", null, results);
        List services = (List) results.next();
        assertEquals(1, services.size());
        Service printer = (Service) services.get(0);
        assertEquals(PRINTER + "://" + host, printer.getUrl());
        assertEquals(3600, printer.getLifetime());
        // The attributes print back in registration order, with the values as given.
        assertEquals("[(color=true), (pages=120)]", printer.getAttributes().toString());
    }

    @Test
    void attributesAreLocatedByUrlAndByType() throws Exception
    {
        Results results = new Results();
        userAgent.locateAttributes(loopback, new ServiceUrl(PRINTER + "://" + host), null, results);
        assertEquals("[(color=true), (pages=120)]", text(results.next()));
        // The tag PAGES matches the registered tag pages, so tag matching ignores case, and only
        // that attribute comes back.
        userAgent.locateAttributes(loopback, "service:test-printer", Arrays.asList("PAGES"), results);
        assertEquals("[(pages=120)]", text(results.next()));
    }

    @Test
    void serviceTypesAndScopesAreLocated() throws Exception
    {
        Results results = new Results();
        // A null naming authority asks for every type, including the agent's own type and the
        // director-server type.
        userAgent.locateServiceTypes(loopback, null, results);
        Collection types = results.next();
        assertTrue(types.containsAll(Arrays.asList(PRINTER, "service:test-big", "service:service-agent",
                "service:management-software.IBM:director-server")), types.toString());
        // The naming authority IBM leaves only the type whose name carries .IBM.
        userAgent.locateServiceTypes(loopback, "IBM", results);
        assertEquals("[service:management-software.IBM:director-server]", text(results.next()));
        userAgent.locateScopes(loopback, results);
        // The scopes the agent serves, in this order.
        assertEquals("[DEFAULT, TEST]", text(results.next()));
    }

    @Test
    void servicesAreLocatedByMulticast() throws Exception
    {
        Results results = new Results();
        // With no address the request goes out by multicast; the printer must still be found
        // exactly once.
        userAgent.locateServices("service:test-printer", null, results);
        List services = (List) results.next();
        assertEquals(1, services.size(), services.toString());
        assertEquals(PRINTER + "://" + host, ((Service) services.get(0)).getUrl());
    }

    @Test
    void aReplyOverTheMtuArrivesWholeOverTcp() throws Exception
    {
        Results results = new Results();
        userAgent.locateAttributes(loopback, "service:test-big", null, results);
        List attributes = (List) results.next();
        assertEquals(1, attributes.size());
        // All 3000 characters arrive, although the reply is larger than a single datagram.
        assertEquals(3000, ((String) ((Attribute) attributes.get(0)).getValues().get(0)).length());
    }

    @Test
    void otherScopesAreRefusedByUnicastAndUnansweredByMulticast() throws Exception
    {
        ServiceRequest request = new ServiceRequest("service:test-printer", Arrays.asList("OTHER"), null, null);
        // A unicast request in a scope the agent does not serve gets a reply carrying
        // SCOPE_NOT_SUPPORTED rather than no reply at all.
        ServiceReply reply = (ServiceReply) Network.getInstance().unicast(request, loopback);
        assertEquals(Request.SCOPE_NOT_SUPPORTED, reply.getErrorCode());
        // The error reply keeps the request's transaction id and language tag, which lets the
        // sender match it to the request.
        assertEquals(request.getTransactionId(), reply.getTransactionId());
        assertEquals(request.getLanguageTag(), reply.getLanguageTag());

        Results results = new Results();
        // By multicast the same scope gets no answer, and the listener still receives an empty
        // list.
        userAgent.locateServices("service:test-printer", null, results, null, Arrays.asList("OTHER"), 1, true, false);
        assertTrue(results.next().isEmpty());
        // An unknown type likewise ends in an empty list rather than no call.
        userAgent.locateServices("service:no-such-type", null, results, null, null, 1, true, false);
        assertTrue(results.next().isEmpty());
    }

    @Test
    void missingArgumentsAreRefused()
    {
        Results results = new Results();
        // Each lookup refuses a null service type, address, URL or listener with
        // NullPointerException.
        assertThrows(NullPointerException.class, () -> userAgent.locateServices(null, null, results));
        assertThrows(NullPointerException.class, () -> userAgent.locateServices(null, "service:x", null, results));
        assertThrows(NullPointerException.class, () -> userAgent.locateAttributes((ServiceUrl) null, null, results));
        assertThrows(NullPointerException.class, () -> userAgent.locateServiceTypes(loopback, null, null));
        assertThrows(NullPointerException.class, () -> userAgent.locateScopes(null, results));
    }
}
