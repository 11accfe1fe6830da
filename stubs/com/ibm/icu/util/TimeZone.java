package com.ibm.icu.util;

/**
 * Stand-in for ICU4J's com.ibm.icu.util.TimeZone, with only the members this project calls. It
 * hands on to java.util.TimeZone.
 */
public class TimeZone
{
    private final java.util.TimeZone zone;

    private TimeZone(java.util.TimeZone zone)
    {
        this.zone = zone;
    }

    public static TimeZone getDefault()
    {
        return new TimeZone(java.util.TimeZone.getDefault());
    }

    public String getID()
    {
        return zone.getID();
    }
}
