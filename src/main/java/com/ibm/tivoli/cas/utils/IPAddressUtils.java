package com.ibm.tivoli.cas.utils;

import java.util.Arrays;

/**
 * Conversions between the text and the numeric (network byte order) forms of IPv4 and IPv6
 * addresses. A text parser gives null for text that is no address.
 */
public class IPAddressUtils
{
    private static final int INADDR4SZ = 4;
    private static final int INADDR6SZ = 16;

    private IPAddressUtils()
    {
    }

    /**
     * The first octet is the least significant byte of src.
     */
    public static byte[] intToNumericFormatV4(int src)
    {
        return new byte[] {(byte) src, (byte) (src >>> 8), (byte) (src >>> 16), (byte) (src >>> 24)};
    }

    /**
     * The reverse of intToNumericFormatV4; addr must hold 4 bytes.
     */
    public static int numericToIntFormatV4(byte[] addr)
    {
        if (addr.length != INADDR4SZ)
            throw new IllegalArgumentException("An IPv4 address has 4 bytes, not " + addr.length);
        return (addr[3] & 0xff) << 24 | (addr[2] & 0xff) << 16 | (addr[1] & 0xff) << 8 | (addr[0] & 0xff);
    }

    /**
     * Four dotted decimal octets, each 0 to 255, such as 199.232.37.230.
     */
    public static byte[] textToNumericFormatV4(String src)
    {
        if (src == null)
            return null;
        String[] parts = src.split("\\.", -1);
        if (parts.length != INADDR4SZ)
            return null;
        byte[] dst = new byte[INADDR4SZ];
        for (int i = 0; i < INADDR4SZ; i++)
        {
            int octet = parts[i].matches("[0-9]{1,3}") ? Integer.parseInt(parts[i]) : 256;
            if (octet > 255)
                return null;
            dst[i] = (byte) octet;
        }
        return dst;
    }

    public static String numericToTextFormatV4(byte[] src)
    {
        return (src[0] & 0xff) + "." + (src[1] & 0xff) + "." + (src[2] & 0xff) + "." + (src[3] & 0xff);
    }

    /**
     * Eight colon-separated hex groups, where one "::" stands for a run of zero groups and the last
     * two groups may be written as a dotted IPv4 address. A zone such as "%eth0" is dropped. An
     * IPv4-mapped address comes back as its 4 IPv4 bytes, any other address as 16 bytes.
     */
    public static byte[] textToNumericFormatV6(String src)
    {
        if (src == null)
            return null;
        int zone = src.indexOf('%');
        if (zone >= 0)
            src = src.substring(0, zone);
        int gap = src.indexOf("::");
        int[] head;
        int[] tail;
        if (gap < 0)
        {
            head = groups(src, true);
            tail = new int[0];
            if (head == null || head.length != INADDR6SZ / 2)
                return null;
        }
        else
        {
            if (src.indexOf("::", gap + 1) >= 0)
                return null;
            head = groups(src.substring(0, gap), false);
            tail = groups(src.substring(gap + 2), true);
            if (head == null || tail == null || head.length + tail.length >= INADDR6SZ / 2)
                return null;
        }
        byte[] dst = new byte[INADDR6SZ];
        for (int i = 0; i < head.length; i++)
        {
            dst[2 * i] = (byte) (head[i] >>> 8);
            dst[2 * i + 1] = (byte) head[i];
        }
        for (int i = 0, at = INADDR6SZ - 2 * tail.length; i < tail.length; i++)
        {
            dst[at + 2 * i] = (byte) (tail[i] >>> 8);
            dst[at + 2 * i + 1] = (byte) tail[i];
        }
        return isIPv4MappedAddress(dst) ? convertFromIPv4MappedAddress(dst) : dst;
    }

    /**
     * The 16-bit groups of colon-separated hex text, a dotted IPv4 last part giving two; null for
     * text that is none.
     */
    private static int[] groups(String text, boolean ipv4Tail)
    {
        if (text.isEmpty())
            return new int[0];
        String[] parts = text.split(":", -1);
        int[] groups = new int[parts.length + 1];
        int count = 0;
        for (int i = 0; i < parts.length; i++)
        {
            if (ipv4Tail && i == parts.length - 1 && parts[i].indexOf('.') >= 0)
            {
                byte[] v4 = textToNumericFormatV4(parts[i]);
                if (v4 == null)
                    return null;
                groups[count++] = (v4[0] & 0xff) << 8 | (v4[1] & 0xff);
                groups[count++] = (v4[2] & 0xff) << 8 | (v4[3] & 0xff);
            }
            else if (parts[i].matches("[0-9a-fA-F]{1,4}"))
                groups[count++] = Integer.parseInt(parts[i], 16);
            else
                return null;
        }
        return Arrays.copyOf(groups, count);
    }

    /**
     * Eight lower-case hex groups without leading zeros, as in 2001:db8:0:0:0:8:200c:417a.
     */
    public static String numericToTextFormatV6(byte[] src)
    {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < INADDR6SZ; i += 2)
        {
            if (i > 0)
                text.append(':');
            text.append(Integer.toHexString((src[i] & 0xff) << 8 | (src[i + 1] & 0xff)));
        }
        return text.toString();
    }

    public static boolean isIPv4LiteralAddress(String src)
    {
        return textToNumericFormatV4(src) != null;
    }

    public static boolean isIPv6LiteralAddress(String src)
    {
        return textToNumericFormatV6(src) != null;
    }

    /**
     * The last 4 bytes of an IPv4-mapped address; null for any other address.
     */
    public static byte[] convertFromIPv4MappedAddress(byte[] addr)
    {
        return isIPv4MappedAddress(addr) ? Arrays.copyOfRange(addr, 12, INADDR6SZ) : null;
    }

    /**
     * ::xx.xx.xx.xx: twelve zero bytes before the IPv4 address.
     */
    public static boolean isIPv4CompatibleAddress(byte[] addr)
    {
        return addr.length == INADDR6SZ && leadingZeros(addr) >= 12;
    }

    /**
     * ::ffff:xx.xx.xx.xx: ten zero bytes, then two 0xff bytes, before the IPv4 address.
     */
    public static boolean isIPv4MappedAddress(byte[] addr)
    {
        return addr.length == INADDR6SZ && leadingZeros(addr) == 10 && addr[10] == (byte) 0xff && addr[11] == (byte) 0xff;
    }

    private static int leadingZeros(byte[] addr)
    {
        int zeros = 0;
        while (zeros < addr.length && addr[zeros] == 0)
            zeros++;
        return zeros;
    }
}
