package com.syrerio.twg.engine.slp;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A service URL (RFC 2609): service:type[.na][:concrete]://host[:port][/path][;attr=value]...
 */
public class ServiceUrl {

    private final String url;
    private final String serviceType;
    private final String namingAuthority;
    private final String host;
    private final int port;
    private final List attributes = new ArrayList();

    /**
     * @throws MalformedURLException if the text is no service URL
     */
    public ServiceUrl(String url) throws MalformedURLException {
        this.url = url;
        int separator = url.indexOf("://");
        if (!url.regionMatches(true, 0, "service:", 0, 8) || (separator <= 8)) {
            throw new MalformedURLException("not a service URL: " + url);
        }
        serviceType = url.substring(0, separator);
        String abstractType = serviceType.substring(8).split(":")[0];
        int dot = abstractType.indexOf('.');
        namingAuthority = dot < 0 ? null : abstractType.substring(dot + 1);

        String[] parts = url.substring(separator + 3).split(";");
        String address = parts[0].split("/")[0];
        int colon = address.lastIndexOf(':');
        if (colon < address.lastIndexOf(']')) {
            colon = -1;
        }
        host = colon < 0 ? address : address.substring(0, colon);
        try {
            port = colon < 0 ? -1 : Integer.parseInt(address.substring(colon + 1));
            for (int i = 1; i < parts.length; i++) {
                int equals = parts[i].indexOf('=');
                attributes.add(equals < 0 ? new Attribute(parts[i], (Object) null)
                        : new Attribute(parts[i].substring(0, equals), parts[i].substring(equals + 1)));
            }
        } catch (IllegalArgumentException e) {
            throw new MalformedURLException("invalid port or attribute in service URL " + url);
        }
    }

    /**
     * The URL of the service type at the address, with the port when it is not null and the path
     * when it is not null.
     */
    public ServiceUrl(String serviceType, InetAddress address, Integer port, String path) throws MalformedURLException {
        this(serviceType + "://" + (address instanceof Inet6Address ? "[" + address.getHostAddress() + "]" : address.getHostAddress())
                + (port != null ? ":" + port : "") + (path != null ? path : ""));
    }

    /**
     * Everything before "://", such as service:printer:lpr.
     */
    public String getServiceType() {
        return serviceType;
    }

    /**
     * The naming authority after the abstract type's '.', or null when there is none.
     */
    public String getNamingAuthority() {
        return namingAuthority;
    }

    public String getHost() {
        return host;
    }

    /**
     * The port, or -1 when the URL names none.
     */
    public int getPort() {
        return port;
    }

    /**
     * The ";tag=value" attributes of the URL, each with one string value, or keywords.
     */
    public List getAttributes() {
        return Collections.unmodifiableList(attributes);
    }

    public String toString() {
        return url;
    }
}
