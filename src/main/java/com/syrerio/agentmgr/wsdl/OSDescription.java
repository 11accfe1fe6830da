/*
 * Describes an operating system host as a bean. Element identity, version and certificate data go
 * to the ElementDescriptionImpl superclass, while this class keeps host names, reported IP
 * addresses, device and OS codes, time zone, locale and a mobile flag. Each field is set and read
 * through a matching setter and getter, and only setHostName changes its input, cutting the name
 * at the first dot. toString appends these fields after the superclass text.
 */
package com.syrerio.agentmgr.wsdl;

import com.syrerio.agentmgr.resources.IPInfo;

import java.io.Serializable;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Date;

@SuppressWarnings("serial")
public class OSDescription extends ElementDescriptionImpl implements Serializable
{
    /**
     * When set through setHostName, this holds only the part of the name before the first dot; the
     * canonical name below is stored unchanged.
     */
    private String _hostName;
    private String canonicalHostName;
    private IPInfo[] reportedIPAddress;
    private String deviceType;
    /**
     * These numeric codes are stored as given, with no range check, and read 0 until set.
     */
    private int osType;
    private int osArchitecture;
    private String timeZoneName;
    private String locale;
    private boolean isMobile;
    
    
    public OSDescription()
    {
        super();
    }
    
    
    /** Only part of the arguments are passed on to the superclass; the rest are ignored. */
    public OSDescription(String id,
            String idFormat,
            int agentType,
            int version,
            int majorReleaseNum,
            int minorReleaseNum,
            Date installDate,
            String label,
            String creatorName,
            X509Certificate credentials,
            String classGUID,
            Date createTimestamp,
            Date deleteTimestamp,
            String GUID,
            Date modifyTimestamp,
            CertificateDescription[] certificates) 
    
    throws CertificateEncodingException
    {
        // None of the OS fields are set here, so the strings and the array stay null, the ints 0
        // and isMobile false.
        super(id, idFormat, version, majorReleaseNum, minorReleaseNum,
              installDate, label, credentials, certificates);
    }
    
    //Methods
    public java.lang.String getDeviceType()
    {
        return this.deviceType;
    }
    
    public java.lang.String getCanonicalHostName()
    {
        return this.canonicalHostName;
    }
    
    public java.lang.String getHostName()
    {
        return this._hostName;
    }
    
    /**
     * The getter is named isMobile and the setter setMobile, so JavaBeans introspection sees a
     * boolean property called mobile.
     */
    public boolean isMobile()
    {
        return this.isMobile;
    }
    
    public java.lang.String getLocale()
    {
        return this.locale;
    }
    
    public int getOsType()
    {
        return this.osType;
    }
    
    public int getOsArchitecture()
    {
        return this.osArchitecture;
    }
    
    public IPInfo[] getReportedIPAddress()
    {
        return this.reportedIPAddress;
    }
    
    
    public java.lang.String getTimeZoneName()
    {
        return this.timeZoneName;
    }
    
    
    public void setDeviceType(java.lang.String deviceType)
    {
        this.deviceType = deviceType;
    }
    
    public void setCanonicalHostName(java.lang.String canonicalHostName)
    {
        this.canonicalHostName = canonicalHostName;
    }
    
    public void setMobile(boolean isMobile)
    {
        this.isMobile = isMobile;
    }
    
    
    public void setLocale(java.lang.String locale)
    {
        this.locale = locale;
    }
    
    
    public void setOsType(int osType)
    {
        this.osType = osType;
    }
    
    
    public void setOsArchitecture(int osArchitecture)
    {
        this.osArchitecture = osArchitecture;
    }
    
    
    public void setReportedIPAddress(IPInfo[] reportedIPAddress)
    {
        this.reportedIPAddress = reportedIPAddress;
    }
    
    public void setTimeZoneName(java.lang.String timeZoneName)
    {
        this.timeZoneName = timeZoneName;
    }
    
    
    public void setHostName (java.lang.String value)
    {
        if (value != null)
        {
            // The search finds the first dot; for example host.example.com gives index 4, and the
            // stored name becomes host.
            int index = value.indexOf('.');
        
            // Index 0 (a leading dot, as in .local) and -1 (no dot) both leave the value as it is,
            // so the name is never cut to an empty string.
            if (index > 0)  // Eliminate domain from the name
                value = value.substring (0, index);
        }
        
        // A null argument skips the trimming and clears the field.
        this._hostName = value;
    }
    
    
    /**********************************************************************
     * toString method.
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        // Superclass text comes first, then these fields follow one per line, with unset strings
        // printed as null.
        buf.append(super.toString());
        buf.append("\nhostName = " + this._hostName);
        buf.append("\ncanonicalHostName = " + this.canonicalHostName);
        buf.append("\nreportedIPAddress = " + this.reportedIPAddress);
        buf.append("\ndeviceType = " + this.deviceType);
        buf.append("\nosType = " + this.osType);
        buf.append("\nosArchitecture = " + this.osArchitecture);
        buf.append("\ntimeZoneName = " + this.timeZoneName);
        buf.append("\nlocale = " + this.locale);
        buf.append("\nisMobile = " + this.isMobile);
        return buf.toString();
    }
    
}
