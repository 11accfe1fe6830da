/*
 * Round-trips SLP messages through their byte encoding and checks the parsing of attribute lists,
 * service URLs and the configuration. messages builds one message of each kind, with scopes,
 * extensions, authentication blocks and attributes. everyMessageSurvivesItsEncoding decodes each
 * message from a byte array and from a stream and requires the same bytes when it is encoded
 * again. The other tests feed truncated, flagged and malformed bytes to Message.valueOf, and bad
 * text to Attribute.parse and the ServiceUrl constructor, to pin down which exception each input
 * raises.
 */
package com.syrerio.twg.engine.slp;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class MessageTest
{
    /**
     * Scopes used by every message here, and expected back from the configuration, in this order.
     */
    private static final List SCOPES = Arrays.asList("DEFAULT", "TEST");

    static List attributes(String text) throws Exception
    {
        return Attribute.parse(text);
    }

    /** One message of each function, with fields set and, on the first, two extensions. */
    static Message[] messages() throws Exception
    {
        ServiceRequest request = new ServiceRequest("service:printer", SCOPES, "(color=true)", "spi");
        // The first extension is an AttributeListExtension and the second carries only the id
        // 0x8001; both must come back in this order.
        request.addExtension(new AttributeListExtension("", null, null));
        request.addExtension(new Extension(0x8001));
        ServiceUrl da = new ServiceUrl("service:directory-agent://127.0.0.2");
        // One authentication block of six bytes, compared byte for byte after decoding.
        UrlEntry entry = new UrlEntry(7200, "service:printer:lpr://p1:515", Arrays.asList(new Object[] {new byte[] {0, 2, 0, 6, 9, 9}}));
        ServiceRegistration registration = new ServiceRegistration(entry, "service:printer:lpr", SCOPES, attributes("(a=1,2),flag"), null);
        // The fresh flag is set so that its survival can be checked on messages[2].
        registration.setFresh(true);
        // Order matters: the tests below take index 0 as the request, 2 as the registration, and 8
        // and 9 as the service type requests with a null and an empty naming authority.
        return new Message[] {request,
                new ServiceReply(request, 0, Arrays.asList(entry, new UrlEntry(60, "service:printer:lpr://p2", null))),
                registration,
                new ServiceDeregister(SCOPES, entry, Arrays.asList("a")),
                new ServiceAcknowledge(registration, 4),
                new AttributeRequest("service:printer:lpr://p1:515", SCOPES, Arrays.asList("a", "b"), ""),
                new AttributeReply(request, 0, attributes("(a=1,2),(b=x\\2cy),flag")),
                new DirectoryAgentAdvertisement(request, 0, 1234567, da, SCOPES, attributes("(min-refresh-interval=60)")),
                new ServiceTypeRequest(null, SCOPES),
                new ServiceTypeRequest("", SCOPES),
                new ServiceTypeReply(request, 0, Arrays.asList("service:printer:lpr", "service:x")),
                new ServiceAgentAdvertisement(request, new ServiceUrl("service:service-agent://127.0.0.1:14270"), SCOPES, attributes("(owner=tests)"))};
    }

    @Test
    void everyMessageSurvivesItsEncoding() throws Exception
    {
        Message[] messages = messages();
        List<InputStream> streams = new ArrayList<>();
        for (Message message : messages)
        {
            // Decoding and then re-encoding must give the same bytes, which checks every field
            // without naming each one.
            byte[] bytes = message.toByteArray();
            Message copy = Message.valueOf(bytes, 0, bytes.length);
            assertEquals(message.getClass(), copy.getClass());
            assertEquals(message.getTransactionId(), copy.getTransactionId());
            // Every message comes back with language tag en, although none is set here.
            assertEquals("en", copy.getLanguageTag());
            assertArrayEquals(bytes, copy.toByteArray(), message.getName());
            streams.add(new ByteArrayInputStream(bytes));
        }
        // The encodings are joined into one stream, so each valueOf call must read exactly one
        // message and leave the rest unread.
        InputStream stream = new SequenceInputStream(java.util.Collections.enumeration(streams));
        for (Message message : messages)
            assertArrayEquals(message.toByteArray(), Message.valueOf(stream).toByteArray());
        // Reading past the last message raises EOFException instead of returning null.
        assertThrows(EOFException.class, () -> Message.valueOf(stream));

        byte[] bytes = messages[0].toByteArray();
        ServiceRequest request = (ServiceRequest) Message.valueOf(bytes, 0, bytes.length);
        assertEquals("service:printer", request.getServiceType());
        assertEquals(SCOPES, request.getScopes());
        assertEquals("(color=true)", request.getPredicate());
        assertEquals(2, request.getExtensions().size());
        assertTrue(request.getExtensions().get(0) instanceof AttributeListExtension);
        assertEquals(0x8001, ((Extension) request.getExtensions().get(1)).getId());
        // Transaction ids are never zero here and differ from one request to the next.
        assertNotEquals(0, request.getTransactionId());
        assertNotEquals(request.getTransactionId(), new ServiceRequest("x", null, null, null).getTransactionId());

        bytes = messages[2].toByteArray();
        ServiceRegistration registration = (ServiceRegistration) Message.valueOf(bytes, 0, bytes.length);
        assertTrue(registration.isFresh());
        assertEquals(7200, registration.getUrlEntry().getLifetime());
        assertArrayEquals(new byte[] {0, 2, 0, 6, 9, 9}, (byte[]) registration.getUrlEntry().getAuthenticationBlocks().get(0));
        assertEquals("[(a=1,2), flag]", registration.getAttributes().toString());

        bytes = messages[8].toByteArray();
        // A null naming authority and an empty one stay distinct through encoding.
        assertNull(((ServiceTypeRequest) Message.valueOf(bytes, 0, bytes.length)).getNamingAuthority());
        bytes = messages[9].toByteArray();
        assertEquals("", ((ServiceTypeRequest) Message.valueOf(bytes, 0, bytes.length)).getNamingAuthority());
    }

    @Test
    void overflowAndBadMessages() throws Exception
    {
        List entries = new ArrayList();
        for (int i = 0; i < 20; i++)
            entries.add(new UrlEntry(60, "service:printer:lpr://printer" + i + ".example.com", null));
        // Twenty entries make the reply well over 300 bytes.
        byte[] bytes = new ServiceReply(new ServiceRequest("service:printer", null, null, null), 0, entries).toByteArray();

        // Cut at 300 bytes without the overflow flag, the reply is refused as malformed.
        assertThrows(MessageFormatException.class, () -> Message.valueOf(bytes, 0, 300));
        // With the overflow flag set in the header, the same 300 bytes decode to the entries that
        // fit whole.
        Message.setOverflow(bytes, 0, true);
        ServiceReply cut = (ServiceReply) Message.valueOf(bytes, 0, 300);
        assertTrue(cut.isOverflow());
        assertEquals(0, cut.getErrorCode());
        // Some, but not all, of the 20 entries survive the cut.
        assertTrue(cut.getUrlEntries().size() > 0 && cut.getUrlEntries().size() < 20);
        Message.setOverflow(bytes, 0, false);
        assertFalse(Message.valueOf(bytes, 0, bytes.length).isOverflow());

        // Version byte 1 is refused, both from an array and from a stream.
        bytes[0] = 1;
        assertThrows(VersionNotSupportedException.class, () -> Message.valueOf(bytes, 0, bytes.length));
        assertThrows(VersionNotSupportedException.class, () -> Message.valueOf(new ByteArrayInputStream(bytes)));
        bytes[0] = 2;
        // An unknown function id, 99, decodes to null instead of throwing.
        bytes[1] = 99;
        assertNull(Message.valueOf(bytes, 0, bytes.length));
        // Version 2, function 1, and a three-byte length of 20 in a 7-byte buffer: the header
        // claims more bytes than there are.
        assertThrows(MessageFormatException.class, () -> Message.valueOf(new byte[] {2, 1, 0, 0, 20, 0, 0}, 0, 7));
    }

    @Test
    void attributeListsParseAndPrintBack() throws Exception
    {
        // \2c is an escaped comma, and \ff starts an opaque value, here the bytes 0 and 1.
        String text = "(a=1,2),(b=x\\2cy),flag,(c=\\ff\\00\\01),(d=true),(e=-7)";
        List list = Attribute.parse(text);
        assertEquals(Arrays.asList("a", "b", "flag", "c", "d", "e"), list.stream().map(a -> ((Attribute) a).getTag()).toList());
        // Numeric values come back as Integers, not strings.
        assertEquals(Arrays.asList(1, 2), ((Attribute) list.get(0)).getValues());
        assertEquals(Arrays.asList("x,y"), ((Attribute) list.get(1)).getValues());
        assertTrue(((Attribute) list.get(2)).getValues().isEmpty());
        assertArrayEquals(new byte[] {0, 1}, (byte[]) ((Attribute) list.get(3)).getValues().get(0));
        assertEquals(Boolean.TRUE, ((Attribute) list.get(4)).getValues().get(0));
        // Printing the parsed list gives back the exact input text, escapes included.
        assertEquals(text, String.join(",", list.stream().map(Object::toString).toList()));
        assertEquals("(b=x\\2cy)", new Attribute("b", "x,y").toString());
        // Spaces around tags and values are dropped, and escaped parentheses stay escaped when
        // printed.
        assertEquals("[(t=a\\28b\\29,c)]", Attribute.parse(" ( t = a\\28b\\29 , c ) ").toString());
        assertEquals(0, Attribute.parse("").size());

        // Syntax errors raise MessageFormatException: an unclosed parenthesis, a tag with no
        // value, a short escape, a second '=', and a missing comma.
        for (String bad : new String[] {"(a=1", "(a)", "(a=x\\2)", "(a=x=y)", "(a=1)(b=2)"})
            assertThrows(MessageFormatException.class, () -> Attribute.parse(bad), bad);
        // Bad tags raise AttributeFormatException instead: an underscore, a wildcard, an empty
        // tag, and an empty list element.
        for (String bad : new String[] {"(a_b=1)", "a*", "(=1)", " , "})
            assertThrows(AttributeFormatException.class, () -> Attribute.parse(bad), bad);
    }

    @Test
    void serviceUrlsGiveTheirParts() throws Exception
    {
        // The naming authority is the part after the dot in the type, and attributes follow the
        // path after ';'.
        ServiceUrl url = new ServiceUrl("service:management-software.IBM:director-server://host1:4711/path;owner=me;secure");
        assertEquals("service:management-software.IBM:director-server", url.getServiceType());
        assertEquals("IBM", url.getNamingAuthority());
        assertEquals("host1", url.getHost());
        assertEquals(4711, url.getPort());
        assertEquals("[(owner=me), secure]", url.getAttributes().toString());

        // A bracketed IPv6 host keeps its brackets, a missing port gives -1, and a type with no
        // dot has a null naming authority.
        url = new ServiceUrl("service:printer:lpr://[::1]");
        assertEquals("service:printer:lpr", url.getServiceType());
        assertNull(url.getNamingAuthority());
        assertEquals("[::1]", url.getHost());
        assertEquals(-1, url.getPort());
        // Built from a type, an address and a port, the URL prints the address in dotted form.
        assertEquals("service:service-agent://127.0.0.1:14270",
                new ServiceUrl("service:service-agent", java.net.InetAddress.getByName("127.0.0.1"), 14270, null).toString());

        // Each string is refused for one reason: a scheme other than service:, an empty type, no
        // "://", a port that is not a number, and a bad attribute tag.
        for (String bad : new String[] {"http://host", "service:://host", "service:printer", "service:printer://host:lpr", "service:p://h;a_b=1"})
            assertThrows(java.net.MalformedURLException.class, () -> new ServiceUrl(bad), bad);
    }

    @Test
    void configurationReadsTheSettingsResource() throws Exception
    {
        Configuration configuration = Configuration.getInstance();
        // These values come from the test settings resource; a multicast TTL of 0 keeps multicasts
        // on this host.
        assertEquals(14270, configuration.getPort());
        assertEquals(java.net.InetAddress.getByName("127.0.0.1"), configuration.getInterface());
        assertEquals(0, configuration.getMulticastTTL());
        assertFalse(configuration.isBroadcastEnabled());
        assertTrue(configuration.isAcceptTcpConnectionsEnabled());
        assertEquals(SCOPES, configuration.getScopes());
        assertEquals("en", configuration.getLanguageTag());
        assertEquals("[(owner=tests), secure]", configuration.getServiceAgentAttributes().toString());
        assertEquals(1400, configuration.getMTU());
        // A language tag with a hyphen is accepted, and one with an underscore is refused.
        Message.verifyLanguageTag("de-CH");
        assertThrows(MessageFormatException.class, () -> Message.verifyLanguageTag("en_US"));
    }
}
