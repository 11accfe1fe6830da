/*
 * Checks GUID conversion between 32-digit hex text and bytes, the duplicate and case rules of
 * appendString, and getMaxReturn. AmUtils and SerializationHelper must agree, since values from
 * one are passed to the other.
 */
package com.syrerio.agentmgr.util;

import static org.junit.jupiter.api.Assertions.*;

import com.syrerio.agentmgr.wsdl.util.SerializationHelper;

import org.junit.jupiter.api.Test;

class AmUtilsTest
{
    @Test
    void guidsAndStringArrays()
    {
        String guid = "0123456789ABCDEFFEDCBA9876543210";
        // Lower-case input is accepted and toHexString gives upper case back; byte 7 holds hex
        // digits 14 and 15, "EF".
        byte[] bytes = AmUtils.getBytesFromGuid(guid.toLowerCase());
        assertEquals((byte) 0xEF, bytes[7]);
        assertEquals(guid, AmUtils.toHexString(bytes));
        assertArrayEquals(new String[] {guid}, SerializationHelper.transformGuids(AmUtils.transformGuids(new String[] {guid})));
        assertThrows(IllegalArgumentException.class, () -> AmUtils.getBytesFromGuid("0123"));
        // Four digits are too short, and G is not a hex digit.
        assertThrows(IllegalArgumentException.class, () -> SerializationHelper.getBytesFromGuid(guid.replace('0', 'G')));

        // The third flag allows duplicates and the fourth makes the match case-sensitive: a
        // refused duplicate returns the same array, and with case ignored "A" matches "a".
        String[] one = AmUtils.appendString("a", null, false, true);
        assertSame(one, AmUtils.appendString("a", one, false, true));
        assertSame(one, AmUtils.appendString("A", one, false, false));
        assertArrayEquals(new String[] {"a", "A"}, AmUtils.appendString("A", one, false, true));
        assertArrayEquals(new String[] {"a", "a"}, SerializationHelper.appendString("a", one, true, true));
        // A negative request falls back to the first value.
        assertEquals(50, AmUtils.getMaxReturn(100, 50));
        assertEquals(100, AmUtils.getMaxReturn(100, -1));
    }
}
