/*
 * Holds a version string for a criterion to compare; nothing checks its Major.Minor.Micro form,
 * and the no-argument constructor leaves it null.
 */
package com.ibm.tivoli.cas.manager.query.agent.client;

/**
 * A version, in the dotted form Major.Minor.Micro.
 */
public class BundleVersion
{
    protected String version;

    public BundleVersion()
    {
    }

    public BundleVersion(String version)
    {
        this.version = version;
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }
}
