package com.syrerio.twg.engine.slp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.MulticastSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Logger;

/**
 * Stand-in for an SLP directory agent (RFC 2608), a server that no registry serves here. It
 * listens on the configured SLP port at its own address, with address reuse, so that it and a
 * service agent of the same machine share the port, and in the SLP multicast group on the
 * configured interface. It acknowledges registrations and deregistrations, answers service,
 * attribute and service type requests sent to it from what is registered, and advertises itself
 * to requests for service:directory-agent, multicast or not. It checks no scopes, and a
 * deregistration removes the whole URL.
 */
public final class DirectoryAgentStandIn {

    private final ServiceUrl url;
    private final int bootTimestamp = (int) (System.currentTimeMillis() / 1000);
    private final DatagramSocket unicastSocket;
    private final MulticastSocket multicastSocket;

    /**
     * The registered services by URL, in the order they came.
     */
    private final Map registrations = Collections.synchronizedMap(new LinkedHashMap());

    public DirectoryAgentStandIn(InetAddress address) throws IOException {
        Configuration configuration = Configuration.getInstance();
        InetAddress group = InetAddress.getByName(Network.MULTICAST_ADDRESS);
        url = new ServiceUrl("service:directory-agent", address, null, null);
        unicastSocket = new DatagramSocket(null);
        unicastSocket.setReuseAddress(true);
        unicastSocket.bind(new InetSocketAddress(address, configuration.getPort()));
        // Bound to the group address, it receives only what is sent to the group.
        multicastSocket = new MulticastSocket(new InetSocketAddress(group, configuration.getPort()));
        if (configuration.getInterface() != null) {
            multicastSocket.setInterface(configuration.getInterface());
        }
        multicastSocket.joinGroup(group);
        serve(unicastSocket);
        serve(multicastSocket);
    }

    /**
     * The registered URLs, in the order they came.
     */
    public List getRegisteredUrls() {
        synchronized (registrations) {
            return new ArrayList(registrations.keySet());
        }
    }

    public void close() {
        unicastSocket.close();
        multicastSocket.close();
    }

    private void serve(final DatagramSocket socket) {
        Thread thread = new Thread("SLP directory agent stand-in") {
            public void run() {
                byte[] buffer = new byte[65535];
                while (!socket.isClosed()) {
                    try {
                        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                        socket.receive(packet);
                        Message message = Message.valueOf(packet.getData(), packet.getOffset(), packet.getLength());
                        Message reply = message != null ? answer(message) : null;
                        if (reply != null) {
                            byte[] bytes = reply.toByteArray();
                            unicastSocket.send(new DatagramPacket(bytes, bytes.length, packet.getSocketAddress()));
                        }
                    } catch (IOException e) {
                        if (!socket.isClosed()) {
                            Logger.getLogger("com.syrerio.twg.engine.slp").throwing("DirectoryAgentStandIn", "serve", e);
                        }
                    } catch (ServiceLocationException e) {
                        Logger.getLogger("com.syrerio.twg.engine.slp").throwing("DirectoryAgentStandIn", "serve", e);
                    }
                }
            }
        };
        thread.setDaemon(true);
        thread.start();
    }

    private Message answer(Message message) {
        if ((message instanceof ServiceRequest)
                && ((ServiceRequest) message).getServiceType().equalsIgnoreCase("service:directory-agent")) {
            return new DirectoryAgentAdvertisement(message, Request.OK, bootTimestamp, url, Configuration.getInstance().getScopes(), null);
        }
        if (message.isMulticast()) {
            return null;
        }
        if (message instanceof ServiceRegistration) {
            ServiceRegistration registration = (ServiceRegistration) message;
            UrlEntry entry = registration.getUrlEntry();
            registrations.put(entry.getUrl(), new Service(entry.getUrl(), entry.getLifetime(), registration.getAttributes(), entry.getAuthenticationBlocks()));
            return new ServiceAcknowledge(message, Request.OK);
        }
        if (message instanceof ServiceDeregister) {
            registrations.remove(((ServiceDeregister) message).getUrlEntry().getUrl());
            return new ServiceAcknowledge(message, Request.OK);
        }
        if (message instanceof ServiceRequest) {
            ServiceRequest request = (ServiceRequest) message;
            return request.reply(registered(request.getServiceType()));
        }
        if (message instanceof AttributeRequest) {
            AttributeRequest request = (AttributeRequest) message;
            Set tags = new TreeSet(ServiceLocation.COMPARATOR);
            tags.addAll(request.getTags());
            List attributes = new ArrayList();
            for (Iterator i = registered(request.getUrl()).iterator(); i.hasNext();) {
                for (Iterator a = ((Service) i.next()).getAttributes().iterator(); a.hasNext();) {
                    Attribute attribute = (Attribute) a.next();
                    if (tags.isEmpty() || tags.contains(attribute.getTag())) {
                        attributes.add(attribute);
                    }
                }
            }
            return new AttributeReply(request, Request.OK, attributes);
        }
        if (message instanceof ServiceTypeRequest) {
            String namingAuthority = ((ServiceTypeRequest) message).getNamingAuthority();
            Set serviceTypes = new TreeSet(ServiceLocation.COMPARATOR);
            for (Iterator i = registered(null).iterator(); i.hasNext();) {
                try {
                    ServiceUrl registered = new ServiceUrl(((Service) i.next()).getUrl());
                    String authority = registered.getNamingAuthority();
                    if ((namingAuthority == null) || namingAuthority.equalsIgnoreCase(authority == null ? "" : authority)) {
                        serviceTypes.add(registered.getServiceType());
                    }
                } catch (MalformedURLException e) {
                    Logger.getLogger("com.syrerio.twg.engine.slp").throwing("DirectoryAgentStandIn", "answer", e);
                }
            }
            return new ServiceTypeReply(message, Request.OK, serviceTypes);
        }
        return null;
    }

    /**
     * The registered services of the URL, or of the service type (a URL that goes on after it with
     * ':'), or all for null.
     */
    private List registered(String urlOrType) {
        List found = new ArrayList();
        synchronized (registrations) {
            for (Iterator i = registrations.values().iterator(); i.hasNext();) {
                Service service = (Service) i.next();
                String url = service.getUrl();
                if ((urlOrType == null) || url.equalsIgnoreCase(urlOrType)
                        || (url.regionMatches(true, 0, urlOrType, 0, urlOrType.length())
                                && (url.length() > urlOrType.length()) && (url.charAt(urlOrType.length()) == ':'))) {
                    found.add(service);
                }
            }
        }
        return found;
    }
}
