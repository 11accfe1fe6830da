/*
 * Checks that the endpoint description built for this machine takes its OS type, architecture and
 * version from the JVM system properties, gives its id as upper-case hex, and reports every
 * non-loopback address of every network interface. It also pins the version and fixpack parsers
 * and the maps from OS name and architecture.
 */
package com.syrerio.agentmgr.resources;

import static org.junit.jupiter.api.Assertions.*;

import com.syrerio.agentmgr.resources.ipaddress.IPAddressHandler;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class DescriptionHelperTest
{
    @Test
    void theEndpointDescriptionDescribesThisMachine() throws Exception
    {
        // A 16-byte id with only the first and last bytes set: 0xab and 1 become "AB" and "01"
        // around thirty zeros, 32 hex digits in all.
        byte[] nid = new byte[16];
        nid[0] = (byte) 0xab;
        nid[15] = 1;
        EndpointDescription d = DescriptionHelper.getEndpointDescription(nid);
        assertEquals("AB000000000000000000000000000001", d.getEndpointID());
        assertEquals(EndpointDescription.toOsType(System.getProperty("os.name")), d.getOsType());
        assertEquals(EndpointDescription.toOsArch(System.getProperty("os.arch")), d.getOsArchitecture());
        assertEquals(DescriptionHelper.parseVersion(System.getProperty("os.version"))[0], d.getOsVersion());

        // The expected set comes from the JDK's interface list, normalised by IPAddressHandler, so
        // the comparison does not depend on how each address is written.
        Set<String> expected = new HashSet<>();
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
            for (InetAddress ip : Collections.list(ni.getInetAddresses()))
                if (!ip.isLoopbackAddress())
                    expected.add(new IPAddressHandler(ip.getHostAddress()).getInterpretedIPAddress());
        Set<String> reported = new HashSet<>();
        for (IPInfo info : d.getReportedIPAddress())
            reported.add(info.getIpAddress());
        assertEquals(expected, reported);
        assertTrue(d.toString().startsWith("Endpoint ID = AB000000000000000000000000000001; "));

        // The text form may use lower case and dashes and still gives the same id, while a string
        // too short for 16 bytes is refused.
        assertEquals("AB000000000000000000000000000001",
                DescriptionHelper.getEndpointDescription("ab000000-0000-0000-0000-000000000001").getEndpointID());
        assertThrows(IllegalArgumentException.class, () -> DescriptionHelper.getEndpointDescription("ab00"));
    }

    @Test
    void versionsAndOsNamesMap()
    {
        // parseVersion returns four ints: missing parts become 0, a fourth part of 20090 comes
        // back as 0 while 4 is kept, and null gives -1 in each place.
        assertArrayEquals(new int[] {2, 6, 0, 0}, DescriptionHelper.parseVersion("Linux 2.6"));
        assertArrayEquals(new int[] {1, 2, 3, 0}, DescriptionHelper.parseVersion("1.2.3.20090"));
        assertArrayEquals(new int[] {1, 2, 3, 4}, DescriptionHelper.parseVersion("1.2.3.4"));
        assertArrayEquals(new int[] {7, 0, 0, 0}, DescriptionHelper.parseVersion("7"));
        assertArrayEquals(new int[] {-1, -1, -1, -1}, DescriptionHelper.parseVersion(null));
        // "6.1.0.FP2" yields FP2; with no fixpack part the result is an empty string, not null.
        assertEquals("FP2", DescriptionHelper.parseStringFixpack("6.1.0.FP2"));
        assertEquals("", DescriptionHelper.parseStringFixpack("6.1.0"));
        assertEquals(EndpointDescription.TYPE_Windows_XP, EndpointDescription.toOsType("Windows XP"));
        assertEquals(EndpointDescription.TYPE_Solaris, EndpointDescription.toOsType("Solaris"));
        assertEquals(EndpointDescription.ARCH_POWER, EndpointDescription.toOsArch("ppc64"));
        // An OS name with no mapping gives 0.
        assertEquals(Arrays.asList(36, 0), Arrays.asList(EndpointDescription.toOsType("Linux"), EndpointDescription.toOsType("Plan9")));
    }
}
