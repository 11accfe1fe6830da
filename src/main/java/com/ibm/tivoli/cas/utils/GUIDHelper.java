package com.ibm.tivoli.cas.utils;

import com.syrerio.agentmgr.util.AmUtils;

/**
 * GUID text helpers.
 */
public class GUIDHelper
{
    private GUIDHelper()
    {
    }

    /**
     * The GUID as the 32 upper-case hex digits that AmUtils.getBytesFromGuid reads, from hex in
     * either case, with or without '-' separators; null stays null.
     *
     * @throws IllegalArgumentException when the text is not 16 bytes of hex
     */
    public static String formatGUID(String guid)
    {
        return guid == null ? null : AmUtils.toHexString(AmUtils.getBytesFromGuid(guid.replace("-", "")));
    }
}
