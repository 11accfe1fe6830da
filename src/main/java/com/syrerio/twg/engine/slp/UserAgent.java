package com.syrerio.twg.engine.slp;

import java.net.InetAddress;
import java.util.List;

/**
 * Locates services, attributes, service types and scopes. Each lookup is queued and answered
 * later, on the user agent's own thread, through the listener. Without an address a lookup asks a
 * known directory agent, else multicasts; with one, it asks that address alone. The long forms
 * take addresses (only the first is asked), scopes (null for the configured ones), the multicast
 * wait in seconds (0 for the configured one) and whether to multicast and broadcast.
 */
public interface UserAgent {

    public void locateServices(String serviceType, String searchFilter, LocateServicesListener listener)
        throws NullPointerException, ServiceLocationException;

    public void locateServices(InetAddress address, String serviceType, String searchFilter, LocateServicesListener listener)
        throws NullPointerException, ServiceLocationException;

    public void locateServices(String serviceType, String searchFilter, LocateServicesListener listener, InetAddress[] addresses, List scopes, long maxWait, boolean useMulticast, boolean useBroadcast)
        throws NullPointerException, ServiceLocationException;

    public void locateAttributes(ServiceUrl url, List attributeTags, LocateAttributesListener listener)
        throws NullPointerException, ServiceLocationException;

    public void locateAttributes(InetAddress address, ServiceUrl url, List attributeTags, LocateAttributesListener listener)
        throws NullPointerException, ServiceLocationException;

    public void locateAttributes(ServiceUrl url, List attributeTags, LocateAttributesListener listener, InetAddress[] addresses, List scopes, long maxWait, boolean useMulticast, boolean useBroadcast)
        throws NullPointerException, ServiceLocationException;

    public void locateAttributes(String serviceType, List attributeTags, LocateAttributesListener listener)
        throws NullPointerException, ServiceLocationException;

    public void locateAttributes(InetAddress address, String serviceType, List attributeTags, LocateAttributesListener listener)
        throws NullPointerException, ServiceLocationException;

    public void locateAttributes(String serviceType, List attributeTags, LocateAttributesListener listener, InetAddress[] addresses, List scopes, long maxWait, boolean useMulticast, boolean useBroadcast)
        throws NullPointerException, ServiceLocationException;

    public void locateServiceTypes(String namingAuthority, LocateServiceTypesListener listener)
        throws NullPointerException, ServiceLocationException;

    public void locateServiceTypes(InetAddress address, String namingAuthority, LocateServiceTypesListener listener)
        throws NullPointerException, ServiceLocationException;

    public void locateServiceTypes(String namingAuthority, LocateServiceTypesListener listener, InetAddress[] addresses, List scopes, long maxWait, boolean useMulticast, boolean useBroadcast)
        throws NullPointerException, ServiceLocationException;

    public void locateScopes(LocateScopesListener listener)
        throws NullPointerException, ServiceLocationException;

    public void locateScopes(InetAddress address, LocateScopesListener listener)
        throws NullPointerException, ServiceLocationException;

    public void locateScopes(LocateScopesListener listener, InetAddress[] addresses, long maxWait, boolean useMulticast, boolean useBroadcast)
        throws NullPointerException, ServiceLocationException;
}
