package com.syrerio.agentmgr.resources;

import com.ibm.tivoli.cas.aspects.TracingAspect;
import com.syrerio.agentmgr.resources.ipaddress.IPAddressUtils;
import com.syrerio.agentmgr.resources.ipaddress.InvalidIPAddressException;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.HashSet;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * This class is used to store endpoints ip address and host name information.
 */
public class EndpointIPData
{
    private String m_fqHostName;
    private String m_hostName;
    private HashSet m_ipAddresses = new HashSet();

    // Tracing join point descriptions for the traced methods
    private static final JoinPoint.StaticPart ADD_IP_ADDRESS_JP;
    private static final JoinPoint.StaticPart GET_IP_INFOR_JP;

    /**
     * Builds the tracing join-point descriptors once, when the class loads. Class.forName throws a
     * checked exception, which a static initializer cannot declare, so any failure is passed
     * through rethrow unchanged.
     */
    static
    {
        try
        {
            Factory factory = new Factory("EndpointIPData.java",
                    Class.forName("com.syrerio.agentmgr.resources.EndpointIPData"));
            ADD_IP_ADDRESS_JP = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1-addIPAddress-com.syrerio.agentmgr.resources.EndpointIPData-com.syrerio.agentmgr.resources.IPInfo:-ipInfo:--void-"),
                    42);
            GET_IP_INFOR_JP = factory.makeSJP("method-execution",
                    factory.makeMethodSig("a-getIPInfor-com.syrerio.agentmgr.resources.EndpointIPData-java.net.InetAddress:-ip:-com.syrerio.agentmgr.resources.ipaddress.InvalidIPAddressException:-com.syrerio.agentmgr.resources.IPInfo-"),
                    162);
        }
        catch (Throwable undeclared)
        {
            throw rethrow(undeclared);
        }
    }

    /**
     * Constructor
     */
    EndpointIPData()
    {
    }

    /**
     * This method is used to add an IP address to an endpoint
     * 
     * @param ipInfo An instance of IPInfo that contains IP address information.
     */
    public void addIPAddress(IPInfo ipInfo)
    {
        // The join point is created at most once and shared by both before-advice calls. It is
        // only built when at least one tracing guard is on, so untraced calls allocate nothing.
        JoinPoint joinPoint = null;
        if (TracingAspect.ajc$if_2() || TracingAspect.ajc$if_3())
        {
            TracingAspect aspect = TracingAspect.aspectOf();
            if (joinPoint == null)
            {
                joinPoint = Factory.makeJP(ADD_IP_ADDRESS_JP, this, this, ipInfo);
            }
            aspect.ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$2$7ef4b834(joinPoint);
        }
        if (TracingAspect.ajc$if_5())
        {
            TracingAspect aspect = TracingAspect.aspectOf();
            if (joinPoint == null)
            {
                joinPoint = Factory.makeJP(ADD_IP_ADDRESS_JP, this, this, ipInfo);
            }
            aspect.ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$4$3d2efb87(joinPoint);
        }

        // A null ipInfo is ignored, but the after-returning trace still fires as for a normal add.
        if (ipInfo != null)
        {
            // The set uses IPInfo's own equality, so whether two entries for the same address
            // collapse into one depends on IPInfo.
            m_ipAddresses.add(ipInfo);
        }

        if (TracingAspect.ajc$if_6() || TracingAspect.ajc$if_7())
        {
            TracingAspect.aspectOf()
                    .ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$5$7ef4b834((Object) null, ADD_IP_ADDRESS_JP);
        }
        if (TracingAspect.ajc$if_9())
        {
            TracingAspect.aspectOf()
                    .ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$7$3d2efb87((Object) null, ADD_IP_ADDRESS_JP);
        }
    }

    /**
     * This method returns a list of IP addresses that belong to an endpoint. It returns an empty array if no IP
     * address has been added through calling addIPAddress method.
     * 
     * @return An array of IPInfo instances.
     */
    public IPInfo[] getIPAddresses()
    {
        // The array is sized exactly, and its order follows HashSet iteration, which is
        // unspecified. With no addresses it returns an empty array, never null.
        return (IPInfo[]) m_ipAddresses.toArray(new IPInfo[m_ipAddresses.size()]);
    }

    /**
     * Returns the endpoint's host name. null is returned if the host name is unknown.
     * 
     * @return The host name.
     */
    public String getHostName()
    {
        return m_hostName;
    }

    /**
     * Returns the endpoint's fully qualified host name. null is returned if the host name is unknown.
     * 
     * @return The fully qualified host name.
     */
    public String getFQHostName()
    {
        return m_fqHostName;
    }

    /**
     * This method sets an endpoint's host name.
     * 
     * @param hostName The host name.
     */
    public void setHostName(String hostName)
    {
        m_hostName = hostName;
    }

    /**
     * This method sets an endpoint's fully qualified host name.
     * 
     * @param fqHostName The fully qualified host name.
     */
    public void setFQHostName(String fqHostName)
    {
        m_fqHostName = fqHostName;
    }

    /**
     * This is an EndpointIPData factory based on the caller's host's network interfaces.
     * 
     * @return An instance of EndpointIPData that contains the caller's host's network information.
     * @throws SocketException
     * @throws InvalidIPAddressException
     */
    public static EndpointIPData getInstance() throws SocketException, InvalidIPAddressException
    {
        // Builds the host's data from every non-loopback address on every interface. Names found
        // on the interfaces are kept only while all of them agree. If the local host can be
        // resolved, its names then replace them.
        EndpointIPData ipData = new EndpointIPData();
        String pHostName = null;
        String pFqHostName = null;
        // These conflict flags are never reset. Once two addresses disagree on a name, that name
        // stays null unless the local-host lookup below overrides it.
        boolean hostNameConflict = false;
        boolean canonicalHostNameConflict = false;

        // Get all of the host's network interfaces
        Enumeration niEnum = NetworkInterface.getNetworkInterfaces();
        while (niEnum.hasMoreElements())
        {
            NetworkInterface ni = (NetworkInterface) niEnum.nextElement();

            // Get a list of IP addresses bound to this interface.
            Enumeration ipEnum = ni.getInetAddresses();
            while (ipEnum.hasMoreElements())
            {
                InetAddress ip = (InetAddress) ipEnum.nextElement();

                // If the IP address refers to the "loopback" adapter, then
                // exclude it.
                if (!ip.isLoopbackAddress())
                {
                    // For each IP, add it
                    ipData.addIPAddress(getIPInfor(ip));

                    /*
                     * Now check to see if the host name and canonical host name differ.
                     */

                    // Get the ip in internal name format
                    String ipAddress = ip.getHostAddress();

                    /*
                     * Only do the host name comparison on interfaces which do have a dns name. For example, it is possible
                     * to config the Ethernet interface to give the PC a random IP, but the interface does not really have a
                     * dns name.
                     */

                    // Get the hostname. Check that the host name does not
                    // return the IP
                    // as-is (as it will if a host name does not exist)
                    String hostname = ip.getHostName();
                    // getHostName returns the textual address when no name resolves, so that case
                    // is skipped rather than counted as a conflicting name.
                    if (!hostname.equals(ipAddress))
                    {
                        int idx = hostname.indexOf('.');
                        // Keeps only the first label, e.g. "host1.example.com" becomes "host1".
                        // idx > 0 stops a name that starts with '.' from being cut to an empty
                        // string.
                        if (idx > 0)
                        {
                            hostname = hostname.substring(0, idx);
                        }

                        // The comparison ignores case, so "HOST1" and "host1" do not count as a
                        // conflict.
                        if (pHostName != null && !pHostName.equalsIgnoreCase(hostname))
                        {
                            hostNameConflict = true;
                        }

                        pHostName = hostname;
                    }

                    // Get the canonical (fully-qualified) hostname. Check
                    // that the name
                    // does not return the IP as-is (as it will if a host
                    // name does not exist)
                    String canonicalHostname = ip.getCanonicalHostName();
                    // Same rule as for the short name: a canonical name equal to the address text
                    // means no name was found.
                    if (!canonicalHostname.equals(ipAddress))
                    {
                        if (pFqHostName != null && !pFqHostName.equalsIgnoreCase(canonicalHostname))
                        {
                            canonicalHostNameConflict = true;
                        }

                        pFqHostName = canonicalHostname;
                    }
                }
            }

            // Runs after each interface, so the stored values reflect every address seen so far. A
            // conflict at any point leaves the name null.
            ipData.setFQHostName(canonicalHostNameConflict ? null : pFqHostName);
            ipData.setHostName(hostNameConflict ? null : pHostName);
        }

        // Prefer the local host's names whenever the local host can be resolved.
        try
        {
            // These names override whatever the interface scan produced, including a null left by
            // a conflict.
            pHostName = InetAddress.getLocalHost().getHostName();
            pFqHostName = InetAddress.getLocalHost().getCanonicalHostName();
            if (!IPAddressUtils.isIPv4LiteralAddress(pHostName) && !IPAddressUtils.isIPv6LiteralAddress(pHostName))
            {
                int idx = pHostName.indexOf('.');
                if (idx > 0)
                {
                    pHostName = pHostName.substring(0, idx);
                }
            }
            ipData.setHostName(pHostName);
            ipData.setFQHostName(pFqHostName);
        }
        catch (UnknownHostException ex)
        {
        }
        // If the local host cannot be resolved, the names from the interface scan stand. They may
        // still be null.
        return ipData;
    }

    /**
     * This is an IPInfo factory based on the caller's ip.
     * 
     * @param ip the object to get infor from.
     * @return The IP information of the given address.
     */
    private static IPInfo getIPInfor(InetAddress ip) throws InvalidIPAddressException
    {
        JoinPoint joinPoint = null;
        try
        {
            if (TracingAspect.ajc$if_4())
            {
                TracingAspect aspect = TracingAspect.aspectOf();
                if (joinPoint == null)
                {
                    joinPoint = Factory.makeJP(GET_IP_INFOR_JP, null, null, ip);
                }
                aspect.ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$3$8dcafa00(joinPoint);
            }
            if (TracingAspect.ajc$if_5())
            {
                TracingAspect aspect = TracingAspect.aspectOf();
                if (joinPoint == null)
                {
                    joinPoint = Factory.makeJP(GET_IP_INFOR_JP, null, null, ip);
                }
                aspect.ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$4$3d2efb87(joinPoint);
            }

            // Only the address text and its type are filled in.
            IPInfo ipInfo = new IPInfo();
            // Get the ip in internal name format
            String ipAddress = ip.getHostAddress();
            ipInfo.setIpAddress(ipAddress);
            // Address type: 2 for IPv6, 1 for IPv4
            ipInfo.setIpAddressType(ip instanceof Inet6Address ? IPInfo.V6_ADDRESS : IPInfo.V4_ADDRESS);

            if (TracingAspect.ajc$if_8())
            {
                TracingAspect.aspectOf()
                        .ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$6$8dcafa00(ipInfo, GET_IP_INFOR_JP);
            }
            if (TracingAspect.ajc$if_9())
            {
                TracingAspect.aspectOf()
                        .ajc$afterReturning$com_ibm_tivoli_cas_aspects_TracingAspect$7$3d2efb87(ipInfo, GET_IP_INFOR_JP);
            }
            return ipInfo;
        }
        catch (Exception e)
        {
            if (TracingAspect.ajc$if_14() || TracingAspect.ajc$if_15())
            {
                TracingAspect.aspectOf()
                        .ajc$afterThrowing$com_ibm_tivoli_cas_aspects_TracingAspect$11$a52cf565(e, GET_IP_INFOR_JP);
            }
            // Rethrows the same exception object after the after-throwing trace, so callers see
            // the original type.
            throw e;
        }
    }

    /**
     * Throws any Throwable without declaring it. It never returns. The RuntimeException return
     * type lets callers write "throw rethrow(x)" so the compiler treats the block as ending there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
