/*
 * Carries out service-location lookups asynchronously: each public locate method checks its
 * arguments, builds one of four Runnable tasks that holds an SLP request, hands it to a shared
 * four-thread pool and returns at once. On a pool thread the task either unicasts the request to a
 * given address or asks DirectoryAgent.locate and falls back to a multicast. It then calls
 * checkReplies to resend to responders whose replies overflowed. Finally it reads the request's
 * reply map, turns replies of the expected kinds into services, attributes, service types or
 * scopes, and passes that read-only result to the caller's listener. Instances refuse cloning and
 * serialization.
 */
package com.syrerio.twg.engine.slp;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

final class UserAgentImpl implements UserAgent {
  /**
   * Obtained once when the class loads and used here only for DEBUG_HIGH; the task constructors
   * call Configuration.getInstance() themselves when they need the default scopes.
   */
  private static final Configuration CONFIGURATION
    = Configuration.getInstance();

  /**
   * Read once at class load into a final field, so a later change to the debug setting has no
   * effect on this class. When false, it skips the entering/exiting traces, the per-reply detail
   * lines and the MalformedURLException logging. The constructor, the public methods and the fine
   * and severe summary lines log regardless.
   */
  private static final boolean DEBUG_HIGH
    = CONFIGURATION.isDebugHighEnabled();

  /**
   * Used as both the core and the maximum pool size of the executor below.
   */
  private static final int WORK_QUEUE_THREADS
    = 4;
  /**
   * Passed with TimeUnit.MILLISECONDS, so 5000 means 5 seconds; with core and maximum both equal
   * to 4 there are no extra threads for it to time out.
   */
  private static final int WORK_QUEUE_THREAD_IDLE_TIMEOUT
    = 5000;
  /**
   * One factory per instance; every worker the pool creates goes through it, so all lookup threads
   * share its name, daemon flag and priority.
   */
  private final ThreadFactory threadFactory = new SLPThreadFactory();
  /**
   * ThreadPoolExecutor adds threads above the core size only when the queue refuses work, which an
   * unbounded LinkedBlockingQueue never does, so the core size is the 4 threads: up to 4 lookups
   * run at once, and a slow one holds up only those queued once all 4 are busy. The 5000 ms
   * keep-alive only applies to threads above the core size.
   */
  private final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(WORK_QUEUE_THREADS, WORK_QUEUE_THREADS, WORK_QUEUE_THREAD_IDLE_TIMEOUT, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), threadFactory);

  /**
   * Holds no state, so the single instance in threadFactory can build every worker the pool
   * starts.
   */
  private static class SLPThreadFactory
    implements ThreadFactory {
    private SLPThreadFactory() {}
    
    /**
     * Every worker gets this same name, so pool threads cannot be told apart by name in thread
     * dumps or log records.
     */
    private static final String WORK_QUEUE_THREAD_NAME = "SLP User Agent";
    
    public Thread newThread(Runnable r) {
      Thread t = new Thread(r, WORK_QUEUE_THREAD_NAME);
      
      // Set explicitly because a new Thread otherwise inherits the daemon flag of whichever thread
      // created it. As daemons, pool threads never keep the JVM alive, so a lookup still running
      // at exit is cut off and its listener is not reached.
      t.setDaemon(true);
      // One step above Thread.NORM_PRIORITY (5). A value outside 1 to 10 would make setPriority
      // throw IllegalArgumentException, and the thread group's maximum priority can lower it.
      t.setPriority(6);
      return t;
    }
  }

  // Resends the request to every responder whose reply was flagged as overflowing.
  private static void checkReplies(Message request)
  {
    if (DEBUG_HIGH) {
      Logger.getLogger("com.syrerio.twg.engine.slp").entering("UserAgentImpl", "checkReplies", new Object[] { 

          new Short(request.getTransactionId()), request.getName() });
    }

    // Only a Request carries a reply map; any other Message passes through with nothing but the
    // trace logging.
    if (request instanceof Request) {
      // Iterates over a copy, so the loop walks the replies present at this moment even if the
      // request's own map changes while resends go out below. Each flagged responder gets one
      // resend attempt per call, and replies prompted by that resend are not checked again here.
      Map replies = new HashMap();
      replies.putAll(((Request)request).getReplies());
      
      for (Iterator replies_iter = replies.entrySet().iterator(); replies_iter.hasNext(); ) {
        Map.Entry entry = (Map.Entry)replies_iter.next();
        
        Message reply = (Message)entry.getValue();
        // Keys are the responders' InetAddress values, so the request goes back to the host whose
        // reply was flagged. Example: replies from A (overflow) and B (no overflow) produce one
        // send, to A.
        if (reply.isOverflow()) {
          InetAddress address = (InetAddress)entry.getKey();
          try {
            if (DEBUG_HIGH) {
              Logger.getLogger("com.syrerio.twg.engine.slp").fine("UserAgentImpl.checkReplies (xid = " + request.getTransactionId() + "): reply overflow; resend request to " + address);
            }

            // A ServiceLocationException from one send is logged and the loop moves to the next
            // responder, so one unreachable host does not stop the other resends and no checked
            // exception reaches the task's run method.
            Network.getInstance().send(request, address);
          } catch (ServiceLocationException exc) {
            Logger.getLogger("com.syrerio.twg.engine.slp").severe("UserAgentImpl.checkReplies (xid = " + request.getTransactionId() + ")");
            
            Logger.getLogger("com.syrerio.twg.engine.slp").throwing("UserAgentImpl", "checkReplies", exc);
          }
        }
      }
    }

    if (DEBUG_HIGH) {
      Logger.getLogger("com.syrerio.twg.engine.slp").exiting("UserAgentImpl", "checkReplies", new Short(request.getTransactionId()));
    }
  }

  /**
   * Only logs. The field initializers have already built the factory and executor before this body
   * runs, and ThreadPoolExecutor starts workers lazily as tasks are submitted.
   */
  UserAgentImpl() {
    Logger.getLogger("com.syrerio.twg.engine.slp").entering("UserAgentImpl", "<init>");
    
    Logger.getLogger("com.syrerio.twg.engine.slp").exiting("UserAgentImpl", "<init>");
  }

  /**
   * Built on the caller's thread, where creating the request can throw ServiceLocationException,
   * then run on a pool thread. Which constructor ran fixes the mode: full discovery with the
   * caller's addresses and multicast options, unicast to one address, or directory lookup followed
   * by a default multicast when that address is null.
   */
  private static class LocateServices
    implements Runnable
  {
    private ServiceRequest request;

    private LocateServicesListener listener;

    /**
     * Read only when use_full_disc_methods is false; null sends run down the directory-lookup
     * path.
     */
    private InetAddress address;

    /**
     * Only element 0 is ever contacted by run. A null or zero-length array sends it to
     * DirectoryAgent.locate and multicast instead. Example: {A, B} unicasts to A only.
     */
    private InetAddress[] address_list;

    // Set by the constructor that takes explicit addresses, scopes and discovery options.
    private boolean use_full_disc_methods;

    private boolean use_multicast;

    private boolean use_broadcast;

    /**
     * The -1 survives only in tasks from the single-address constructor, whose run paths never
     * pass maxwait on; the full-discovery constructor always overwrites it with the caller's
     * value.
     */
    private long maxwait = -1L;

    LocateServices(InetAddress address, String serviceType, String searchFilter, LocateServicesListener listener)
      throws ServiceLocationException
    {
      Logger.getLogger("com.syrerio.twg.engine.slp").entering("UserAgentImpl.LocateServices", "<init>", new Object[] { address, serviceType, searchFilter });
      
      this.address = address;
      this.listener = listener;

      // Scopes always come from Configuration in this mode. searchFilter is passed as given, null
      // included, since no caller checks it.
      request = new ServiceRequest(serviceType, Configuration.getInstance().getScopes(), searchFilter, null);
      
      // Added to the outgoing request. When run builds each Service, it looks for
      // AttributeListExtensions among the reply's extensions whose URL matches the entry.
      Extension extension = new AttributeListExtension("", null, null);
      
      request.addExtension(extension);
      
      Logger.getLogger("com.syrerio.twg.engine.slp").fine("UserAgentImpl.LocateServices.<init>: xid = " + request.getTransactionId());
      
      Logger.getLogger("com.syrerio.twg.engine.slp").exiting("UserAgentImpl.LocateServices", "<init>");
    }

    LocateServices(InetAddress[] da_list, String serviceType, String searchFilter, LocateServicesListener listener, List scopeList, long maxWait, boolean multicast, boolean broadcast)
      throws ServiceLocationException
    {
      Logger.getLogger("com.syrerio.twg.engine.slp").entering("UserAgentImpl.LocateServices", "<init>", new Object[] { serviceType, searchFilter, new Long(maxWait), new Boolean(broadcast), new Boolean(multicast) });
      
      // Forces run onto the full-discovery path whatever the array holds; the address field stays
      // null and is not read in this mode.
      use_full_disc_methods = true;
      
      address_list = da_list;
      this.listener = listener;
      maxwait = maxWait;
      use_multicast = multicast;
      use_broadcast = broadcast;
      
      List scopesToUse;
      
      // A null scopeList falls back to the configured scopes; an empty, non-null list is passed
      // through unchanged.
      if (scopeList == null) {
        scopesToUse = Configuration.getInstance().getScopes();
      }
      else {
        scopesToUse = scopeList;
      }
      request = new ServiceRequest(serviceType, scopesToUse, searchFilter, null);
      
      Extension extension = new AttributeListExtension("", null, null);
      
      request.addExtension(extension);
      
      Logger.getLogger("com.syrerio.twg.engine.slp").fine("UserAgentImpl.LocateServices.<init>: xid = " + request.getTransactionId());
      
      Logger.getLogger("com.syrerio.twg.engine.slp").exiting("UserAgentImpl.LocateServices", "<init>");
    }

    public void run()
    {
      if (UserAgentImpl.DEBUG_HIGH) {
        Logger.getLogger("com.syrerio.twg.engine.slp").entering("UserAgentImpl.LocateServices", "process", new Short(request.getTransactionId()));
      }
      
      // Picks one of three send paths. Full-discovery tasks use the caller's address list and
      // multicast options. Otherwise a non-null address gets a unicast. Otherwise a directory
      // lookup is followed, when needed, by Network's default multicast.
      if (use_full_disc_methods) {
        if ((address_list == null) || (address_list.length <= 0)) {
          // Counts as an answer only a ServiceReply or DirectoryAgentAdvertisement with error code
          // OK, or any ServiceAgentAdvertisement. Anything else, including a null reply, which
          // fails every instanceof test, leads to a multicast with the caller's maxwait and flags.
          Message reply = DirectoryAgent.locate(request);
          if ((reply instanceof ServiceReply)) {
            ServiceReply serviceReply = (ServiceReply)reply;
            if (serviceReply.getErrorCode() != Request.OK) {
              Network.getInstance().multicast(request, maxwait, use_broadcast, use_multicast);
            }
          }
          else if ((reply instanceof DirectoryAgentAdvertisement)) {
            DirectoryAgentAdvertisement directoryAgentAdvertisement = (DirectoryAgentAdvertisement)reply;
            
            if (directoryAgentAdvertisement.getErrorCode() != Request.OK) {
              Network.getInstance().multicast(request, maxwait, use_broadcast, use_multicast);
            }
          }
          else if (!(reply instanceof ServiceAgentAdvertisement))
          {
            Network.getInstance().multicast(request, maxwait, use_broadcast, use_multicast);
          }
        }
        else {
          try {
            // A send failure is logged and run goes on, so the listener is still called, possibly
            // with an empty list.
            Network.getInstance().unicast(request, address_list[0]);
          } catch (ServiceLocationException exc) {
            Logger.getLogger("com.syrerio.twg.engine.slp").severe("UserAgentImpl.LocateServices.process (xid = " + request.getTransactionId() + ")");
            
            Logger.getLogger("com.syrerio.twg.engine.slp").throwing("UserAgentImpl.LocateServices", "process", exc);
          }
        }
      }
      else if (address != null) {
        try {
          Network.getInstance().unicast(request, address);
        } catch (ServiceLocationException exc) {
          Logger.getLogger("com.syrerio.twg.engine.slp").severe("UserAgentImpl.LocateServices.process (xid = " + request.getTransactionId() + ")");
          
          Logger.getLogger("com.syrerio.twg.engine.slp").throwing("UserAgentImpl.LocateServices", "process", exc);
        }
      }
      else
      {
        // The same decision as in the full-discovery branch, but the multicast uses the no-option
        // overload, since tasks from this constructor carry no wait time or flags.
        Message reply = DirectoryAgent.locate(request);
        if ((reply instanceof ServiceReply)) {
          ServiceReply serviceReply = (ServiceReply)reply;
          if (serviceReply.getErrorCode() != Request.OK) {
            Network.getInstance().multicast(request);
          }
        }
        else if ((reply instanceof DirectoryAgentAdvertisement)) {
          DirectoryAgentAdvertisement directoryAgentAdvertisement = (DirectoryAgentAdvertisement)reply;
          
          if (directoryAgentAdvertisement.getErrorCode() != Request.OK) {
            Network.getInstance().multicast(request);
          }
        }
        else if (!(reply instanceof ServiceAgentAdvertisement))
        {
          Network.getInstance().multicast(request);
        }
      }
      
      // Runs before the reply map is read below, so the result reflects the map as it stands after
      // any overflow resends for this request.
      UserAgentImpl.checkReplies(request);
      
      // A plain list keeps duplicates: the same URL reported by two responders becomes two Service
      // entries, in the reply map's iteration order.
      List services = new ArrayList();
      Map replies = request.getReplies();
      Logger.getLogger("com.syrerio.twg.engine.slp").fine("UserAgentImpl.LocateServices.process (xid = " + request.getTransactionId() + "): replies = " + replies.size());
      
      for (Iterator replies_iter = replies.entrySet().iterator(); replies_iter.hasNext(); ) {
        Map.Entry entry = (Map.Entry)replies_iter.next();
        
        Message reply = (Message)entry.getValue();
        if (UserAgentImpl.DEBUG_HIGH) {
          Logger.getLogger("com.syrerio.twg.engine.slp").fine("UserAgentImpl.LocateServices.process (xid = " + request.getTransactionId() + "): reply from " + entry.getKey() + " = " + reply);
        }
        
        if ((reply instanceof ServiceReply)) {
          ServiceReply serviceReply = (ServiceReply)reply;
          if (serviceReply.getErrorCode() == Request.OK) {
            List urlEntries = serviceReply.getUrlEntries();
            for (Iterator entries_iter = urlEntries.iterator(); entries_iter.hasNext(); ) {
              UrlEntry urlEntry = (UrlEntry)entries_iter.next();
              
              // Prefer attributes from a matching attribute list extension, else those in the URL itself.
              List attributes = new ArrayList();
              List extensions = reply.getExtensions();
              // The condition stops at the first matching extension that actually adds attributes.
              // A match with an empty attribute list does not stop the loop, so a later matching
              // extension can still supply them.
              for (Iterator ext_iter = extensions.iterator(); (attributes.isEmpty()) && (ext_iter.hasNext());) {
                Extension extension = (Extension)ext_iter.next();
                if ((extension instanceof AttributeListExtension)) {
                  AttributeListExtension attributeListExtension = (AttributeListExtension)extension;
                  if (urlEntry.getUrl().equals(attributeListExtension.getUrl())) {
                    attributes.addAll(attributeListExtension.getAttributes());
                  }
                }
              }
              
              // Reached when no extension supplied attributes. A MalformedURLException leaves the
              // list empty, is logged only under DEBUG_HIGH, and the Service is still added below.
              if (attributes.isEmpty()) {
                try {
                  ServiceUrl serviceUrl = new ServiceUrl(urlEntry.getUrl());
                  
                  attributes.addAll(serviceUrl.getAttributes());
                } catch (MalformedURLException exc) {
                  if (UserAgentImpl.DEBUG_HIGH) {
                    Logger.getLogger("com.syrerio.twg.engine.slp").severe("UserAgentImpl.LocateServices.process (xid = " + request.getTransactionId() + ")");
                    
                    Logger.getLogger("com.syrerio.twg.engine.slp").throwing("UserAgentImpl.LocateServices", "process", exc);
                  }
                }
              }
              
              // The attribute list is new for each URL entry, so attributes never carry over
              // between entries; lifetime and authentication blocks come from the entry itself.
              Service service = new Service(urlEntry.getUrl(), urlEntry.getLifetime(), attributes, urlEntry.getAuthenticationBlocks());
              
              services.add(service);
            }
          }
        }
        else if ((reply instanceof DirectoryAgentAdvertisement)) {
          DirectoryAgentAdvertisement directoryAgentAdvertisement = (DirectoryAgentAdvertisement)reply;
          
          // Directory agent advertisements with error code OK become Services with lifetime 0,
          // built from the advertised URL, attributes and authentication blocks; non-OK ones are
          // dropped.
          if (directoryAgentAdvertisement.getErrorCode() == Request.OK) {
            ServiceUrl url = directoryAgentAdvertisement.getUrl();
            Service service = new Service(url.toString(), 0, directoryAgentAdvertisement.getAttributes(), directoryAgentAdvertisement.getAuthenticationBlocks());
            
            services.add(service);
          }
        }
        else if ((reply instanceof ServiceAgentAdvertisement)) {
          // Service agent advertisements are converted without an error-code check, also with
          // lifetime 0.
          ServiceAgentAdvertisement serviceAgentAdvertisement = (ServiceAgentAdvertisement)reply;
          
          ServiceUrl url = serviceAgentAdvertisement.getUrl();
          Service service = new Service(url.toString(), 0, serviceAgentAdvertisement.getAttributes(), serviceAgentAdvertisement.getAuthenticationBlocks());
          
          services.add(service);
        } else {
          // Any other reply type is logged at severe level and adds nothing to the result.
          Logger.getLogger("com.syrerio.twg.engine.slp").severe("UserAgentImpl.LocateServices.process (xid = " + request.getTransactionId() + "): unexpected reply " + reply.getName() + " from " + entry.getKey());
        }
      }
      
      Logger.getLogger("com.syrerio.twg.engine.slp").fine("UserAgentImpl.LocateServices.process (xid = " + request.getTransactionId() + "): servicesLocated( " + services + " )");
      
      // Runs on the pool thread, so a slow listener keeps one of the four workers busy. The list
      // is a read-only view and is empty when nothing usable answered.
      listener.servicesLocated(Collections.unmodifiableList(services));
      
      if (UserAgentImpl.DEBUG_HIGH) {
        Logger.getLogger("com.syrerio.twg.engine.slp").exiting("UserAgentImpl.LocateServices", "process", new Short(request.getTransactionId()));
      }
    }
  }
  
  /**
   * Same three modes as LocateServices, but the request carries no extension, and in the directory
   * lookup only an OK AttributeReply counts as an answer.
   */
  private static class LocateAttributes
    implements Runnable
  {
    private AttributeRequest request;
    
    private LocateAttributesListener listener;
    
    private InetAddress address;
    
    private InetAddress[] address_list;
    
    private boolean use_full_disc_methods;
    
    private boolean use_multicast;
    private boolean use_broadcast;
    private long maxwait = -1L;
    
    LocateAttributes(InetAddress address, String url, List attributeTags, LocateAttributesListener listener)
      throws ServiceLocationException
    {
      Logger.getLogger("com.syrerio.twg.engine.slp").entering("UserAgentImpl.LocateServices", "<init>", new Object[] { address, url, attributeTags });
      
      this.address = address;
      this.listener = listener;
      
      // url is whatever string the public method passed: a ServiceUrl's toString() or a bare
      // service type. attributeTags is passed unchecked, null included.
      request = new AttributeRequest(url, Configuration.getInstance().getScopes(), attributeTags, null);
      
      Logger.getLogger("com.syrerio.twg.engine.slp").fine("UserAgentImpl.LocateAttributes.<init>: xid = " + request.getTransactionId());
      
      Logger.getLogger("com.syrerio.twg.engine.slp").exiting("UserAgentImpl.LocateServices", "<init>", new Short(request.getTransactionId()));
    }

    LocateAttributes(InetAddress[] da_list, String url, List attributeTags, LocateAttributesListener listener, List scopeList, long maxWait, boolean multicast, boolean broadcast)
      throws ServiceLocationException
    {
      Logger.getLogger("com.syrerio.twg.engine.slp").entering("UserAgentImpl.LocateServices", "<init>", new Object[] { address, url, attributeTags });
      
      use_full_disc_methods = true;
      address_list = da_list;
      this.listener = listener;
      maxwait = maxWait;
      use_multicast = multicast;
      use_broadcast = broadcast;
      List scopesToUse;
      if (scopeList == null) {
        scopesToUse = Configuration.getInstance().getScopes();
      }
      else {
        scopesToUse = scopeList;
      }
      request = new AttributeRequest(url, scopesToUse, attributeTags, null);
      
      Logger.getLogger("com.syrerio.twg.engine.slp").fine("UserAgentImpl.LocateAttributes.<init>: xid = " + request.getTransactionId());
      
      Logger.getLogger("com.syrerio.twg.engine.slp").exiting("UserAgentImpl.LocateServices", "<init>");
    }

    public void run()
    {
      if (UserAgentImpl.DEBUG_HIGH) {
        Logger.getLogger("com.syrerio.twg.engine.slp").entering("UserAgentImpl.LocateServices", "process", new Short(request.getTransactionId()));
      }
      
      if (use_full_disc_methods) {
        // The test is written the other way round from LocateServices but splits the same way: a
        // non-empty list unicasts to element 0 only, and null or empty goes to the directory
        // lookup.
        if ((address_list != null) && (address_list.length > 0)) {
          try {
            Network.getInstance().unicast(request, address_list[0]);
          } catch (ServiceLocationException exc) {
            Logger.getLogger("com.syrerio.twg.engine.slp").severe("UserAgentImpl.LocateAttributes.process (xid = " + request.getTransactionId() + ")");
            
            Logger.getLogger("com.syrerio.twg.engine.slp").throwing("UserAgentImpl.LocateServices", "process", exc);
          }
        }
        else
        {
          Message reply = DirectoryAgent.locate(request);
          // Any reply other than an OK AttributeReply, including advertisements or null, triggers
          // the multicast.
          if ((reply instanceof AttributeReply)) {
            AttributeReply attributeReply = (AttributeReply)reply;
            
            if (attributeReply.getErrorCode() != Request.OK) {
              Network.getInstance().multicast(request, maxwait, use_broadcast, use_multicast);
            }
          }
          else
          {
            Network.getInstance().multicast(request, maxwait, use_broadcast, use_multicast);
          }
        }
      }
      else if (address != null) {
        try {
          Network.getInstance().unicast(request, address);
        } catch (ServiceLocationException exc) {
          Logger.getLogger("com.syrerio.twg.engine.slp").severe("UserAgentImpl.LocateAttributes.process (xid = " + request.getTransactionId() + ")");
          
          Logger.getLogger("com.syrerio.twg.engine.slp").throwing("UserAgentImpl.LocateServices", "process", exc);
        }
      }
      else
      {
        Message reply = DirectoryAgent.locate(request);
        if ((reply instanceof AttributeReply)) {
          AttributeReply attributeReply = (AttributeReply)reply;
          
          if (attributeReply.getErrorCode() != Request.OK) {
            Network.getInstance().multicast(request);
          }
        }
        else {
          Network.getInstance().multicast(request);
        }
      }
      
      UserAgentImpl.checkReplies(request);
      
      // Appends the attributes from every OK AttributeReply in reply-map order and keeps
      // duplicates across responders. Example: two hosts each returning the same attribute give a
      // two-element list.
      List attributes = new ArrayList();
      Map replies = request.getReplies();
      Logger.getLogger("com.syrerio.twg.engine.slp").fine("UserAgentImpl.LocateAttributes.process (xid = " + request.getTransactionId() + "): replies = " + replies.size());
      
      for (Iterator replies_iter = replies.entrySet().iterator(); replies_iter.hasNext(); ) {
        Map.Entry entry = (Map.Entry)replies_iter.next();
        
        Message reply = (Message)entry.getValue();
        if (UserAgentImpl.DEBUG_HIGH) {
          Logger.getLogger("com.syrerio.twg.engine.slp").fine("UserAgentImpl.LocateAttributes.process (xid = " + request.getTransactionId() + "): reply from " + entry.getKey() + " = " + reply);
        }
        
        if ((reply instanceof AttributeReply)) {
          AttributeReply attributeReply = (AttributeReply)reply;
          if (attributeReply.getErrorCode() == Request.OK) {
            attributes.addAll(attributeReply.getAttributes());
          }
        }
        else {
          Logger.getLogger("com.syrerio.twg.engine.slp").severe("UserAgentImpl.LocateAttributes.process (xid = " + request.getTransactionId() + "): unexpected reply " + reply.getName() + " from " + entry.getKey());
        }
      }
      
      Logger.getLogger("com.syrerio.twg.engine.slp").fine("UserAgentImpl.LocateAttributes.process (xid = " + request.getTransactionId() + "): attributesLocated( " + attributes + " )");
      
      // Delivered on the pool thread as a read-only view, which may be empty.
      listener.attributesLocated(Collections.unmodifiableList(attributes));
      
      if (UserAgentImpl.DEBUG_HIGH) {
        Logger.getLogger("com.syrerio.twg.engine.slp").exiting("UserAgentImpl.LocateServices", "process", new Short(request.getTransactionId()));
      }
    }
  }
  
  /**
   * Same send paths as LocateServices. namingAuthority is passed to ServiceTypeRequest unchecked,
   * null included, and in the directory lookup only an OK ServiceTypeReply counts as an answer.
   */
  private static class LocateServiceTypes
    implements Runnable
  {
    private ServiceTypeRequest request;
    
    private LocateServiceTypesListener listener;
    
    private InetAddress address;
    
    private InetAddress[] address_list;
    
    private boolean use_full_disc_methods;
    
    private boolean use_multicast;
    
    private boolean use_broadcast;
    private long maxwait = -1L;
    
    LocateServiceTypes(InetAddress address, String namingAuthority, LocateServiceTypesListener listener)
      throws ServiceLocationException
    {
      Logger.getLogger("com.syrerio.twg.engine.slp").entering("UserAgentImpl.LocateServiceTypes", "<init>", new Object[] { address, namingAuthority });
      
      this.address = address;
      this.listener = listener;
      
      request = new ServiceTypeRequest(namingAuthority, Configuration.getInstance().getScopes());
      
      Logger.getLogger("com.syrerio.twg.engine.slp").fine("UserAgentImpl.LocateServiceTypes.<init>: xid = " + request.getTransactionId());
      
      Logger.getLogger("com.syrerio.twg.engine.slp").exiting("UserAgentImpl.LocateServiceTypes", "<init>");
    }

    LocateServiceTypes(InetAddress[] da_list, String namingAuthority, LocateServiceTypesListener listener, List scopes, long maxWait, boolean useMulticast, boolean useBroadcast)
      throws ServiceLocationException
    {
      Logger.getLogger("com.syrerio.twg.engine.slp")
        .entering("UserAgentImpl.LocateServiceTypes", "<init>", new Object[] { address, namingAuthority });
      
      use_full_disc_methods = true;
      
      address_list = da_list;
      this.listener = listener;
      maxwait = maxWait;
      use_multicast = useMulticast;
      use_broadcast = useBroadcast;
      List useScopes;
      if (scopes == null) {
        useScopes = Configuration.getInstance().getScopes();
      }
      else {
        useScopes = scopes;
      }
      request = new ServiceTypeRequest(namingAuthority, useScopes);
      Logger.getLogger("com.syrerio.twg.engine.slp").fine("UserAgentImpl.LocateServiceTypes.<init>: xid = " + request.getTransactionId());
      
      Logger.getLogger("com.syrerio.twg.engine.slp").exiting("UserAgentImpl.LocateServiceTypes", "<init>");
    }

    public void run()
    {
      if (UserAgentImpl.DEBUG_HIGH) {
        Logger.getLogger("com.syrerio.twg.engine.slp").entering("UserAgentImpl.LocateServiceTypes", "process", new Short(request.getTransactionId()));
      }
      
      if (use_full_disc_methods) {
        if ((address_list == null) || (address_list.length <= 0)) {
          Message reply = DirectoryAgent.locate(request);
          // Every reply other than an OK ServiceTypeReply, null included, leads to the multicast
          // with the caller's options.
          if ((reply instanceof ServiceTypeReply)) {
            ServiceTypeReply serviceTypeReply = (ServiceTypeReply)reply;
            if (serviceTypeReply.getErrorCode() != Request.OK) {
              Network.getInstance().multicast(request, maxwait, use_broadcast, use_multicast);
            }
          }
          else
          {
            Network.getInstance().multicast(request, maxwait, use_broadcast, use_multicast);
          }
        }
        else {
          try {
            Network.getInstance().unicast(request, address_list[0]);
          } catch (ServiceLocationException exc) {
            Logger.getLogger("com.syrerio.twg.engine.slp").severe("UserAgentImpl.LocateServiceTypes.process (xid = " + request.getTransactionId() + ")");
            
            Logger.getLogger("com.syrerio.twg.engine.slp").throwing("UserAgentImpl.LocateServiceTypes", "process", exc);
          }
        }
      }
      else if (address != null) {
        try {
          Network.getInstance().unicast(request, address);
        } catch (ServiceLocationException exc) {
          Logger.getLogger("com.syrerio.twg.engine.slp").severe("UserAgentImpl.LocateServiceTypes.process (xid = " + request.getTransactionId() + ")");
          
          Logger.getLogger("com.syrerio.twg.engine.slp").throwing("UserAgentImpl.LocateServiceTypes", "process", exc);
        }
      }
      else
      {
        Message reply = DirectoryAgent.locate(request);
        if ((reply instanceof ServiceTypeReply)) {
          ServiceTypeReply serviceTypeReply = (ServiceTypeReply)reply;
          if (serviceTypeReply.getErrorCode() != Request.OK) {
            Network.getInstance().multicast(request);
          }
        }
        else {
          Network.getInstance().multicast(request);
        }
      }
      
      UserAgentImpl.checkReplies(request);
      
      // The TreeSet with ServiceLocation.COMPARATOR orders the types and merges those the
      // comparator finds equal. Example: a type reported by three responders appears once.
      Set serviceTypes = new TreeSet(ServiceLocation.COMPARATOR);
      Map replies = request.getReplies();
      Logger.getLogger("com.syrerio.twg.engine.slp").fine("UserAgentImpl.LocateServiceTypes.process (xid = " + request.getTransactionId() + "): replies = " + replies.size());
      
      for (Iterator replies_iter = replies.entrySet().iterator(); replies_iter.hasNext(); ) {
        Map.Entry entry = (Map.Entry)replies_iter.next();
        
        Message reply = (Message)entry.getValue();
        if (UserAgentImpl.DEBUG_HIGH) {
          Logger.getLogger("com.syrerio.twg.engine.slp").fine("UserAgentImpl.LocateServiceTypes.process (xid = " + request.getTransactionId() + "): reply from " + entry.getKey() + " = " + reply);
        }
        
        if ((reply instanceof ServiceTypeReply)) {
          ServiceTypeReply serviceTypeReply = (ServiceTypeReply)reply;
          if (serviceTypeReply.getErrorCode() == Request.OK) {
            serviceTypes.addAll(serviceTypeReply.getServiceTypes());
          }
        }
        else {
          Logger.getLogger("com.syrerio.twg.engine.slp").severe("UserAgentImpl.LocateServiceTypes.process (xid = " + request.getTransactionId() + "): unexpected reply " + reply.getName() + " from " + entry.getKey());
        }
      }
      
      Logger.getLogger("com.syrerio.twg.engine.slp").fine("UserAgentImpl.LocateServiceTypes.process (xid = " + request.getTransactionId() + "): serviceTypesLocated( " + serviceTypes + " )");
      
      listener.serviceTypesLocated(Collections.unmodifiableSet(serviceTypes));
      
      if (UserAgentImpl.DEBUG_HIGH) {
        Logger.getLogger("com.syrerio.twg.engine.slp").exiting("UserAgentImpl.LocateServiceTypes", "process", new Short(request.getTransactionId()));
      }
    }
  }
  
  /**
   * Unlike the other tasks it never calls DirectoryAgent.locate. Without an address it multicasts
   * at once, and the request is built without scopes or a search filter.
   */
  private static class LocateScopes
    implements Runnable
  {
    private ServiceRequest request;
    
    private LocateScopesListener listener;
    
    private InetAddress address;
    
    private InetAddress[] address_list;
    
    private boolean use_full_disc_methods;
    
    private boolean use_multicast;
    private boolean use_broadcast;
    private long maxwait = -1L;
    
    LocateScopes(InetAddress address, LocateScopesListener listener)
      throws ServiceLocationException
    {
      Logger.getLogger("com.syrerio.twg.engine.slp").entering("UserAgentImpl.LocateScopes", "<init>", address);
      
      this.address = address;
      this.listener = listener;
      
      // Scopes are collected from service agent advertisements.
      request = new ServiceRequest("service:service-agent", null, null, null);
      
      Logger.getLogger("com.syrerio.twg.engine.slp").fine("UserAgentImpl.LocateScopes.<init>: xid = " + request.getTransactionId());
      
      Logger.getLogger("com.syrerio.twg.engine.slp").exiting("UserAgentImpl.LocateScopes", "<init>");
    }

    LocateScopes(InetAddress[] da_list, LocateScopesListener listener, long maxWait, boolean multicast, boolean broadcast)
      throws ServiceLocationException
    {
      Logger.getLogger("com.syrerio.twg.engine.slp").entering("UserAgentImpl.LocateScopes", "<init>", address);
      
      use_full_disc_methods = true;
      
      address_list = da_list;
      this.listener = listener;
      maxwait = maxWait;
      use_multicast = multicast;
      use_broadcast = broadcast;
      
      request = new ServiceRequest("service:service-agent", null, null, null);
      
      Logger.getLogger("com.syrerio.twg.engine.slp").fine("UserAgentImpl.LocateScopes.<init>: xid = " + request.getTransactionId());
      
      Logger.getLogger("com.syrerio.twg.engine.slp").exiting("UserAgentImpl.LocateScopes", "<init>");
    }

    public void run()
    {
      if (UserAgentImpl.DEBUG_HIGH) {
        Logger.getLogger("com.syrerio.twg.engine.slp").entering("UserAgentImpl.LocateScopes", "process", new Short(request.getTransactionId()));
      }
      
      // Full-discovery tasks without addresses multicast immediately with the caller's options,
      // and the default path below uses the no-option multicast. Only an explicit address, or
      // address_list[0], gets a unicast.
      if (use_full_disc_methods) {
        if ((address_list == null) || (address_list.length <= 0)) {
          Network.getInstance().multicast(request, maxwait, use_broadcast, use_multicast);
        }
        else
          try {
            Network.getInstance().unicast(request, address_list[0]);
          } catch (ServiceLocationException exc) {
            Logger.getLogger("com.syrerio.twg.engine.slp").severe("UserAgentImpl.LocateScopes.process (xid = " + request.getTransactionId() + ")");
            
            Logger.getLogger("com.syrerio.twg.engine.slp").throwing("UserAgentImpl.LocateScopes", "process", exc);
          }
      }
      else if (address != null) {
        try {
          Network.getInstance().unicast(request, address);
        } catch (ServiceLocationException exc) {
          Logger.getLogger("com.syrerio.twg.engine.slp").severe("UserAgentImpl.LocateScopes.process (xid = " + request.getTransactionId() + ")");
          
          Logger.getLogger("com.syrerio.twg.engine.slp").throwing("UserAgentImpl.LocateScopes", "process", exc);
        }
      }
      else
      {
        Network.getInstance().multicast(request);
      }
      
      UserAgentImpl.checkReplies(request);
      
      // Merges scope lists from all service agent advertisements through the comparator, so each
      // scope appears once in sorted order. Any other reply, a ServiceReply included, is logged as
      // unexpected and ignored.
      Set scopes = new TreeSet(ServiceLocation.COMPARATOR);
      Map replies = request.getReplies();
      Logger.getLogger("com.syrerio.twg.engine.slp").fine("UserAgentImpl.LocateScopes.process (xid = " + request.getTransactionId() + "): replies = " + replies.size());
      
      for (Iterator replies_iter = replies.entrySet().iterator(); replies_iter.hasNext(); ) {
        Map.Entry entry = (Map.Entry)replies_iter.next();
        
        Message reply = (Message)entry.getValue();
        if (UserAgentImpl.DEBUG_HIGH) {
          Logger.getLogger("com.syrerio.twg.engine.slp").fine("UserAgentImpl.LocateScopes.process (xid = " + request.getTransactionId() + "): reply from " + entry.getKey() + " = " + reply);
        }
        
        if ((reply instanceof ServiceAgentAdvertisement)) {
          ServiceAgentAdvertisement serviceAgentAdvertisement = (ServiceAgentAdvertisement)reply;
          
          scopes.addAll(serviceAgentAdvertisement.getScopeList());
        } else {
          Logger.getLogger("com.syrerio.twg.engine.slp").severe("UserAgentImpl.LocateScopes.process (xid = " + request.getTransactionId() + "): unexpected reply " + reply.getName() + " from " + entry.getKey());
        }
      }
      
      Logger.getLogger("com.syrerio.twg.engine.slp").fine("UserAgentImpl.LocateScopes.process (xid = " + request.getTransactionId() + "): scopesLocated( " + scopes + " )");
      
      // Handed over on the pool thread as a read-only view, empty if no service agent answered.
      listener.scopesLocated(Collections.unmodifiableSet(scopes));
      
      if (UserAgentImpl.DEBUG_HIGH) {
        Logger.getLogger("com.syrerio.twg.engine.slp").exiting("UserAgentImpl.LocateScopes", "process", new Short(request.getTransactionId()));
      }
    }
  }
  
  /**
   * Argument checks and request construction run on the caller's thread, so a NullPointerException
   * or ServiceLocationException reaches the caller and nothing is queued. After execute accepts
   * the task the method returns, and results come only through the listener. The queue is
   * unbounded, so execute does not block here.
   */
  public void locateServices(String serviceType, String searchFilter, LocateServicesListener listener)
    throws NullPointerException, ServiceLocationException
  {
    Logger.getLogger("com.syrerio.twg.engine.slp").entering("UserAgentImpl", "locateServices", new Object[] { serviceType, searchFilter });
    
    if (serviceType == null) {
      throw new NullPointerException("serviceType is null");
    }
    
    if (listener == null) {
      throw new NullPointerException("listener is null");
    }
    
    // A null address makes the task's run take the directory-lookup path with the default
    // multicast.
    Runnable workElement = new LocateServices(null, serviceType, searchFilter, listener);
    
    threadPoolExecutor.execute(workElement);
    
    Logger.getLogger("com.syrerio.twg.engine.slp").exiting("UserAgentImpl", "locateServices");
  }
  
  /**
   * The address is required, so this task always unicasts to that one host and never multicasts.
   */
  public void locateServices(InetAddress address, String serviceType, String searchFilter, LocateServicesListener listener)
    throws NullPointerException, ServiceLocationException
  {
    Logger.getLogger("com.syrerio.twg.engine.slp").entering("UserAgentImpl", "locateServices", new Object[] { address, serviceType, searchFilter });
    
    if (address == null) {
      throw new NullPointerException("address is null");
    }
    
    if (serviceType == null) {
      throw new NullPointerException("serviceType is null");
    }
    
    if (listener == null) {
      throw new NullPointerException("listener is null");
    }
    
    Runnable workElement = new LocateServices(address, serviceType, searchFilter, listener);
    
    threadPoolExecutor.execute(workElement);
    
    Logger.getLogger("com.syrerio.twg.engine.slp").exiting("UserAgentImpl", "locateServices");
  }
  
  /**
   * addresses and scopes may be null. A null or empty array makes the task do a directory lookup
   * and multicast with maxWait and the two flags, and null scopes fall back to the configured
   * ones.
   */
  public void locateServices(String serviceType, String searchFilter, LocateServicesListener listener, InetAddress[] addresses, List scopes, long maxWait, boolean useMulticast, boolean useBroadcast)
    throws NullPointerException, ServiceLocationException
  {
    Logger.getLogger("com.syrerio.twg.engine.slp").entering("UserAgentImpl", "locateServices", new Object[] { serviceType, searchFilter, new Long(maxWait), new Boolean(useMulticast), new Boolean(useBroadcast) });
    
    if (serviceType == null) {
      throw new NullPointerException("serviceType is null");
    }
    
    if (listener == null) {
      throw new NullPointerException("listener is null");
    }
    
    Runnable workElement = new LocateServices(addresses, serviceType, searchFilter, listener, scopes, maxWait, useMulticast, useBroadcast);
    
    threadPoolExecutor.execute(workElement);
    
    Logger.getLogger("com.syrerio.twg.engine.slp").exiting("UserAgentImpl", "locateServices");
  }
  
  /**
   * The ServiceUrl is converted to its string form here. The same task class serves the
   * service-type overloads below, which pass the type string in that slot instead.
   */
  public void locateAttributes(ServiceUrl url, List attributeTags, LocateAttributesListener listener)
    throws NullPointerException, ServiceLocationException
  {
    Logger.getLogger("com.syrerio.twg.engine.slp").entering("UserAgentImpl", "locateAttributes", new Object[] { url, attributeTags });
    
    if (url == null) {
      throw new NullPointerException("url is null");
    }
    
    if (listener == null) {
      throw new NullPointerException("listener is null");
    }
    
    Runnable workElement = new LocateAttributes(null, url.toString(), attributeTags, listener);
    
    threadPoolExecutor.execute(workElement);
    
    Logger.getLogger("com.syrerio.twg.engine.slp").exiting("UserAgentImpl", "locateAttributes");
  }
  
  public void locateAttributes(InetAddress address, ServiceUrl url, List attributeTags, LocateAttributesListener listener)
    throws NullPointerException, ServiceLocationException
  {
    Logger.getLogger("com.syrerio.twg.engine.slp").entering("UserAgentImpl", "locateAttributes", new Object[] { address, url, attributeTags });
    
    if (address == null) {
      throw new NullPointerException("address is null");
    }
    
    if (url == null) {
      throw new NullPointerException("url is null");
    }
    
    if (listener == null) {
      throw new NullPointerException("listener is null");
    }
    
    Runnable workElement = new LocateAttributes(address, url.toString(), attributeTags, listener);
    
    threadPoolExecutor.execute(workElement);
    
    Logger.getLogger("com.syrerio.twg.engine.slp").exiting("UserAgentImpl", "locateAttributes");
  }
  
  public void locateAttributes(ServiceUrl url, List attributeTags, LocateAttributesListener listener, InetAddress[] addresses, List scopes, long maxWait, boolean useMulticast, boolean useBroadcast)
    throws NullPointerException, ServiceLocationException
  {
    Logger.getLogger("com.syrerio.twg.engine.slp").entering("UserAgentImpl", "locateAttributes", new Object[] { url, attributeTags });
    
    if (url == null) {
      throw new NullPointerException("url is null");
    }
    
    if (listener == null) {
      throw new NullPointerException("listener is null");
    }
    
    Runnable workElement = new LocateAttributes(addresses, url.toString(), attributeTags, listener, scopes, maxWait, useMulticast, useBroadcast);
    
    threadPoolExecutor.execute(workElement);
    
    Logger.getLogger("com.syrerio.twg.engine.slp").exiting("UserAgentImpl", "locateAttributes");
  }
  
  /**
   * Like the URL overload, but the request names a service type string in place of a URL.
   */
  public void locateAttributes(String serviceType, List attributeTags, LocateAttributesListener listener)
    throws NullPointerException, ServiceLocationException
  {
    Logger.getLogger("com.syrerio.twg.engine.slp").entering("UserAgentImpl", "locateAttributes", new Object[] { serviceType, attributeTags });
    
    if (serviceType == null) {
      throw new NullPointerException("serviceType is null");
    }
    
    if (listener == null) {
      throw new NullPointerException("listener is null");
    }
    
    Runnable workElement = new LocateAttributes(null, serviceType, attributeTags, listener);
    
    threadPoolExecutor.execute(workElement);
    
    Logger.getLogger("com.syrerio.twg.engine.slp").exiting("UserAgentImpl", "locateAttributes");
  }
  
  public void locateAttributes(InetAddress address, String serviceType, List attributeTags, LocateAttributesListener listener)
    throws NullPointerException, ServiceLocationException
  {
    Logger.getLogger("com.syrerio.twg.engine.slp").entering("UserAgentImpl", "locateAttributes", new Object[] { address, serviceType, attributeTags });
    
    if (address == null) {
      throw new NullPointerException("address is null");
    }
    
    if (serviceType == null) {
      throw new NullPointerException("serviceType is null");
    }
    
    if (listener == null) {
      throw new NullPointerException("listener is null");
    }
    
    Runnable workElement = new LocateAttributes(address, serviceType, attributeTags, listener);
    
    threadPoolExecutor.execute(workElement);
    
    Logger.getLogger("com.syrerio.twg.engine.slp").exiting("UserAgentImpl", "locateAttributes");
  }
  
  public void locateAttributes(String serviceType, List attributeTags, LocateAttributesListener listener, InetAddress[] addresses, List scopes, long maxWait, boolean useMulticast, boolean useBroadcast)
    throws NullPointerException, ServiceLocationException
  {
    Logger.getLogger("com.syrerio.twg.engine.slp").entering("UserAgentImpl", "locateAttributes", new Object[] { serviceType, attributeTags });
    
    if (serviceType == null) {
      throw new NullPointerException("serviceType is null");
    }
    
    if (listener == null) {
      throw new NullPointerException("listener is null");
    }
    
    Runnable workElement = new LocateAttributes(addresses, serviceType, attributeTags, listener, scopes, maxWait, useMulticast, useBroadcast);
    
    threadPoolExecutor.execute(workElement);
    
    Logger.getLogger("com.syrerio.twg.engine.slp").exiting("UserAgentImpl", "locateAttributes");
  }
  
  /**
   * namingAuthority is not checked, so a null value goes into the request as given.
   */
  public void locateServiceTypes(String namingAuthority, LocateServiceTypesListener listener)
    throws NullPointerException, ServiceLocationException
  {
    Logger.getLogger("com.syrerio.twg.engine.slp").entering("UserAgentImpl", "locateServiceTypes", namingAuthority);
    
    if (listener == null) {
      throw new NullPointerException("listener is null");
    }
    
    Runnable workElement = new LocateServiceTypes(null, namingAuthority, listener);
    
    threadPoolExecutor.execute(workElement);
    
    Logger.getLogger("com.syrerio.twg.engine.slp").exiting("UserAgentImpl", "locateServiceTypes");
  }
  
  public void locateServiceTypes(InetAddress address, String namingAuthority, LocateServiceTypesListener listener)
    throws NullPointerException, ServiceLocationException
  {
    Logger.getLogger("com.syrerio.twg.engine.slp").entering("UserAgentImpl", "locateServiceTypes", new Object[] { address, namingAuthority });
    
    if (address == null) {
      throw new NullPointerException("address is null");
    }
    
    if (listener == null) {
      throw new NullPointerException("listener is null");
    }
    
    Runnable workElement = new LocateServiceTypes(address, namingAuthority, listener);
    
    threadPoolExecutor.execute(workElement);
    
    Logger.getLogger("com.syrerio.twg.engine.slp").exiting("UserAgentImpl", "locateServiceTypes");
  }
  
  public void locateServiceTypes(String namingAuthority, LocateServiceTypesListener listener, InetAddress[] addresses, List scopes, long maxWait, boolean useMulticast, boolean useBroadcast)
    throws NullPointerException, ServiceLocationException
  {
    Logger.getLogger("com.syrerio.twg.engine.slp").entering("UserAgentImpl", "locateServiceTypes", namingAuthority);
    
    if (listener == null) {
      throw new NullPointerException("listener is null");
    }
    
    Runnable workElement = new LocateServiceTypes(addresses, namingAuthority, listener, scopes, maxWait, useMulticast, useBroadcast);
    
    threadPoolExecutor.execute(workElement);
    
    Logger.getLogger("com.syrerio.twg.engine.slp").exiting("UserAgentImpl", "locateServiceTypes");
  }
  
  /**
   * Queues a task that multicasts for service agents and reports the union of their scopes.
   */
  public void locateScopes(LocateScopesListener listener)
    throws NullPointerException, ServiceLocationException
  {
    Logger.getLogger("com.syrerio.twg.engine.slp").entering("UserAgentImpl", "locateScopes");
    
    if (listener == null) {
      throw new NullPointerException("listener is null");
    }
    
    Runnable workElement = new LocateScopes(null, listener);
    
    threadPoolExecutor.execute(workElement);
    
    Logger.getLogger("com.syrerio.twg.engine.slp").exiting("UserAgentImpl", "locateScopes");
  }
  
  public void locateScopes(InetAddress address, LocateScopesListener listener)
    throws NullPointerException, ServiceLocationException
  {
    Logger.getLogger("com.syrerio.twg.engine.slp").entering("UserAgentImpl", "locateScopes", address);
    
    if (address == null) {
      throw new NullPointerException("address is null");
    }
    
    if (listener == null) {
      throw new NullPointerException("listener is null");
    }
    
    Runnable workElement = new LocateScopes(address, listener);
    
    threadPoolExecutor.execute(workElement);
    
    Logger.getLogger("com.syrerio.twg.engine.slp").exiting("UserAgentImpl", "locateScopes");
  }
  
  /**
   * A null or empty addresses array makes the task multicast with maxWait and the flags; otherwise
   * only addresses[0] is asked.
   */
  public void locateScopes(LocateScopesListener listener, InetAddress[] addresses, long maxWait, boolean useMulticast, boolean useBroadcast)
    throws NullPointerException, ServiceLocationException
  {
    Logger.getLogger("com.syrerio.twg.engine.slp").entering("UserAgentImpl", "locateScopes");
    
    if (listener == null) {
      throw new NullPointerException("listener is null");
    }
    
    Runnable workElement = new LocateScopes(addresses, listener, maxWait, useMulticast, useBroadcast);
    
    threadPoolExecutor.execute(workElement);
    
    Logger.getLogger("com.syrerio.twg.engine.slp").exiting("UserAgentImpl", "locateScopes");
  }
  
  /**
   * Always throws, and being final it cannot be overridden, so an instance can never be duplicated
   * through clone.
   */
  @Override
  public final Object clone()
    throws CloneNotSupportedException
  {
    throw new CloneNotSupportedException("object is not cloneable");
  }
  
  /**
   * Java serialization calls this private hook when reading an instance of a serializable class;
   * throwing here makes every such read fail.
   */
  private final void readObject(ObjectInputStream objectInputStream)
    throws IOException
  {
    throw new IOException("object cannot be deserialized");
  }
  
  /**
   * The matching write hook: any attempt to serialize an instance fails with this IOException
   * before anything of the object is written.
   */
  private final void writeObject(ObjectOutputStream objectOutputStream)
    throws IOException
  {
    throw new IOException("object cannot be serialized");
  }
}
