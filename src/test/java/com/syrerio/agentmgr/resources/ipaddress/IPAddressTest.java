/*
 * Checks address parsing and normalisation: IPInfo stores text under IPAddressHandler's rules, so
 * IPv4 loses leading zeros and IPv6 is expanded to eight lower-case groups. It also covers refusal
 * of malformed text and the byte and int forms in IPAddressUtils.
 */
package com.syrerio.agentmgr.resources.ipaddress;

import static org.junit.jupiter.api.Assertions.*;

import com.syrerio.agentmgr.resources.IPInfo;

import org.junit.jupiter.api.Test;

class IPAddressTest
{
    /**
     * Round-trips the text through IPInfo's setter and getter, which is where the normalised form
     * appears.
     */
    private static String normalised(String text) throws InvalidIPAddressException
    {
        IPInfo info = new IPInfo();
        info.setIpAddress(text);
        return info.getIpAddress();
    }

    @Test
    void addressesNormalise() throws Exception
    {
        assertEquals("192.168.1.10", normalised("192.168.001.010"));
        assertEquals("2001:db8:0:0:8:800:200c:417a", normalised("2001:DB8::8:800:200C:417A"));
        assertEquals("0:0:0:0:0:0:0:1", normalised("::1"));
        // A zone suffix such as %eth0 is dropped.
        assertEquals("fe80:0:0:0:0:0:0:1", normalised("fe80::1%eth0"));
        // An IPv4-compatible address stays IPv6, with 10.0 written as a00 and 0.1 as 1, while the
        // IPv4-mapped ::ffff: form comes back as plain IPv4.
        assertEquals("0:0:0:0:0:0:a00:1", normalised("::10.0.0.1"));
        assertEquals("10.0.0.1", normalised("::ffff:10.0.0.1"));
        assertEquals("1:2:3:4:5:6:7:0", normalised("1:2:3:4:5:6:7::"));
        assertEquals(IPInfo.V6_ADDRESS, IPInfo.toIpAddressType("::1"));
        assertEquals(IPInfo.V4_ADDRESS, IPInfo.toIpAddressType("10.0.0.1"));
    }

    @Test
    void textThatIsNoAddressIsRefused()
    {
        // Covers an octet over 255, wrong group counts, two :: runs, a group over four hex digits,
        // IPv4 text before ::, and a leading single colon; each text is also the failure message.
        for (String bad : new String[] {"256.1.1.1", "1.2.3", "1.2.3.4.5", "a.b.c.d", "", "host",
                "1::2::3", "12345::", "1.2.3.4::", "1:2:3:4:5:6:7:8:9", "1:2:3:4:5:6:7", "1:2:3:4:5:6:7:8::", ":1::"})
        {
            assertThrows(InvalidIPAddressException.class, () -> new IPAddressHandler(bad), bad);
        }
    }

    @Test
    void numericForms()
    {
        byte[] v4 = {10, 0, 0, (byte) 200};
        assertArrayEquals(v4, IPAddressUtils.intToNumericFormatV4(IPAddressUtils.numericToIntFormatV4(v4)));
        // Packing puts the first byte lowest: 10 lands in the low byte (0x0a) and 200 in the high
        // byte (0xc8), giving 0xc800000a; three bytes are refused.
        assertEquals(0xc800000a, IPAddressUtils.numericToIntFormatV4(v4));
        assertThrows(IllegalArgumentException.class, () -> IPAddressUtils.numericToIntFormatV4(new byte[3]));

        byte[] compatible = IPAddressUtils.textToNumericFormatV6("::10.0.0.200");
        assertTrue(IPAddressUtils.isIPv4CompatibleAddress(compatible));
        assertFalse(IPAddressUtils.isIPv4MappedAddress(compatible));
        assertNull(IPAddressUtils.convertFromIPv4MappedAddress(compatible));
        // Setting bytes 10 and 11 to 0xff turns the compatible form into the mapped one, which
        // then converts back to the four IPv4 bytes.
        compatible[10] = compatible[11] = (byte) 0xff;
        assertArrayEquals(v4, IPAddressUtils.convertFromIPv4MappedAddress(compatible));

        assertTrue(IPAddressUtils.isIPv4LiteralAddress("10.0.0.200"));
        assertFalse(IPAddressUtils.isIPv4LiteralAddress("::1"));
        assertTrue(IPAddressUtils.isIPv6LiteralAddress("::1"));
        assertFalse(IPAddressUtils.isIPv6LiteralAddress("10.0.0.200"));
    }
}
