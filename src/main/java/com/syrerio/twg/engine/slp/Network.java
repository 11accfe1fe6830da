package com.syrerio.twg.engine.slp;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Logger;

/**
 * <code>Network</code> encapsulates maintenance of network connections
 * and the transmission and receipt of SLPv2 protocol messages across
 * those network connections.  It implements the multicast and unicast
 * operations of SLPv2.  It also implements methods necessary for TCP
 * session connectivity and maintenance for enabling the transmission
 * of large messages over <code>TCP</code>.
 * 
 */
final class Network
{
    /**
     * The IPv4 SLP broadcast address.
     */
    final static String BROADCAST_ADDRESS = "255.255.255.255";
    
    /**
     * The IPv4 SLP multicast address.
     */
    final static String MULTICAST_ADDRESS = "239.255.255.253";

    /**
     * The backlog of pending <code>Socket</code> connection requests.
     */
    private static final int SESSION_BACKLOG = 10;
    
    /**
     * The maximum number of unrecoverable I/O <code>Exceptions</code> that can
     * occur before I/O processing is ended.
     */
    private static final int MAXIMUM_IO_EXCEPTIONS = 24;
    
    /**
     * The number of milliseconds to sleep between checking for 
     * unrecoverable I/O <code>Exceptions</code>.
     */
    private static final long IO_EXCEPTION_SLEEP_INTERVAL = 5000;
    
    /**
     * The name of the <code>ThreadGroup</code> containing all threads owned 
     * by the SLPv2 Network instance.
     */
    private static final String THREAD_GROUP_NAME = "SLP";
    
    /**
     * The name of the <code>Thread</code> associated with a 
     * <code>DatagramProcessor</code>.
     */
    private static final String THREAD_NAME_DATAGRAM_PROCESSOR = 
                                                "SLP Datagram Processor";

    /**
     * The name of the <code>Thread</code> associated with a 
     * <code>DatagramReceive</code>.
     */
    private static final String THREAD_NAME_DATAGRAM_RECEIVE = 
                                                "SLP Datagram Receive";

    /**
     * The name of the <code>Timer</code> <code>Thread</code>.
     */
    private static final String THREAD_NAME_DATAGRAM_SEND = 
                                                "SLP Datagram Send";

    /**
     * The name of the multicast <code>DatagramReceive</code> <code>Thread</code>.
     */
    private static final String THREAD_NAME_MULTICAST_RECEIVE = 
                                                "SLP Multicast Receive";
    
    /**
     * The name of the <code>SessionManager</code> <code>Thread</code>.
     */
    private static final String THREAD_NAME_SESSION_MANAGER = 
                                                "SLP Session Manager";
    
    /**
     * The pattern for the name of <code>Session</code> <code>Threads</code>.
     */
    private static final String THREAD_NAME_SESSION_PATTERN =  
                                                "SLP Session <{0}:{1}>";
    
    /**
     * The <code>Configuration</code> information for the SLPv2 engine.
     */
    private static final Configuration CONFIGURATION = 
                                            Configuration.getInstance();
    
    /**
     * A flag that indicates if (true) or isn't (false) high  level debugging 
     * is enabled.
     */
    private static final boolean DEBUG_HIGH = 
                                            CONFIGURATION.isDebugHighEnabled();
    
    /**
     * A flag that indicates if (true) or isn't (false) packet level debugging 
     * is enabled.
     */
    private static final boolean DEBUG_PACKETS = 
                                            CONFIGURATION.isDebugPacketsEnabled();
    
    /**
     * The <code>InetAddress</code> of available local unicast address.
     */
    private static final InetAddress[] LOCAL_ADDRESS = 
                                        CONFIGURATION.getInterfaceSet();

    /**
     * The Maximum Transmission Unit for <code>Datagram</code> <code>Packets</code>.
     */
    private static final int MTU = CONFIGURATION.getMTU();

    /**
     * The Maximum Transmission Unit for receiving <code>Datagram</code> <code>Packets</code>.
     */
    private static final int RECEIVEMTU = CONFIGURATION.getReceiveMTU();
    
    /**
     * The port number to use for all sends or all listens (passive discovery).
     */
    private static final int PORT = CONFIGURATION.getPort();
    
    /**
     * The <code>Network</code> singleton.  
     */
    private static Network instance = null;
    
    /**
     * The <code>Random</code> number generator.
     */
    private static Random random = new Random();

    /**
     * Gets a reference to the <code>Network</code> singleton.
     * 
     * @return the <code>Network</code> singleton.
     */
    static Network getInstance()
    {
        // This returns null until newInstance has completed once. It never creates the instance
        // itself.
        return instance;
    }
    
    /**
     * Ensures creation of one and only one <code>Network</code> instance
     * per SLPv2 engine.
     * 
     * @return the <code>Network</code> object that was created.
     */
    static synchronized Network newInstance()
        throws IOException
    {
        // The method is synchronized so that two first callers cannot both build a Network. If the
        // constructor throws, instance stays null and the next call tries again. A Network closed
        // by a failed startSASockets is replaced the same way.
        Logger.getLogger("com.syrerio.twg.engine.slp").entering("Network", "newInstance");
                
        if (instance == null || instance.shutdown)
            instance = new Network();
        
        Logger.getLogger("com.syrerio.twg.engine.slp").exiting("Network", "newInstance");
        
        return instance;
    }
    
    /**
     * The <code>InetAddress</code> of the IPv4 SLP broadcast address.
     */
    private final InetAddress broadcastAddress;
    
    /**
     * An array of <code>Threads</code>s, one per <code>DatagramSocket</code>,
     * for receiving <code>Datagram</code> <code>Packets</code>.  This
     * array of <code>Threads</code> is used for the reception of SLP
     * <code>Message</code>s.
     */
    private Thread[] datagramReceive;
        
    /**
     * An array of <code>DatagramSockets</code>s, one per available local 
     * unicast address, for the transmission of <code>Datagram</code> 
     * <code>Packets</code>.  This array of <code>DatagramSockets</code> is 
     * used for the transmission of <code>Message</code>s.
     */
    private DatagramSocket[] datagramSocket;
    
    /**
     * The queue of received <code>DatagramPackets</code>.  This queue is
     * drained by the <code>datagramProcessor</code>.
     */
    private final LinkedBlockingQueue<DatagramPacket> datagramReceiveQueue =
                                                new LinkedBlockingQueue<DatagramPacket>();
    
    /**
     * The <code>Thread</code> that drains the 
     * <code>datagramReceiveQueue</code>.
     */
    private Thread datagramProcessor;

    /**
     * The <code>Timer</code> used for delayed <code>Datagram</code>
     * message transmission.
     */
    private final Timer datagramSendQueue =
            new Timer(THREAD_NAME_DATAGRAM_SEND, true);
    
    /**
     * True if this <code>Network</code> object is currently a member of 
     * the SLP IP multicast group.  False otherwise.
     */
    private boolean memberOfMulticastGroup;

    /**
     * The <code>InetAddress</code> of the IPv4 SLP multicast address.
     */
    private final InetAddress multicastAddress;
    
    /**
     * The <code>Thread</code> for receiving <code>Datagram</code> 
     * <code>Packets</code> sent to the SLP IP multicast group.  
     * This is used for the reception of SLP <code>Message</code>s 
     * sent to the SLP IP multicast group.
     */
    private Thread multicastReceive;
        
    /**
     * The <code>MulticastSocket</code> for the transmission and multicast
     * reception of <code>Datagram</code> <code>Packets</code>.   
     * This is used for the transmission of SLP <code>Message</code>s sent to 
     * the SLP IP multicast group.
     */
    private MulticastSocket multicastSocket;
    
    /**
     * The <code>Map</code> containing pending transactions.
     */
    private final Map pendingTransactions = Collections.synchronizedMap(new HashMap());
    
    /**
     * An array of <code>ServerSockets</code>s, one per available local 
     * unicast address, for use in service agent (SA) message exchange.
     * These are used for enabling TCP connections to be established for
     * TCP communication between SLP user agents (UAs) and service agents (SAs).
     */
    private ServerSocket[] serverSocket;

// Session Management:

    /**
     * The array of <code>Threads<code>s, one per available local 
     * unicast address, that are responsible for managing <code>Session</code>s 
     * in order to enable SLP user agent (UA) and service agent (SA) 
     * communication over TCP.
     */
    private Thread[] sessionManager;

    /**
     * The <code>List</code> of TCP <code>Session</code>s currently 
     * in progress.
     */
    private final List sessions = Collections.synchronizedList(new ArrayList());

    /**
     * A <code>Set</code> of <code>Thread</code>s that are waiting on 
     * <code>sleep</code>.  This set of <code>Thread</code>s are carefully
     * examined while the <code>Network</code> object is closing to ensure 
     * that all <code>Thread</code>s are interrupted at close.
     */
    private final Set waitingThreads = Collections.synchronizedSet(new HashSet());

    /**
     * A flag that indicates if shutdown has been requested (true) or not 
     * requested (false).
     */
    private volatile boolean shutdown;
            
    /**
     * The <code>ThreadGroup</code> for all <code>Thread</code>s of this
     * <code>Network</code>.
     */
    private ThreadGroup threadGroup;
    /**
     * Shared by every socket this class opens: -1 means not yet measured. The first socket opened,
     * multicast or unicast, sets it to its own default receive buffer size. Later sockets are
     * enlarged to MTU only when this cached value is smaller, not their own default.
     */
    private static int cachedMTUsize=-1;
    /**
     * Set only after startSASockets has fully succeeded, so a failed start can be tried again.
     * After success, further calls do nothing.
     */
    private boolean startedSASockets;
    
    /**
     * Constructs a <code>Network</code> for sending and receiving
     * SLPv2 protocol messages.
     */
    private Network()
        throws IOException
    {
        Logger.getLogger("com.syrerio.twg.engine.slp").entering("Network", "<init>");

        this.threadGroup = new ThreadGroup(THREAD_GROUP_NAME);
                
        try
        {
            this.broadcastAddress= InetAddress.getByName(BROADCAST_ADDRESS);
            this.multicastAddress= InetAddress.getByName(MULTICAST_ADDRESS);

            // The processor starts before any socket exists. It blocks on the empty queue until
            // the receive threads, started below, begin adding packets.
            this.datagramProcessor = new Thread(this.threadGroup, 
                    new DatagramProcessor(this), THREAD_NAME_DATAGRAM_PROCESSOR);
            
            this.datagramProcessor.setDaemon(true);
            // One step below the receive threads, so receiving is favoured over parsing when both
            // are ready. Thread priority is only a hint to the scheduler.
            this.datagramProcessor.setPriority(Thread.MAX_PRIORITY-1);
            
            this.datagramProcessor.start();
            
            this.datagramSocket = openDatagramSockets();

            // One receive thread for each datagram socket, all named alike and all feeding the one
            // shared queue.
            this.datagramReceive = new Thread[this.datagramSocket.length];
            for(int y=0; y<this.datagramSocket.length; y++)
            {
                this.datagramReceive[y] = new Thread(this.threadGroup, 
                                new DatagramReceive(this,this.datagramSocket[y]), 
                                THREAD_NAME_DATAGRAM_RECEIVE);
                
                this.datagramReceive[y].setDaemon(true);
                this.datagramReceive[y].setPriority(Thread.MAX_PRIORITY);
               
                this.datagramReceive[y].start();
            }
        }
        catch(IOException exception)
        {
            // Whatever was started is torn down before the exception is rethrown. Because of the
            // rethrow, newInstance leaves instance null, and a later call builds a new Network.
            Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network", "<init>", exception);			

            close();
            
            throw exception;
        }
        
        Logger.getLogger("com.syrerio.twg.engine.slp").exiting("Network", "<init>");
    }
    
    /**
     * Opens one <code>DatagramSocket</code> for each configured local address, or a single one on
     * the wildcard address when none is configured. If one cannot be opened, those opened before
     * it are closed.
     */
    private static DatagramSocket[] openDatagramSockets()
        throws IOException
    {
        try {
            // doPrivileged makes the socket creation run with this class's permissions when a
            // security manager is installed. run declares only IOException, so the checked
            // exception that PrivilegedActionException wraps can be cast back and rethrown.
            return (DatagramSocket[]) AccessController.doPrivileged(new PrivilegedExceptionAction()
            {
                public Object run() throws IOException
                {
                     DatagramSocket[] socket;
                     if (LOCAL_ADDRESS != null && LOCAL_ADDRESS.length >= 1) {
                         // open an unicast port on all addresses
                         socket = new DatagramSocket[LOCAL_ADDRESS.length];
                         for (int i = 0; i < LOCAL_ADDRESS.length; i++) {
                             // One socket for each configured local address, each on a port
                             // chosen by the system (0). Replies to what is sent from it come
                             // back to that port and that address.
                             try {
                                 socket[i] = new DatagramSocket(0, LOCAL_ADDRESS[i]);
                             } catch (IOException e) {
                                 // the sockets opened so far are closed
                                 while (--i >= 0) socket[i].close();
                                 throw e;
                             }
                        }
                    } 
                    else { // Indiscriminately pick an address
                        socket = new DatagramSocket[1];
                        // With no configured addresses, a single socket is bound to the
                        // wildcard address.
                        socket[0] = new DatagramSocket(0, null);
                    }
                    return socket;
                }
            });
        }
        catch (PrivilegedActionException e)
        {
            throw (IOException)e.getException();
        }
    }

    /**
     * Start the multicast socket for receiving <code>Datagrams</code>.
     * If this is a service agent socket, the multicast socket also joins
     * the multicast group.
     */
    protected synchronized void startMCSocket(boolean saMulticast) throws IOException {
        // With saMulticast true and service agent mode enabled, the socket binds the SLP port so
        // it receives requests sent to the group. Otherwise it uses an ephemeral port, which
        // serves for sending and for unicast replies to those sends.
        // Of two first multicasts, the second keeps the socket that the first opened. The service
        // agent's socket takes the place of one opened for sending, which is closed.
        if(!saMulticast && this.multicastSocket != null)
            return;
        if(this.multicastSocket != null)
            this.multicastSocket.close();
        try {
            try
            {
                if(saMulticast && CONFIGURATION.isServiceAgentEnabled()) {
                    // open the MulticastSocket on the SLP port
                    this.multicastSocket = (MulticastSocket) AccessController.doPrivileged(new PrivilegedExceptionAction()
                    {
                        public Object run() throws IOException
                        {
                            return new MulticastSocket(PORT);
                        }
                    });
                } 
                else {
                    this.multicastSocket = (MulticastSocket)AccessController.doPrivileged(new PrivilegedExceptionAction()
                    {
                        public Object run() throws IOException
                        {
                            return new MulticastSocket();
                        }
                    });
                }
            }
            catch (PrivilegedActionException e)
            {
                throw (IOException)e.getException();
            }
            
            // Multicast sends leave through the first configured address only. With none
            // configured, the system chooses the interface.
            if(LOCAL_ADDRESS != null && LOCAL_ADDRESS.length > 0 && LOCAL_ADDRESS[0] != null) {
                this.multicastSocket.setInterface(LOCAL_ADDRESS[0]);
            } 
            if (cachedMTUsize == -1) 
                cachedMTUsize = this.multicastSocket.getReceiveBufferSize();		
            if (MTU > cachedMTUsize) 
                this.multicastSocket.setReceiveBufferSize( MTU );

            this.multicastSocket.setTimeToLive(CONFIGURATION.getMulticastTTL());
            
            // Failing to join the group is logged and not fatal. memberOfMulticastGroup then stays
            // false, so close() does not try to leave a group it never joined.
            if(saMulticast && CONFIGURATION.isServiceAgentEnabled()) {
                try {
                    this.multicastSocket.joinGroup(this.multicastAddress);
                    this.memberOfMulticastGroup = true;
                }
                catch(IOException exception) {
                    // unable to join the multicast group -- not fatal, log and go on
                    Logger.getLogger("com.syrerio.twg.engine.slp").fine("Network.startMCSocket: unable to join multicast group " + this.multicastAddress);
                    Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network", "startMCSocket", exception);			
                }
            }
            else
                this.memberOfMulticastGroup = false;

            // Every socket opened here gets its own receive thread, so packets arriving at it
            // reach the shared queue like any others.
            this.multicastReceive = new Thread(this.threadGroup, 
                                               new DatagramReceive(this,this.multicastSocket), 
                                               THREAD_NAME_MULTICAST_RECEIVE);
            
            this.multicastReceive.setDaemon(true);
            this.multicastReceive.setPriority(Thread.MAX_PRIORITY);
            
            this.multicastReceive.start();
       }
        catch(IOException exception)
        {
            // Any other I/O failure closes the new socket before rethrowing, so no receive thread
            // is ever started on it.
            Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network", "startMCSocket", exception);			

            // unable to open multicast socket -- close the socket and rethrow
            if(this.multicastSocket != null)
            {
                try
                {
                    this.multicastSocket.close();
                }
                catch(Exception e)
                {
                }
                // A later multicast then opens a socket again.
                this.multicastSocket = null;
            }
            
            throw exception;
        }
    }

    /** 
     * Starts the Service Agent server socket and its 
     * <code>SessionManager</code>.
     */
    protected void startSASockets() 
        throws IOException
    {
        if(!this.startedSASockets) {
            try
            {
                // Server sockets are opened only when both accepting TCP connections and service
                // agent mode are enabled. Otherwise only multicast is started below.
                if((CONFIGURATION.isAcceptTcpConnectionsEnabled()) 
                        && CONFIGURATION.isServiceAgentEnabled())
                {
                    try
                    {
                        // Create a ServerSocket for each interface (if any)
                        try {
                            if (LOCAL_ADDRESS != null && LOCAL_ADDRESS.length >= 1) {
                                serverSocket = (ServerSocket[]) AccessController.doPrivileged(new PrivilegedExceptionAction()
                                {
                                    public Object run() throws IOException
                                    {
                                        ServerSocket[] server = new ServerSocket[LOCAL_ADDRESS.length];
                                        for (int i = 0; i < LOCAL_ADDRESS.length; i++) {
                                            // All server sockets listen on the SLP port, one for
                                            // each configured address, and hold up to
                                            // SESSION_BACKLOG pending connections each.
                                            try {
                                                server[i] = new ServerSocket(PORT, 
                                                                     SESSION_BACKLOG,
                                                                     LOCAL_ADDRESS[i]);
                                            } catch (IOException e) {
                                                // the ports bound so far are let go
                                                while (--i >= 0) server[i].close();
                                                throw e;
                                            }
                                        } 
                                        return server;
                                    }
                                });
                            }
                            else { // Indiscriminately pick an interface
                                serverSocket = new ServerSocket[1];
                                serverSocket[0] = (ServerSocket) AccessController.doPrivileged(new PrivilegedExceptionAction()
                                {
                                    public Object run() throws IOException
                                    {
                                        return new ServerSocket(PORT,
                                                                SESSION_BACKLOG,
                                                                null);
                                    }
                                });
                            }
                        }
                        catch (PrivilegedActionException e)
                        {
                            throw (IOException)e.getException();
                        }
                        
                        if(LOCAL_ADDRESS != null && LOCAL_ADDRESS.length >= 1) { 
                            this.sessionManager = new Thread[LOCAL_ADDRESS.length];
                            for (int i = 0; i < LOCAL_ADDRESS.length; i++) {
                                // Index i selects the server socket at the same position, so the
                                // two arrays must stay the same length and order.
                                sessionManager[i] = new Thread(threadGroup,
                                                           new SessionManager(this,i),
                                                           THREAD_NAME_SESSION_MANAGER);
                            
                                sessionManager[i].setDaemon(true);
                                sessionManager[i].start();
                            }
                        } 
                        else { 
                            this.sessionManager = new Thread[1];
                            sessionManager[0] = new Thread(threadGroup,
                                                       new SessionManager(this,0),
                                                       THREAD_NAME_SESSION_MANAGER);
                        
                            sessionManager[0].setDaemon(true);
                            sessionManager[0].start();
                    
                        }

                    }
                    catch(IOException exception)
                    {
                        // A server socket failure is logged and swallowed. No SessionManager
                        // threads exist in that case, and multicast is still started.
                        Logger.getLogger("com.syrerio.twg.engine.slp").fine("Network.startSASockets: unable to open server socket on port " + PORT);
                        Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network", "startSASockets", exception);			
    
                        // unable to open server socket -- not fatal, multicast is still started below
                    }
                }
                // A failure here, unlike one with the server sockets, closes the whole Network and
                // is rethrown to the caller. The next newInstance then builds a new Network.
                startMCSocket(true);
            }
            catch(IOException exception)
            {
                Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network", "startSASockets", exception);			

                // close the network if an exception is raised
                close();
                
                throw exception;
            }
            this.startedSASockets = true;
        }
        return;
    }
    
    /**
     * Gets a pending <code>Message</code> with the specified transaction ID.
     *
     * @param xid the transaction ID of the pending <code>Message</code>
     *            to get.
     *
     * @return the pending <code>Message</code> or <code>null</code> if one
     *         does not exist for the specified transaction ID.
     */
    private Message getPendingMessage(short xid)
    {
        if(DEBUG_HIGH)
        {
            Logger.getLogger("com.syrerio.twg.engine.slp").entering("Network", "getPendingMessage", new Short(xid));    
        }
        
        Message message = null;
        
        Short transactionId = new Short(xid);
        
        // A transaction ID of 0 is never stored, by multicast either, so it always yields null
        // here rather than matching some other request.
        if(transactionId.shortValue() != 0)
        {
            message = (Message)this.pendingTransactions.get(transactionId);
        }
        
        if(DEBUG_HIGH)
        {
            Logger.getLogger("com.syrerio.twg.engine.slp").exiting("Network", "getPendingMessage", message);    
        }
            
        return message;
    }
    
    /**
     * Send a datagram to the specified <code>InetAddress</code>.
     * This uses the configured SLP port.
     *
     * @param request the SLP Message to send.
     * @param address <code>InetAddress</code> of the destination.
     *
     * @return true if the <code>request</code> is too big to send
     *         in the current Maximum Transmission Unit.  
     *         For message requests greater than the MTU, the request
     *         should be sent via TCP.
     */
    private boolean sendDatagram(Message request, InetAddress address)
        throws IOException
    {
        if(DEBUG_HIGH)
        {
            Logger.getLogger("com.syrerio.twg.engine.slp").entering("Network", "sendDatagram", new Object[] {new Short(request.getTransactionId()), request.getName(), address});           
        }
        
        boolean overflow = false;

        // The field is copied to a final local so the privileged action can use it. The same
        // packet is sent from every datagram socket, so it leaves once through each configured
        // local address, and null slots are skipped.
        final DatagramSocket[] socket = this.datagramSocket;

        if(DEBUG_HIGH)
        {
            Logger.getLogger("com.syrerio.twg.engine.slp").finer("Network.sendDatagram (xid = " + request.getTransactionId() + "): request = " + request);
        }
    
        byte[] byteArray = request.toByteArray();
        
        // A message longer than MTU is not sent at all here. The true return tells the caller to
        // use TCP instead, which stops the multicast loops. Within this branch the length is at
        // most MTU, so the Math.min below always yields the full length.
        if(byteArray.length <= MTU)
        {		
            if(DEBUG_PACKETS)
            {
                Logger.getLogger("com.syrerio.twg.engine.slp").finer("Network.sendDatagram (xid = " + request.getTransactionId() + "): send packet " + byteArray + ", " + Math.min(byteArray.length, MTU));
            } 

            final DatagramPacket datagramPacket = new DatagramPacket(byteArray,
                                                      Math.min(byteArray.length, MTU), 
                                                      address, 
                                                      PORT);
            
            Logger.getLogger("com.syrerio.twg.engine.slp").fine("Network.sendDatagram (xid = " + request.getTransactionId() + "): send " + request.getName() + " to " + datagramPacket.getAddress() + " port " + datagramPacket.getPort() + " on sockets: " + socket);
            try {
                AccessController.doPrivileged(new PrivilegedExceptionAction()
                {
                    public Object run() throws IOException
                    {
                        for(int i=0; i<socket.length; i++)
                        {
                            if(socket[i] != null)
                                socket[i].send(datagramPacket);
                        }
                        return null;
                    }
                });
            }
            catch (PrivilegedActionException e) {
               throw (IOException)e.getException();
            }
        }
        else // provide the caller a hook, for if, the call should be sent via TCP
        {
            Logger.getLogger("com.syrerio.twg.engine.slp").fine("Network.sendDatagram (xid = " + request.getTransactionId() + "): request " + request.getName() + " is too large (overflow)");
            overflow = true;
        }
        
        if(DEBUG_HIGH)
        {
            Logger.getLogger("com.syrerio.twg.engine.slp").exiting("Network", "sendDatagram", new Object[] {new Short(request.getTransactionId()), new Boolean(overflow)});           
        }
        
        return overflow;
    }

    /**
     * Sends a datagram to the specified <code>InetAddress</code> 
     * over the SLP IP multicast group socket.
     * This uses the configured SLP port.
     *
     * @param request the SLP Message to send.
     * @param address <code>InetAddress</code> of the destination.
     *
     * @return true if the <code>request</code> is too big to send
     *         in the current Maximum Transmission Unit.  
     *         For message requests greater than the MTU, the request
     *         should be sent via TCP.
     */
    private boolean sendMulticastDatagram(Message request, InetAddress address)
        throws IOException
    {
        if(DEBUG_HIGH)
        {
            Logger.getLogger("com.syrerio.twg.engine.slp").entering("Network", "sendMulticastDatagram", new Object[] {new Short(request.getTransactionId()), request.getName(), address});           
        }
        
        boolean overflow = false;
        // The first multicast send without a socket opens a non-service-agent multicast socket on
        // an ephemeral port. If that fails, the error is logged, and the check below then returns
        // false.
        if(this.multicastSocket == null) {
            try {
                startMCSocket(false);
            } catch (IOException iexception) {
                Logger.getLogger("com.syrerio.twg.engine.slp").severe("Network.sendMulticastDatagram: unable to create a multicast socket " + this.multicastAddress);
                Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network", "sendMulticastDatagram", iexception);
            }
        }

        if(this.multicastSocket == null) {
            Logger.getLogger("com.syrerio.twg.engine.slp").fine("Network.sendMulticastDatagram: no multicast socket available");
            // false means "not too large," so the multicast loops keep retrying, and each retry
            // tries to open the socket again.
            return false;
        }
        
        final MulticastSocket socket = this.multicastSocket;

        if(DEBUG_HIGH)
        {
            Logger.getLogger("com.syrerio.twg.engine.slp").finer("Network.sendMulticastDatagram (xid = " + request.getTransactionId() + "): request = " + request);
        }
        
        byte[] byteArray = request.toByteArray();
        
        if(byteArray.length <= MTU)
        {		
            if(DEBUG_PACKETS)
            {
                Logger.getLogger("com.syrerio.twg.engine.slp").finer("Network.sendMulticastDatagram (xid = " + request.getTransactionId() + "): send packet " + byteArray + ", " + Math.min(byteArray.length, MTU));
            } 

            final DatagramPacket datagramPacket = new DatagramPacket(byteArray,
                                                      Math.min(byteArray.length, MTU), 
                                                      address, 
                                                      PORT);
            
            Logger.getLogger("com.syrerio.twg.engine.slp").fine("Network.sendMulticastDatagram (xid = " + request.getTransactionId() + "): send " + request.getName() + " to " + datagramPacket.getAddress() + " port " + datagramPacket.getPort() + " on sockets: " + socket);
            try {
                AccessController.doPrivileged(new PrivilegedExceptionAction()
                {
                    public Object run() throws IOException
                    {
                        if(socket != null) {
                                socket.send(datagramPacket);
                        }
                        return null;
                    }
                });
            }
            catch (PrivilegedActionException e) {
               throw (IOException)e.getException();
            }
        }
        else // provide the caller a hook, for if, the call should be sent via TCP
        {
            Logger.getLogger("com.syrerio.twg.engine.slp").fine("Network.sendMulticastDatagram (xid = " + request.getTransactionId() + "): request " + request.getName() + " is too large (overflow)");
            overflow = true;
        }
        
        if(DEBUG_HIGH)
        {
            Logger.getLogger("com.syrerio.twg.engine.slp").exiting("Network", "sendMulticastDatagram", new Object[] {new Short(request.getTransactionId()), new Boolean(overflow)});           
        }
        
        return overflow;
    }

    /**
     * Ensures multicast of <code>Message</code> <code>request</code> 
     * for a maximum time of <code>CONFIGURATION.getMulticastMaximumWait()</code>
     * seconds sent to the broadcast address and/or the SLP IP 
     * multicast address, as enabled in the configuration.
     * 
     * @param request the <code>Message</code> to multicast.
     * 
     */
    void multicast(Message request)
    {
        if(DEBUG_HIGH)
        {
            Logger.getLogger("com.syrerio.twg.engine.slp").entering("Network", "multicast", new Object[] {new Short(request.getTransactionId()), request.getName()});           
        }
        
        request.setMulticast(true);
        
        Short transactionId = new Short(request.getTransactionId());
        
        // The request is registered for the whole retry window. Replies handled by
        // DatagramProcessor or Session during that time are given this request through
        // getPendingMessage, and replies after the removal below get null. If two multicasts run
        // at the same time with the same ID, the later put replaces the earlier one, and whichever
        // finishes first removes the entry for both.
        if(transactionId.shortValue() != 0)
        {
            this.pendingTransactions.put(transactionId, request);
        }
        
        try
        {
            boolean overflow = false;
            
            final long MAXIMUM_RETRY_INTERVAL = 2000; //milliseconds
            
            long retryInterval = MAXIMUM_RETRY_INTERVAL;
            
            long duration = CONFIGURATION.getMulticastMaximumWait()*1000L; //milliseconds

            long totalTime = 0;
            
            while((!this.shutdown) && (!overflow) && (totalTime < duration))
            {
                if (CONFIGURATION.isBroadcastEnabled()) {
                    overflow = sendDatagram(request, this.broadcastAddress);
                }
                if (CONFIGURATION.isMulticastEnabled()) {
                    overflow = sendMulticastDatagram(request, this.multicastAddress);
                }
                
                if ((!this.shutdown) && (!overflow) && (totalTime < duration))
                {
                    // The thread is registered only around the sleep so that close() can interrupt
                    // it. The shutdown check just above keeps a new sleep from starting after
                    // close() has already run.
                    this.waitingThreads.add(Thread.currentThread());
                    Thread.sleep(Math.min(retryInterval, duration - totalTime));
                    this.waitingThreads.remove(Thread.currentThread());
                
                }

                // As in unicast, totalTime counts the whole interval even when the sleep was
                // clipped to the time left. With a 15 s maximum wait, the message goes out at
                // about 0, 2, 6 and 14 s, the last sleep is 1000 ms, totalTime becomes 30000 and
                // the loop ends near 15 s. A maximum wait of 0 sends nothing at all.
                totalTime += retryInterval;
                retryInterval *= 2;
            }
        }
        catch(IOException exception)
        {
            Logger.getLogger("com.syrerio.twg.engine.slp").severe("Network.multicast (xid = " + request.getTransactionId() + ")");
            Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network", "multicast", exception);
        }
        catch(InterruptedException exception)
        {
            // An interrupt during shutdown is the expected way close() ends the wait, so it is
            // logged only when high debugging is on.
            if(!this.shutdown)
            {
                Logger.getLogger("com.syrerio.twg.engine.slp").severe("Network.multicast (xid = " + request.getTransactionId() + ")");
                Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network", "multicast", exception);
            }
            else
            {
                if(DEBUG_HIGH)
                {
                    Logger.getLogger("com.syrerio.twg.engine.slp").severe("Network.multicast (xid = " + request.getTransactionId() + ")");
                    Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network", "multicast", exception);
                }
            }
        }
        
        // Removal mirrors the put above, so an ID of 0 is skipped here as well.
        if(transactionId.shortValue() != 0)
        {
            this.pendingTransactions.remove(transactionId);
        }
        
        if(DEBUG_HIGH)
        {
            Logger.getLogger("com.syrerio.twg.engine.slp").exiting("Network", "multicast", new Short(request.getTransactionId()));
        }
        
        return;
    }

    /**
     * Ensures multicast of <code>Message</code> <code>request</code> 
     * for a maximum time of <code>"maxWait"</code>
     * seconds sent to the broadcast address and/or 
     * using the SLP IP multicast address. 
     * If maxWait is 0 or less, the 
     * <code>CONFIGURATION.getMulticastMaximumWait()</code> value is used.
     * 
     * @param request the <code>Message</code> to multicast.
     * @param maxWait max wait for this multicast operation.
     * @param usebroadcast whether or not to multicast using the broadcast address.
     * @param usemulticast whether or not to multicast using the SLP multicast address.
     * 
     */
    void multicast(Message request, long maxWait, boolean usebroadcast, boolean usemulticast)
    {
        if(DEBUG_HIGH)
        {
            Logger.getLogger("com.syrerio.twg.engine.slp").entering("Network", "multicast", new Object[] {new Short(request.getTransactionId()), request.getName(), new Long(maxWait), new Boolean(usebroadcast), new Boolean(usemulticast)});           
        }
        
        request.setMulticast(true);
        
        Short transactionId = new Short(request.getTransactionId());
        
        if(transactionId.shortValue() != 0)
        {
            this.pendingTransactions.put(transactionId, request);
        }
        
        try
        {
            boolean overflow = false;
            
            final long MAXIMUM_RETRY_INTERVAL = 2000; //milliseconds
            
            long retryInterval = MAXIMUM_RETRY_INTERVAL;
            
            long duration = 0;

            // maxWait is in seconds, and any value of 0 or below falls back to the configured
            // multicast wait. The retry timing then follows the same doubling shown in the other
            // multicast.
            if(maxWait > 0)
                duration = maxWait*1000; //milliseconds
            else
            {	
                duration = CONFIGURATION.getMulticastMaximumWait()*1000L; //milliseconds
            }

            long totalTime = 0;
            
            while((!this.shutdown) && (!overflow) && (totalTime < duration))
            {
                // The flags passed in replace the configuration switches used by the other
                // multicast. If both are false, nothing is sent, but the loop still sleeps through
                // the whole wait.
                if (usebroadcast) {
                    overflow = sendDatagram(request, this.broadcastAddress);
                }
                if (usemulticast) {
                    overflow = sendMulticastDatagram(request, this.multicastAddress);
                }
                
                if ((!this.shutdown) && (!overflow) && (totalTime < duration))
                {
                    this.waitingThreads.add(Thread.currentThread());
                    Thread.sleep(Math.min(retryInterval, duration - totalTime));
                    this.waitingThreads.remove(Thread.currentThread());
                
                }

                totalTime += retryInterval;
                retryInterval *= 2;
            }
        }
        catch(IOException exception)
        {
            Logger.getLogger("com.syrerio.twg.engine.slp").severe("Network.multicast_ex (xid = " + request.getTransactionId() + ")");
            Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network", "multicast", exception);
        }
        catch(InterruptedException exception)
        {
            if(!this.shutdown)
            {
                Logger.getLogger("com.syrerio.twg.engine.slp").severe("Network.multicast_ex (xid = " + request.getTransactionId() + ")");
                Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network", "multicast", exception);
            }
            else
            {
                if(DEBUG_HIGH)
                {
                    Logger.getLogger("com.syrerio.twg.engine.slp").severe("Network.multicast_ex (xid = " + request.getTransactionId() + ")");
                    Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network", "multicast", exception);
                }
            }
        }
        
        if(transactionId.shortValue() != 0)
        {
            this.pendingTransactions.remove(transactionId);
        }
        
        if(DEBUG_HIGH)
        {
            Logger.getLogger("com.syrerio.twg.engine.slp").exiting("Network", "multicast", new Short(request.getTransactionId()));
        }
        
        return;
    }
    
    /**
     * Sends <code>Message</code> <code>request</code> to the configured
     * SLP port at the specified <code>InetAddress</code> without the
     * expectation of a response.
     *
     * @param request the <code>Message</code> to send.
     * @param address the destination address.
     */
    void unicastReply(Message request, InetAddress address)
        throws ServiceLocationException
    {
        unicastReply(request, address, PORT);
    }
    
    /**
     * Sends <code>Message</code> <code>message</code> to the specified 
     * <code>InetAddress</code> without the expectation of a response.
     *
     * @param message the <code>Message</code> to send.
     * @param address the destination address.
     * @param port the port to send to.
     *
     */
    void unicastReply(Message message, InetAddress address, int port)
    {
        if(DEBUG_HIGH)
        {
            Logger.getLogger("com.syrerio.twg.engine.slp").entering("Network", "unicastReply", new Object[] {new Short(message.getTransactionId()), message.getName(), address, new Integer(port)});           
        }
        
        // The multicast flag is cleared before encoding, as in unicast, send and Session replies.
        message.setMulticast(false);

        final DatagramSocket[] socket = this.datagramSocket;

        try
        {
            if(DEBUG_HIGH)
            {
                Logger.getLogger("com.syrerio.twg.engine.slp").finer("Network.unicastReply (xid = " + message.getTransactionId() + "): message = " + message);
            }
            
            byte[] byteArray = message.toByteArray();
            
            // Only the first MTU bytes of the encoding are sent. The encoded bytes are passed to
            // Message.setOverflow, with true exactly when they exceed MTU, before the packet is
            // built. For example, an 1800-byte reply with an MTU of 1400 goes out as 1400 bytes
            // with true passed.
            Message.setOverflow(byteArray, 0, (byteArray.length > MTU));
            
            if(DEBUG_PACKETS)
            {
                Logger.getLogger("com.syrerio.twg.engine.slp").finer("Network.unicastReply (xid = " + message.getTransactionId() + "): send packet " + byteArray + ", " + Math.min(byteArray.length, MTU));
            }	
            
            final DatagramPacket packet = new DatagramPacket(byteArray, 
                                                             Math.min(byteArray.length, MTU), 
                                                             address, 
                                                             port);

            Logger.getLogger("com.syrerio.twg.engine.slp").finer("Network.unicastReply (xid = " + message.getTransactionId() + "): send packet " + byteArray + ", " + Math.min(byteArray.length, MTU));
    
            try {
            AccessController.doPrivileged(new PrivilegedExceptionAction() {
                public Object run() throws IOException
                {
                    // The reply goes out from every datagram socket, so a peer reachable through
                    // several local addresses may receive one copy from each.
                    for(int i=0; i<socket.length; i++)
                    {
                        if(socket[i] != null)
                        {
                            socket[i].send(packet);
                        }
                    }
                    return null;
                }
            });
            }
            catch (PrivilegedActionException e) {
                throw (IOException)e.getException();
            }
        }
        catch(IOException exception)
        {
            // Send failures are logged only. Callers, including the Reply timer task, never see an
            // exception from this method.
            Logger.getLogger("com.syrerio.twg.engine.slp").severe("Network.unicastReply (xid = " + message.getTransactionId() + ")");
            Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network", "unicastReply", exception);
        }

        if(DEBUG_HIGH)
        {
            Logger.getLogger("com.syrerio.twg.engine.slp").exiting("Network", "unicastReply", new Short(message.getTransactionId()));
        }

        return;
    }

    /**
     * Unicast SLP <code>request</code> <code>Message</code> to the configured
     * SLP port at the specified <code>InetAddress</code>.
     * 
     * @param request the unicast <code>Message</code>
     * @param address the destination address.
     * 
     * @return the reply from the destination address.
     */
    Message unicast(Message request, InetAddress address)
        throws ServiceLocationException
    {
        return unicast(request, address, PORT);
    }
    

    /**
     * Unicast SLP <code>request</code> <code>Message</code> to the specified
     * <code>InetAddress</code>.
     * 
     * @param request the unicast <code>Message</code>
     * @param address the destination address.
     * @param port the destination port.
     * 
     * @return the reply from the destination address.
     */
    Message unicast(Message request, InetAddress address, int port)
        throws ServiceLocationException
    {
        if(DEBUG_HIGH)
        {
            Logger.getLogger("com.syrerio.twg.engine.slp").entering("Network", "unicast", new Object[] 
                         {new Short(request.getTransactionId()), request.getName(), address, new Integer(port)});           
        }
        
        request.setMulticast(false);
        
        Message reply = null;
        DatagramSocket[] socket = null;
        
        try
        {
            // Each unicast opens its own sockets, separate from those watched by the receive
            // threads. The reply is read directly here and never passes through the
            // DatagramProcessor queue. The finally block closes these sockets.
            socket = openDatagramSockets();

            // Only the first socket is measured, but when MTU is larger, every socket in this call
            // is enlarged.
            if (cachedMTUsize == -1) cachedMTUsize = socket[0].getReceiveBufferSize();		
            if (MTU > cachedMTUsize) 
              {
                for (int i = 0; i < socket.length; i++)
                   socket[i].setReceiveBufferSize( MTU );
              }
            
            if(DEBUG_HIGH)
            {
                Logger.getLogger("com.syrerio.twg.engine.slp").finer("Network.unicast (xid = " + request.getTransactionId() + "): request = " + request);
            }
            
            byte[] byteArray = request.toByteArray();
            
            // The request is truncated to MTU in the same way as unicastReply, after
            // Message.setOverflow is given whether it is too long. Unlike sendDatagram, nothing is
            // returned to tell the caller to switch to TCP.
            Message.setOverflow(byteArray, 0, (byteArray.length > MTU));
            
            if(DEBUG_PACKETS)
            {
                Logger.getLogger("com.syrerio.twg.engine.slp").finer("Network.unicast (xid = " + request.getTransactionId() + "): send packet " + byteArray + ", " + Math.min(byteArray.length, MTU));
            }	
            
            final DatagramPacket sendPacket = new DatagramPacket(byteArray, 
                                                                 Math.min(byteArray.length, MTU), 
                                                                 address, 
                                                                 port);
            
            // The receive buffer holds exactly MTU bytes, so a longer reply is cut to MTU before
            // it is parsed.
            byte[] buffer = new byte[MTU];
            
            final DatagramPacket receivePacket = new DatagramPacket(buffer, buffer.length);
            
            final int RETRY_INTERVAL = 2000; //milliseconds
            
            int retryInterval = RETRY_INTERVAL;
            
            long duration = CONFIGURATION.getUnicastMaximumWait()*1000L; //milliseconds
            
            long totalTime = 0;

            final DatagramSocket[] datagramSocket = socket;
                            
            while((!this.shutdown) && (reply == null) && (totalTime < duration))
            {
                for(int y=0; y<socket.length; y++) 
                {
                    // Each round waits at most the current interval or the time left in the
                    // overall wait, whichever is smaller. The loop condition keeps the time left
                    // above zero, so setSoTimeout never gets 0, which would mean waiting without
                    // limit.
                    socket[y].setSoTimeout(Math.min(retryInterval, (int)(duration - totalTime)));
                }
                
                Logger.getLogger("com.syrerio.twg.engine.slp").finer("Network.unicast (xid = " + request.getTransactionId() + "): send " + request.getName() + " to " + sendPacket.getAddress() + " port " + sendPacket.getPort() + " on port " + socket[0].getLocalPort());
                
                try {
                AccessController.doPrivileged(new PrivilegedExceptionAction()
                    {
                    public Object run() throws IOException
                        {
                            for(int i=0; i<datagramSocket.length; i++)
                            {
                                    datagramSocket[i].send(sendPacket);
                            }
                        return null;
                        }
                    });
                }
                catch (PrivilegedActionException e) {
                    throw (IOException)e.getException();
                }
                
                try
                {
                    try {
                    AccessController.doPrivileged(new PrivilegedExceptionAction()
                    {
                        public Object run() throws IOException
                        {
                            // try each socket in turn until one receives a packet
                            SocketTimeoutException ste = null;
                            // Each socket is polled in turn with the timeout set above, so one
                            // round can block for the number of sockets times that timeout before
                            // the request is sent again. With two sockets and a 2000 ms timeout,
                            // that is up to 4 s. The first packet on any socket ends the round,
                            // and later sockets are not polled in that round.
                            int i = 0;
                            for(i=0; i<datagramSocket.length; i++) {
                                    try {
                                            datagramSocket[i].receive(receivePacket);
                                            break;
                                    } catch (SocketTimeoutException e) {
                                            ste = e;
                                    }
                            }
                            // i reaches the array length only when no socket returned a packet.
                            // Rethrowing the last SocketTimeoutException lets the
                            // InterruptedIOException handler below log it, and the outer loop then
                            // resends with a doubled interval.
                            if (i>=datagramSocket.length && ste != null) throw ste;
                            return null;
                        }
                    });
                    }
                    catch (PrivilegedActionException e) {
                    throw (IOException) e.getException();
                    }
                    
                    if(DEBUG_PACKETS)
                    {
                        Logger.getLogger("com.syrerio.twg.engine.slp").finer("Network.unicast (xid = " + request.getTransactionId() + "): received packet from " + receivePacket.getAddress() + " port " + receivePacket.getPort() + " on port " + socket[0].getLocalPort() + ", " + receivePacket.getData() + ", " +  receivePacket.getLength());
                    }
                
                    // A reply that fails to parse or carries another transaction ID ends the retry
                    // loop with a ServiceLocationException. No further packet is awaited for this
                    // request.
                    reply = Message.valueOf(receivePacket.getData(), 
                                            receivePacket.getOffset(), 
                                            receivePacket.getLength());
                
                    if(reply == null)
                    {
                            throw new ServiceLocationException("unable to parse reply from " + receivePacket.getAddress());
                    }
                    
                    Logger.getLogger("com.syrerio.twg.engine.slp").fine("Network.unicast (xid = " + request.getTransactionId() + "): received " + reply.getName() + " (xid = " + reply.getTransactionId() + ") from " + receivePacket.getAddress() + " port " + receivePacket.getPort() + " on port " + socket[0].getLocalPort());
                    
                    short requestXID = request.getTransactionId();
                    short replyXID = reply.getTransactionId();
                    
                    if(requestXID != replyXID)
                    {
                        throw new ServiceLocationException("transaction id of reply (xid = " + reply.getTransactionId() + ") from " + receivePacket.getAddress() + " does not match request (xid = " + request.getTransactionId() + ")");
                    }
                    
                    reply.received(receivePacket.getAddress(), receivePacket.getPort(), request);
                }
                catch(InterruptedIOException exception)
                {
                    Logger.getLogger("com.syrerio.twg.engine.slp").severe("Network.unicast (xid = " + request.getTransactionId() + ")");
                    Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network", "unicast", exception);
                }
                
                // totalTime grows by the full interval even when the last wait was clipped. With a
                // 15 s maximum wait, the request is sent at about 0, 2, 6 and 14 s with timeouts
                // of 2000, 4000, 8000 and 1000 ms, and then totalTime reaches 30000 and the loop
                // ends.
                totalTime += retryInterval;
                retryInterval *= 2;
            } // end while()

        }
        catch(IOException exception)
        {
            Logger.getLogger("com.syrerio.twg.engine.slp").severe("Network.unicast (xid = " + request.getTransactionId() + ")");
            Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network", "unicast", exception);
        }
        finally
        {
            // This runs on every exit, including a ServiceLocationException, so the per-call
            // sockets are always closed and emptied.
            if(socket != null)
            {
                for(int i=0; i<socket.length; i++)
                {
                    if(socket[i]!=null)
                    {
                        socket[i].close();
                        socket[i] = null;
                    }
                }
                socket = null;
            }
        }
        
        if(DEBUG_HIGH)
        {
            Logger.getLogger("com.syrerio.twg.engine.slp").exiting("Network", "unicast", new Object[] {new Short(request.getTransactionId()), reply});
        }
        
        // null means no matching reply arrived before the wait elapsed or shutdown began, or an
        // I/O error was logged above.
        return reply;
    }
    
    /**
     * Send SLP <code>request</code> <code>Message</code> over TCP to
     * the configured SLP port at the specified <code>InetAddress</code>.
     * 
     * @param request the TCP <code>Message</code> to send.
     * @param address the destination address.
     * 
     * @return the reply or null if no valid reply was received.
     */
    Message send(Message request, InetAddress address)
        throws ServiceLocationException
    {
        return send(request, address, PORT);
    }
    
    /**
     * Send SLP <code>request</code> <code>Message</code> over TCP to the
     * specified <code>InetAddress</code>.
     * 
     * @param request the TCP <code>Message</code> to send.
     * @param address the destination address.
     * @param port the destination port.
     * 
     * @return the reply or null if the destination address is not listening
     *         for TCP connections.
     */
    Message send(Message request, InetAddress address, int port)
        throws ServiceLocationException
    {
        if(DEBUG_HIGH)
        {
            Logger.getLogger("com.syrerio.twg.engine.slp").entering("Network", "send", new Object[] 
                       {new Short(request.getTransactionId()), request.getName(), address, new Integer(port)});           
        }
        
        request.setMulticast(false);
        
        Message reply = null;
        Socket socket = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        
        try
        {
            try {
                // The connection is bound to the first configured local address on an ephemeral
                // port. With no addresses configured, the system picks the local side.
                socket = (Socket) AccessController.doPrivileged(new PrivilegedExceptionAction() {
                    public Object run() throws IOException
                    {
                        if (LOCAL_ADDRESS != null && LOCAL_ADDRESS.length >= 1) {
                            // bind to the first configured local address
                            return new Socket(address, port, LOCAL_ADDRESS[0], 0);
                        } else {
                            // Indiscriminately pick an interface
                            return new Socket(address, port, null, 0);
                        }
                    }
                });
            }
            catch (PrivilegedActionException e) {
                throw (IOException)e.getException();
            }
            
            Logger.getLogger("com.syrerio.twg.engine.slp").fine("Network.send: session established with " + socket.getInetAddress() +" port " +socket.getPort());
            
            // Turning off Nagle's algorithm lets the request, written in one call, go out at once
            // instead of waiting to be combined with later data.
            socket.setTcpNoDelay(true);
            // A read that waits longer than the unicast wait ends the call as an I/O error.
            socket.setSoTimeout(CONFIGURATION.getUnicastMaximumWait()*1000);
            
            inputStream = socket.getInputStream();
            
            outputStream = socket.getOutputStream();
            
            if(DEBUG_HIGH)
            {
                Logger.getLogger("com.syrerio.twg.engine.slp").finer("Network.send (xid = " + request.getTransactionId() + "): request = " + request);
            }
            
            byte[] byteArray = request.toByteArray();
            
            // The overflow flag is always passed as false because TCP carries the whole message.
            Message.setOverflow(byteArray, 0, false);
            
            if(DEBUG_PACKETS)
            {
                Logger.getLogger("com.syrerio.twg.engine.slp").finer("Network.send (xid = " + request.getTransactionId() + "): send buffer " + byteArray + ", " + byteArray.length);
            }	
            
            Logger.getLogger("com.syrerio.twg.engine.slp").fine("Network.send (xid = " + request.getTransactionId() + "): send " + request.getName() + " to " + socket.getInetAddress() + " port " + socket.getPort() + " on port " + socket.getLocalPort());
            
            outputStream.write(byteArray);
            
            outputStream.flush();
            
            // Exactly one reply is read, and then the connection is closed in the finally block.
            reply = Message.valueOf(inputStream);
            
            if(reply == null)
            {
                throw new ServiceLocationException("unable to parse reply from " + socket.getInetAddress());
            }
            
            Logger.getLogger("com.syrerio.twg.engine.slp").fine("Network.send (xid = " + request.getTransactionId() + "): received " + reply.getName() + " (xid = " + reply.getTransactionId() + ") from " + socket.getInetAddress() + " port " + socket.getPort() + " on port " + socket.getLocalPort());	

            short requestXID = request.getTransactionId();
            short replyXID = reply.getTransactionId();
            
            if(requestXID != replyXID)
            {
                throw new ServiceLocationException("transaction id of reply (xid = " + reply.getTransactionId() + ") from " + socket.getInetAddress() + " does not match request (xid = " + request.getTransactionId() + ")");
            }
            
            reply.received(socket.getInetAddress(), socket.getPort(), request);
        }
        catch(ConnectException exception)
        {
            Logger.getLogger("com.syrerio.twg.engine.slp").severe("Network.send (xid = " + request.getTransactionId() + "): unable to connect to " + address + " port " + port);
            Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network", "send", exception);			
        }
        catch(EOFException exception)
        {
            Logger.getLogger("com.syrerio.twg.engine.slp").severe("Network.send (xid = " + request.getTransactionId() + "): EOF detected on session to " + address + " port " + port);
            Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network", "send", exception);			
        }
        catch(IOException exception)
        {
            Logger.getLogger("com.syrerio.twg.engine.slp").severe("Network.send (xid = " + request.getTransactionId() + ")");
            Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network", "send", exception);			
        }
        finally
        {
            // Output is closed first, then input, then the socket. Each close failure is logged,
            // and the remaining steps still run.
            if(outputStream != null)
            {
                try
                {
                    outputStream.close();
                    
                    outputStream = null;
                }
                catch(IOException exception)
                {
                    Logger.getLogger("com.syrerio.twg.engine.slp").severe("Network.send (xid = " + request.getTransactionId() + ")");
                    Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network", "send", exception);
                    
                    outputStream = null;
                }
            }
            
            if(inputStream != null)
            {
                try
                {
                    inputStream.close();
                    
                    inputStream = null;
                }
                catch(IOException exception)
                {
                    Logger.getLogger("com.syrerio.twg.engine.slp").severe("Network.send (xid = " + request.getTransactionId() + ")");
                    Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network", "send", exception);
                    
                    inputStream = null;
                }
            }

            if(socket != null)
            {
                try
                {
                    socket.close();
                    
                    socket = null;
                }
                catch(IOException exception)
                {
                    Logger.getLogger("com.syrerio.twg.engine.slp").severe("Network.send (xid = " + request.getTransactionId() + ")");
                    Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network", "send", exception);			
                    
                    socket = null;
                }
            }   
        }
        
        if(DEBUG_HIGH)
        {
            Logger.getLogger("com.syrerio.twg.engine.slp").exiting("Network", "send", new Object[] {new Short(request.getTransactionId()), reply});
        }
        
        return reply;
    }
    
    /**
     * Closes all sockets, stops all threads and ends all sessions of
     * this <code>Network</code>.
     */
    void close()
    {
        Logger.getLogger("com.syrerio.twg.engine.slp").entering("Network", "close");
        
        // Set first so that every loop on another thread sees the flag as soon as closing a socket
        // below makes its blocking call fail. Those loops then exit instead of counting the
        // failure and sleeping. The field is volatile so those threads see the change.
        this.shutdown = true;
        
        if(this.multicastSocket != null)
        {
            try
            {
                if(this.memberOfMulticastGroup)
                {
                    this.multicastSocket.leaveGroup(this.multicastAddress);
                    this.memberOfMulticastGroup = false;
                }
            }
            catch(IOException exception)
            {
                Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network", "close", exception);			
            }
    
            // Closing the socket makes a receive blocked on it in the multicast receive thread
            // fail, which ends that thread's loop because shutdown is already true.
            this.multicastSocket.close();
        }
        
        // As with the multicast socket, closing each datagram socket is what releases the matching
        // receive thread. An interrupt alone does not end a blocked DatagramSocket.receive.
        if(this.datagramSocket != null)
        {
            for(int i=0; i<this.datagramSocket.length; i++)
            {
                if(this.datagramSocket[i] != null)
                {
                    this.datagramSocket[i].close();
                }
            }
        }
    
        // Closing the server sockets releases SessionManager threads blocked in accept, which does
        // not respond to interrupt. This has to happen before the joins below, or each join would
        // just wait out its second.
        if(this.serverSocket != null)
        {
            for(int i = 0; i < this.serverSocket.length; i++)
            {
                if(this.serverSocket[i] != null)
                {
                    try
                    {
                        this.serverSocket[i].close();
                    }
                    catch(IOException exception)
                    {
                        Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network", "close", exception);			
                    }
                }
            }
        }

        // Iterating a synchronized set needs its lock held by hand. Interrupting the registered
        // threads cuts short any multicast retry sleep, so multicast returns promptly after close.
        synchronized(this.waitingThreads)
        {
            Iterator iterator = this.waitingThreads.iterator();
            
            while(iterator.hasNext())
            {
                ((Thread)iterator.next()).interrupt();
            }
        }
        
        if(this.sessionManager != null)
        {
            // Each thread gets one interrupt and at most one second to finish. A thread still
            // running after that is dropped from the array without further waiting.
            for (int i = 0; i < this.sessionManager.length; i++) {
                if(this.sessionManager[i] != null)
                {
                    this.sessionManager[i].interrupt();
                    
                    try {
                        this.sessionManager[i].join(1000);
                    }
                    catch(InterruptedException exception) {
                        if(Network.DEBUG_HIGH)
                        {   
                            Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network", "close", exception);
                        }
                    }
                    sessionManager[i] = null;
                }
            }
            this.sessionManager = null;
        }
        
        if(this.datagramReceive != null)
        {
            for(int i=0; i<this.datagramReceive.length; i++)
            {
                if(this.datagramReceive[i] != null)
                {
                    this.datagramReceive[i].interrupt();
                    
                    try {
                        this.datagramReceive[i].join(1000);
                    }
                    catch(InterruptedException exception) {
                        if(Network.DEBUG_HIGH)
                        {   
                            Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network", "close", exception);
                        }
                    }
                    this.datagramReceive[i] = null;
                }
            }
            this.datagramReceive = null;
        }

        if(this.multicastReceive != null)
        {
            this.multicastReceive.interrupt();
    
            try {
                this.multicastReceive.join(1000);
            }
            catch(InterruptedException exception) {
                if(Network.DEBUG_HIGH)
                {   
                    Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network", "close", exception);
                }
            }

            this.multicastReceive = null;
        }
    
        if(this.datagramProcessor != null)
        {
            this.datagramProcessor.interrupt();

            try {
                // Unlike the other threads, the processor is joined without a time limit. It
                // blocks in take(), which the interrupt ends, and then sees shutdown and returns.
                this.datagramProcessor.join();
            }
            catch(InterruptedException exception) {
                if(Network.DEBUG_HIGH)
                {   
                    Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network", "close", exception);
                }
            }

            this.datagramProcessor = null;
        }

        // Only the processor schedules replies on the send timer, so it is stopped after it.
        this.datagramSendQueue.cancel();

        // The list's lock is held while iterating. Each Session removes itself from the list in
        // its own thread's finally block, which can only take the lock after this loop releases
        // it. Closing the socket makes that thread's blocked read fail.
        synchronized(this.sessions)
        {
            Iterator iterator = this.sessions.iterator();
    
            while(iterator.hasNext())
            {
                ((Session)iterator.next()).close();
            }
        }
        
        // Any multicast still running finds its entry gone, so replies arriving after close are
        // handled with no matching request.
        if(this.pendingTransactions != null)
        {
            this.pendingTransactions.clear();
        }
                
        Logger.getLogger("com.syrerio.twg.engine.slp").exiting("Network", "close");
        
        return;
    }
    
    /**
     * Overrides the default <code>Object</code> <code>clone()</code> method
     * to ensure that <code>Object</code>s of this type are non-cloneable.
     *
     * @exception CloneNotSupportedException if an attempt is made to clone
     *                                       an <code>Object</code> of this
     *                                       class.
     */
    public final Object clone()
        throws CloneNotSupportedException
    {
        // This always throws, so the Network instance can never be copied by cloning.
        throw new CloneNotSupportedException("object is not cloneable");
    }

    /**
     * Overrides the default <code>Object</code> <code>readObject()</code> 
     * method to ensure that <code>Object</code>s of this type are 
     * non-deserializable.
     *
     * @param objectInputStream the <code>ObjectInputStream</code>.
     *
     * @exception IOException if an attempt is made to deserializable this
     *                         object.
     */
    private final void readObject(ObjectInputStream objectInputStream)
        throws IOException
    {
        // This always throws, so no Network can be rebuilt from a stream.
        throw new IOException("object cannot be deserialized");
    }

    /**
     * Overrides the default <code>Object</code> <code>writeObject()</code>
     * method to ensure that <code>Object</code>s of this type are 
     * non-serializable.
     *
     * @param objectOutputStream the <code>ObjectOutputStream</code>.
     *
     * @exception IOException if an attempt is made to serializable this
     *                         object.
     */
    private final void writeObject(ObjectOutputStream objectOutputStream)
        throws IOException
    {
        // This always throws, so a Network can never be written to a stream.
        throw new IOException("object cannot be serialized");
    }
    
//STATIC CLASSES////////////////////////////////////////////////////////////////
    
    /**
     * A <code>SessionManager</code> accepts TCP connections from
     * remote TCP connection requesters and creates <code>Session</code>s
     * to manage those TCP connections.
     */
    private static class SessionManager
        implements Runnable
    {
        /**
         * The <code>Network</code> object that this <code>SessionManager</code>
         * was spawned to manage <code>Session</code>s for.
         */
        private final Network network;

        /**
         * The index into the <code>Network.serverSocket</code> array of the
         * server socket on which this <code>SessionManager</code> accepts
         * connections.
         */
        private final int index;

        /**
         * Constructs an <code>SessionManager</code>.
         *
         * @param network the <code>Network</code> object that this 
         *                <code>SessionManager</code> was spawned to manage
         *                <code>Session</code>s for.
         * @param index the index of the server socket to accept connections on.
         */
        SessionManager(Network network, int index)
        {
        Logger.getLogger("com.syrerio.twg.engine.slp").entering("Network.SessionManager", "<init>");
                
        Logger.getLogger("com.syrerio.twg.engine.slp").exiting("Network.SessionManager", "<init>");
    
            // index must be a valid position in network.serverSocket; run reads that slot when it
            // starts.
            this.network = network;
            this.index = index;
        }
    
        /**
         * The <code>Session</code> creation loop that accepts 
         * <code>Session</code> connections and spawns them off to 
         * their appropriate <code>Thread</code>s.
         */
        public void run()
    {
            Logger.getLogger("com.syrerio.twg.engine.slp").entering("Network.SessionManager", "run");

            // the TCP server socket for this local unicast address
            final ServerSocket serverSocket = 
                                                this.network.serverSocket[this.index];
            Socket socket = null;
            int ioExceptions = 0;
            // The loop ends on shutdown or after more than MAXIMUM_IO_EXCEPTIONS consecutive I/O
            // failures.
            while((!this.network.shutdown) 
                && (ioExceptions <= MAXIMUM_IO_EXCEPTIONS))
    {
            try
            {
                    socket = serverSocket.accept();

                    // Any successful accept resets the count, so only an unbroken run of failures
                    // stops the thread.
                    ioExceptions = 0;

                    Logger.getLogger("com.syrerio.twg.engine.slp").fine("Network.SessionManager.run: session established with " + socket.getInetAddress() + " port " + socket.getPort());

                    // A connection accepted after shutdown began is closed at once instead of
                    // starting a Session.
                    if(!this.network.shutdown)
                    {
                        Object[] arguments = 
                                {socket.getInetAddress(), 
                                Integer.toString(socket.getPort())};
                        // The port is passed as a String so MessageFormat inserts it without
                        // number grouping. Port 4271 appears as 4271, not 4,271, in the thread
                        // name.
                        String name = MessageFormat.format(
                                THREAD_NAME_SESSION_PATTERN, arguments);

                        Thread session = new Thread(this.network.threadGroup,
                                new Session(this.network, socket), name);

                        session.setDaemon(true);
                        session.start();

                        // Ownership of the socket passes to the Session, which closes it. Clearing
                        // the local prevents it from being used or closed here again.
                        socket = null;
                    }
                    else
                    {
                        try {
                        socket.close();
                        } catch(IOException exception) {
                             if(Network.DEBUG_HIGH)
                             {
                                Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network.SessionManager", "run", exception);			
                             }
                        }    
                    }
                }                
    catch(InterruptedIOException exception)
                {
                   // Interrupted or timed-out accepts are not counted as failures, and the loop
                   // simply tries again.
                   if(Network.DEBUG_HIGH)
                {
                       Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network.SessionManager", "run", exception);
                }
                }
                catch(IOException exception)
                {
                    ioExceptions++;
                    
                    if(!this.network.shutdown)
                    {
                        Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network.SessionManager", "run", exception);
                        // The thread sleeps 5 s after each of the first 24 consecutive failures.
                        // The 25th failure ends the loop without sleeping, so about two minutes of
                        // failures stop this SessionManager. During shutdown no sleep is taken.
                        if(ioExceptions <= MAXIMUM_IO_EXCEPTIONS)
                        {
                            try {
                                Thread.sleep(IO_EXCEPTION_SLEEP_INTERVAL);
                            }
                            catch(InterruptedException interruptedException) {
                                if(Network.DEBUG_HIGH)
                                {
                                    Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network.SessionManager", "run", exception);
                                }
                            }
                        }
                    }
                    else
                    {
                        if(Network.DEBUG_HIGH)
                        {
                        Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network.SessionManager", "run", exception);
                        }
                    }
                }
            }

            Logger.getLogger("com.syrerio.twg.engine.slp").exiting("Network.SessionManager", "run");

            return;
    }
    }

    /**
     * A <code>Session</code> manages a TCP connection.
     */
    private static class Session
        implements Runnable
    {
    
        /**
         * The <code>Network</code> object that this <code>Session</code> 
         * was spawned to conduct a <code>Session</code> on.
         */
        private Network network;

        /**
         * The TCP <code>Socket</code> for exchanging <code>Message</code>s
         * between origins and services that support TCP.
         */
        private Socket socket;
    
        /**
         * Constructs a <code>Session</code> for the specified 
         * <code>Network</code> and the <code>Socket</code>.
         * 
         * @param network the <code>Network</code> object that this 
         *                <code>Session</code> was spawned to manage
         *                <code>Session</code>s for.
         * @param socket the TCP <code>Socket</code> through which 
         *               <code>Session</code> communication will be
         *               exchanged.
         */
        Session(Network network, Socket socket)
    {
            Logger.getLogger("com.syrerio.twg.engine.slp").entering("Network.Session", "<init>");

            this.network = null;
            this.socket = null;
            
            Logger.getLogger("com.syrerio.twg.engine.slp").exiting("Network.Session", "<init>");
            
            this.network = network;
            // The Session adds itself to network.sessions here, on the SessionManager thread,
            // before its own thread starts. That way close() can reach it even if run has not
            // begun.
            this.socket = socket;
            
            // add the Session to the List of Sessions
            this.network.sessions.add(this);
    }
    
        /**
         * The <code>Session</code> <code>Message</code> send/receive loop.
         */
        public void run()
    {
            Logger.getLogger("com.syrerio.twg.engine.slp").entering("Network.Session", "run");
            
            Message message = null;
            InputStream inputStream = null;
            OutputStream outputStream = null;
            
            try
            {
                socket.setTcpNoDelay(true);
                // A connection idle for 5 minutes gets a SocketTimeoutException, an
                // InterruptedIOException, which ends the session through the handler below.
                socket.setSoTimeout(300000); /* read timeout of 5 minutes */
                inputStream = socket.getInputStream();
                outputStream = socket.getOutputStream();
                byte[] byteArray = null;
                
                // runs until the stream fails, times out or is closed
                while(true)
                {
                    // Messages are read one after another, so a single connection can carry any
                    // number of requests until it fails, times out or is closed.
                    message = Message.valueOf(inputStream);
                    
                    // A null result sends nothing back, and the next message is read.
                    if(message != null)
                    {
                    Logger.getLogger("com.syrerio.twg.engine.slp").fine("Network.Session.run: received " + message.getName() + " (xid = " + message.getTransactionId() + ")");
                    
                    if(DEBUG_HIGH)
                    {
                        Logger.getLogger("com.syrerio.twg.engine.slp").finer("Network.Session.run: message = " + message);
                    }
                    
                    // If the message answers a multicast still pending here, that request is
                    // passed along with it. Otherwise null is passed.
                    Message request = this.network.getPendingMessage(message.getTransactionId());
                
                    Message reply = message.received(this.socket.getInetAddress(), this.socket.getPort(), request);
                    
                    if(reply != null)
                    {
                        reply.setMulticast(false);
                        
                        if(DEBUG_HIGH)
                        {
                            Logger.getLogger("com.syrerio.twg.engine.slp").finer("Network.Session.run: reply = " + reply);
                        }
                        
                        byteArray = reply.toByteArray();
                        
                        // The overflow flag is always passed as false for TCP replies, since the
                        // whole reply is written.
                        Message.setOverflow(byteArray, 0, false);
                        
                        if(DEBUG_PACKETS)
                        {
                            Logger.getLogger("com.syrerio.twg.engine.slp").finer("Network.Session.run: send buffer " + byteArray + ", " + byteArray.length);
                        }
                        
                        Logger.getLogger("com.syrerio.twg.engine.slp").fine("Network.Session.run: send " + reply.getName() + " (xid = " + reply.getTransactionId() + ")");
                        
                        outputStream.write(byteArray);
                        
                        outputStream.flush();
                    }
                    }
                }
        }
            catch(InterruptedIOException exception)
        {
               if(Network.DEBUG_HIGH)
            {
                   Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network.Session", "run", exception);
            }
        }
            catch(EOFException exception)
            {
                if(Network.DEBUG_HIGH)
                {
                    Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network.Session", "run", exception);
                }
            }
                catch(IOException exception)
            {
                // I/O errors caused by close() during shutdown are expected and not logged.
                if(!this.network.shutdown)
                {
                    Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network.Session", "run", exception);		    
                }
            }
                catch(ServiceLocationException exception)
            {
                // A ServiceLocationException from parsing or handling a message ends the session
                // like an I/O error does.
                Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network.Session", "run", exception);			
                }
            finally
            {
                // The Session removes itself from the list before closing, so close() in Network
                // never holds a Session whose socket is already closed here.
                this.network.sessions.remove(this);
                
                if(outputStream != null)
                {
                    try 
                    {
                        outputStream.close();
                        
                        outputStream = null;
                    }
                    catch(IOException exception) 
                    {
                        Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network.Session", "run", exception);	
                        
                        outputStream = null;
                    }
                    finally {
                        outputStream = null;
                    }
                }
                
                if(inputStream != null)
                {
                    try 
                    {
                        inputStream.close();
                        
                        inputStream = null;
                    }
                    catch(IOException exception)
                    {
                        Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network.Session", "run", exception);			
                        
                        inputStream = null;
                    }
                    finally {
                        inputStream = null;
                    }
                }

                close();
            }

            Logger.getLogger("com.syrerio.twg.engine.slp").exiting("Network.Session", "run");

            return;
    }

    /**
         * Closes the <code>Socket</code> for this <code>Session</code>
         * and ends the <code>Session</code>.
         */
        public void close()
    {
            if(Network.DEBUG_HIGH)
            {
                Logger.getLogger("com.syrerio.twg.engine.slp").entering("Network.Session", "close");
        }

        try
        {
            // This is also called from Network.close() on another thread. A second close of the
            // same socket has no effect.
            this.socket.close();
        }
            catch(IOException exception)
        {
                if(Network.DEBUG_HIGH)
            {
                    Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network.Session", "close", exception);
            }
        }
               
            if(Network.DEBUG_HIGH)
            {
                Logger.getLogger("com.syrerio.twg.engine.slp").exiting("Network.Session", "close");
            }
    
            return;
    }
    }
    
    /**
     * A <code>DatagramProcessor</code> processes <code>Datagram</code> <code>Packets</code>.
     */
    private static class DatagramProcessor
        implements Runnable
    {
        /**
         * The <code>Network</code> object that this <code>DatagramProcessor</code> 
         * was spawned to process <code>Datagram</code> <code>Packet</code>s for.
         */
        private final Network network; 

        /**
         * Constructs a <code>DatagramProcessor</code>.
         *
         * @param network the <code>Network</code> object that this <code>DatagramProcessor</code>
         *                was spawned to process <code>Datagram</code> <code>Packets</code> for.
         */
        DatagramProcessor(Network network)
        {
            Logger.getLogger("com.syrerio.twg.engine.slp").entering("Network.DatagramProcessor", "<init>");
                
            Logger.getLogger("com.syrerio.twg.engine.slp").exiting("Network.DatagramProcessor", "<init>");
        
            this.network = network;
        }

        /**
         * The received <code>Packet</code> processing loop.
         */
        public void run()
        {
            Logger.getLogger("com.syrerio.twg.engine.slp").entering("Network.DatagramProcessor", "run");

            // The loop re-checks shutdown after every packet and after every interrupt from
            // close().
            while(!this.network.shutdown)
            {
                DatagramPacket receivePacket = null;
    
                try
                {
                    // take() blocks while the queue is empty. An interrupt leaves receivePacket
                    // null, which the handlers below allow for.
                    receivePacket = this.network.datagramReceiveQueue.take();
    
                    if(DEBUG_PACKETS)
                    {
                        Logger.getLogger("com.syrerio.twg.engine.slp").finer("Network.DatagramProcessor.run: received packet from " + receivePacket.getAddress() + " port " + receivePacket.getPort() + " " + receivePacket.getData() + ", " +  receivePacket.getLength());
                    }
                    
                    Message message = Message.valueOf(receivePacket.getData(), receivePacket.getOffset(), receivePacket.getLength());
                    
                    if(message != null)
                    {
                        Logger.getLogger("com.syrerio.twg.engine.slp").fine("Network.DatagramProcessor.run: received " + message.getName() + " (xid = " + message.getTransactionId() + ") from " + receivePacket.getAddress() + " port " + receivePacket.getPort());
                        
                        if(DEBUG_HIGH)
                        {
                            Logger.getLogger("com.syrerio.twg.engine.slp").finer("Network.DatagramProcessor.run: message = " + message);
                        }
                        
                        // If the packet answers a multicast still pending here, that request is
                        // passed to received. Otherwise null is passed.
                        Message request = this.network.getPendingMessage(message.getTransactionId());
                        
                        try
                        {
                            Message reply = message.received(receivePacket.getAddress(), receivePacket.getPort(), request);
                        
                            // nextInt(500) yields 0 to 499, so each reply waits 1 to 500 ms. This
                            // spreads out replies from many agents answering the same multicast.
                            if(reply != null)
                            {
                                // random reply delay of 1 to 500 milliseconds
                                int delay = random.nextInt(500) + 1;
                                
                                Logger.getLogger("com.syrerio.twg.engine.slp").fine("Network.DatagramProcessor.run: delay = " + delay + " msecs");
                                
                                // The reply goes back to the source address and port of the
                                // request, sent later from the single Timer thread.
                                this.network.datagramSendQueue.schedule(new Reply(this.network, reply, receivePacket.getAddress(), receivePacket.getPort()), delay);
                            }
                        }
                        catch(ServiceLocationException exception)
                        {
                            Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network.DatagramProcessor", "run", exception);
                        }
                    }
                }
                catch(InterruptedException exception)
                {
                    // Failures in one packet are logged, and the loop continues with the next
                    // packet, so a bad datagram never stops processing.
                    if(Network.DEBUG_HIGH)
                    {
                        Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network.DatagramProcessor", "run", exception);
                    }
                }
                catch(VersionNotSupportedException exception)
                {
                    if(receivePacket != null)
                    {		
                        Logger.getLogger("com.syrerio.twg.engine.slp").severe("Network.DatagramProcessor.run: unsupported packet received from " + receivePacket.getAddress() + " port " + receivePacket.getPort());
                        Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network.DatagramProcessor", "run", exception);
                    }
                    else
                    {
                        Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network.DatagramProcessor", "run", exception);
                    }
                }
                catch(MessageFormatException exception)
                {
                    Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network.DatagramProcessor", "run", exception);
                    
                    if(receivePacket != null)
                    {
                        Logger.getLogger("com.syrerio.twg.engine.slp").finer("Network.DatagramProcessor.run: bad packet received from " + receivePacket.getAddress() + " port " + receivePacket.getPort() + " " + receivePacket.getData() + ", " +  receivePacket.getLength());
                    }
                }
                catch(ServiceLocationException exception)
                {
                    Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Network.DatagramProcessor", "run", exception);
                }
            }

            Logger.getLogger("com.syrerio.twg.engine.slp").exiting("Network.DatagramProcessor", "run");

            return;	
        }
    }
    
    /**
     * A <code>DatagramReceive</code> receives <code>Datagram</code> <code>Packet</code>s 
     * sent to this SLP agent by other SLP agents and queues them for the
     * <code>DatagramProcessor</code>.
     */
    private static class DatagramReceive
        implements Runnable
    {
        /**
         * The <code>Network</code> object that this <code>DatagramReceive</code> 
         * was spawned to receive <code>Datagram</code> <code>Packet</code>s for.
         */
        private final Network network; 

        /**
         * The <code>DatagramSocket</code> that this <code>DatagramReceive</code> 
         * was spawned to receive <code>Datagram</code> <code>Packet</code>s for.
         */
        private final DatagramSocket socket; 

        /**
         * Constructs a <code>DatagramReceive</code>.
         *
         * @param network the <code>Network</code> object that this 
         *                <code>DatagramReceive</code> was spawned to receive
         *                <code>Datagram</code> <code>Packet</code>s for.
         * @param socket the <code>DatagramSocket</code> that this 
         *               <code>DatagramReceive</code>should be listening to. 
         */
        DatagramReceive(Network network, DatagramSocket socket)
        {
            Logger.getLogger("com.syrerio.twg.engine.slp").entering("Network.DatagramReceive", "<init>");
            
            Logger.getLogger("com.syrerio.twg.engine.slp").exiting("Network.DatagramProcessor", "<init>");
            
            this.network = network;
            this.socket = socket;
        }
        
        /**
         * The <code>DatagramReceive</code> <code>Packet</code> receive loop.
         */
        public void run()
        {
            Logger.getLogger("com.syrerio.twg.engine.slp").entering("Network.DatagramReceive", "run");

            int ioExceptions = 0;
            
            while((!this.network.shutdown) && (ioExceptions <= MAXIMUM_IO_EXCEPTIONS))
            {
                try
                {
                    // A new buffer and packet are made for every receive because the packet itself
                    // is handed to the queue. Reusing one buffer would let the next receive
                    // overwrite data the processor has not parsed yet. Datagrams longer than
                    // RECEIVEMTU are cut to the buffer length.
                    byte[] buffer = new byte[RECEIVEMTU];                   
                    
                    // The packet length is the full buffer, so a datagram up to RECEIVEMTU bytes
                    // fits without truncation.
                    final DatagramPacket receivePacket = new DatagramPacket(buffer, buffer.length);
                    try {
                        AccessController.doPrivileged(new PrivilegedExceptionAction() {
                            public Object run() throws IOException
                            {
                              socket.receive(receivePacket);
                              return null;
                            }
                        });
                    }
                    catch (PrivilegedActionException e) {
                        throw (IOException)e.getException();
                    }
                    
                    // Only an unbroken run of failures counts toward MAXIMUM_IO_EXCEPTIONS.
                    ioExceptions = 0;
                    
                    if(DEBUG_PACKETS)
                    {
                        Logger.getLogger("com.syrerio.twg.engine.slp").fine("Network.DatagramReceive.run: received packet from " + receivePacket.getAddress() + " port " + receivePacket.getPort() + " on port " +  socket.getLocalPort() + " " + receivePacket.getData() + ", " +  receivePacket.getLength());
                    }        
                    else
                    {
                        Logger.getLogger("com.syrerio.twg.engine.slp").fine("Network.DatagramReceive.run: received packet from " + receivePacket.getAddress() + " port " + receivePacket.getPort() + " on port " +  socket.getLocalPort());
                    }
                    
                    // The queue has no bound, so offer always succeeds, and nothing limits how
                    // many packets wait for the processor.
                    this.network.datagramReceiveQueue.offer(receivePacket);
                }
                catch(InterruptedIOException exception)
                {
                    Logger.getLogger("com.syrerio.twg.engine.slp").entering("Network.DatagramReceive", "run", exception);
                }
                catch(IOException exception)
                {
                    // The same rule as SessionManager: a 5 s sleep after each of the first 24
                    // consecutive failures, and the thread ends at the 25th. During shutdown the
                    // closed socket ends the loop without sleeping.
                    ioExceptions++;
                    
                    if(!this.network.shutdown)
                    {
                        Logger.getLogger("com.syrerio.twg.engine.slp").entering("Network.DatagramReceive", "run", exception);
                        if(ioExceptions <= MAXIMUM_IO_EXCEPTIONS)
                        {
                            try {
                                Thread.sleep(IO_EXCEPTION_SLEEP_INTERVAL);
                            }
                            catch(InterruptedException interruptedException) {
                                if(Network.DEBUG_HIGH)
                                {
                                    Logger.getLogger("com.syrerio.twg.engine.slp").entering("Network.DatagramReceive", "run", exception);
                                }
                            }
                        }
                    }
                    else
                    {
                        if(Network.DEBUG_HIGH)
                        {
                            Logger.getLogger("com.syrerio.twg.engine.slp").entering("Network.DatagramReceive", "run", exception);
                        }
                    }
                }
            }
            
            Logger.getLogger("com.syrerio.twg.engine.slp").exiting("Network.DatagramReceive", "run");

            return;
        }
    }

    /**
     * A <code>TimerTask</code> that sends a delayed datagram reply.
     */
    private static class Reply
        extends TimerTask
    {
        private Network network;
        private Message message;
        private InetAddress address;
        private int port;
        
        /**
         * The delayed reply captures everything unicastReply needs, so the Timer thread does not
         * touch the received packet.
         */
        Reply(Network network, Message message, InetAddress address, int port)
        {
            if(DEBUG_HIGH)
            {
                Logger.getLogger("com.syrerio.twg.engine.slp").entering("Network.Reply", "<init>", new Object[] {new Short(message.getTransactionId()), message.getName(), address, new Integer(port)});           
            }
            
            if(DEBUG_HIGH)
            {
                Logger.getLogger("com.syrerio.twg.engine.slp").exiting("Network.Reply", "<init>", new Object[] {new Short(message.getTransactionId()), message.getName(), address, new Integer(port)});
            }                
        
            this.network = network;
            this.message = message;
            this.address = address;
            this.port = port;
        }
        
        public void run()
        {
            // This runs on the single datagramSendQueue Timer thread. unicastReply logs
            // IOExceptions itself instead of throwing them, which matters here because an
            // exception escaping a TimerTask cancels the Timer and every reply scheduled after it.
            this.network.unicastReply(this.message, this.address, this.port);
        
            return;
        }
    }
}
