/*
 * Acts as an SLP service agent that keeps a registry of service entries and announces them to a
 * directory agent or to another local service agent. The constructor seeds the shared `services`
 * list with a director-server entry and the agent's own `service:service-agent` entry, whose
 * `service-type` attribute lists the types found in the registry. The query methods walk
 * `services` under its lock and match URLs by prefix, and `addService` adds entries and rebuilds
 * the agent's own entry. `registerWith` sends one unicast registration per entry and, only if all
 * succeed, starts a daemon timer that repeats the same registration every `refreshInterval`
 * seconds.
 */
package com.syrerio.twg.engine.slp;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;
import java.util.logging.Logger;

/**
 * Package-private and final; the methods near the end refuse cloning and Java serialization
 * outright.
 */
final class ServiceAgentImpl implements ServiceAgent {

    /**
     * Read once at class load; it supplies the port, scopes, debug flag and extra agent attributes
     * used below.
     */
    private static final Configuration CONFIGURATION = Configuration.getInstance();
    private static final boolean DEBUG_HIGH = CONFIGURATION.isDebugHighEnabled();

    public static final String	ATTRIBUTE_SERVICE_TYPE = "service-type";
    /**
     * Lifetime in seconds given to every `Service` built here, and also the starting value of
     * `refreshInterval`.
     */
    private static final int DEFAULT_LIFETIME = 3600;

    public static final String NLSBundleName = "com.syrerio.twg.engine.EngineNLS";
   public static final String SlpErrMsgNlsKey = "Server.Startup.Error.SLPInit";

    /**
     * This agent's own `service:service-agent` URL, set by the constructor and replaced by
     * `addService`.
     */
    private ServiceUrl url;
    // list of registered services

    private List services =
    Collections.synchronizedList(new ArrayList());

    // list of registered attributes

    private List attributes =  new ArrayList();

    /**
     * Used only to jitter the timer's first run by up to three seconds.
     */
    private static Random random = new Random();

    /**
     * The timer period is this value times 1000 ms, and registrations advertise twice it. With
     * 3600 the period is 3,600,000 ms and the lifetime sent is 7200.
     */
    private int refreshInterval = DEFAULT_LIFETIME;//this is seconds
    /**
     * Holds the timer made by the latest `startRegistration`; `stopRegistration` cancels it.
     */
    private Timer registerServices;


    /**
     * Constructor for ServiceAgent
     * registers the default director-server service and the service agent service
     */
    ServiceAgentImpl() throws ServiceLocationException {
Logger.getLogger("com.syrerio.twg.engine.slp").entering("ServiceAgentImpl", "<init>");

    DataOutputStream    socketOut = null;
    try {

	  int port = CONFIGURATION.getPort();
	  String hostName = InetAddress.getLocalHost().getHostName();
	  String addr="service:management-software.IBM:director-server://"+hostName+(port != Configuration.DEFAULT_PORT ? (":" + Integer.toString(port)):"");
	  List defaultAttributes = new ArrayList();
	  Service defaultTWGService = new Service(addr,DEFAULT_LIFETIME,defaultAttributes,null);
       services.add(defaultTWGService);

       // `loadServices` only logs a system property, so the registry still holds just the
       // director-server entry.
       loadServices();

      // A null port leaves the port out of the agent URL, matching the rule used for the
      // director-server address.
      url = new ServiceUrl("service:service-agent", InetAddress.getLocalHost(),
										(port != Configuration.DEFAULT_PORT ? (new Integer(port)) : null),null);
      // Only the director-server entry is listed at this point, so the agent's `service-type`
      // attribute names just that type.
      Set serviceTypes = getServiceTypes(null);

	  attributes.add(new Attribute(ATTRIBUTE_SERVICE_TYPE, (String[]) serviceTypes.toArray(new String[serviceTypes.size()])));
	  attributes.addAll(CONFIGURATION.getServiceAgentAttributes());

	  Service service = new Service(url.toString(), DEFAULT_LIFETIME, attributes, null);

	  services.add(service);

        }
	catch (java.net.UnknownHostException UHE) {
				    ResourceBundle rb = ResourceBundle.getBundle(NLSBundleName, Locale.getDefault());
				    rb.getString(SlpErrMsgNlsKey);
				    Logger.getLogger("com.syrerio.twg.engine.slp").throwing("ServiceAgentImpl", "<init>", UHE);
					// Each construction failure is logged and rethrown wrapped in a
					// `ServiceLocationException`, so callers handle one exception type.
					throw new ServiceLocationException("service agent UNKNOWN HOST ERROR", UHE);
				}
				catch (MalformedURLException e) {
					Logger.getLogger("com.syrerio.twg.engine.slp").throwing("ServiceAgentImpl", "<init>", e);
					throw new ServiceLocationException("service agent creation error", e);
				}
				catch (IOException e) {
				    Logger.getLogger("com.syrerio.twg.engine.slp").throwing("ServiceAgentImpl", "<init>", e);
					throw new ServiceLocationException("service agent creation error", e);
				}
	catch (AttributeFormatException e) {
				    Logger.getLogger("com.syrerio.twg.engine.slp").throwing("ServiceAgentImpl", "<init>", e);
					throw new ServiceLocationException("service agent creation error", e);
				}
	finally {
				    if (socketOut != null) {
					try {
					    socketOut.close();
					}
					catch (IOException e) {
					    if (DEBUG_HIGH) {
						Logger.getLogger("com.syrerio.twg.engine.slp").throwing("ServiceAgentImpl", "<init>", e);
					    }
					}
					socketOut = null;
				    }
				}
Logger.getLogger("com.syrerio.twg.engine.slp").exiting("ServiceAgentImpl", "<init>");
    }


    /**
     * Adds no services; it only logs `slp.load.services` at fine level when that property is set.
     */
    private void loadServices() {
Logger.getLogger("com.syrerio.twg.engine.slp").entering("ServiceAgentImpl", "loadServices");

    	// log the 'slp.load.services' system property if it is set
    	String twgloadServices = System.getProperty("slp.load.services");
    	if (twgloadServices != null) {
	Logger.getLogger("com.syrerio.twg.engine.slp").fine("ServiceAgentImpl.loadServices: slp.load.services = " + twgloadServices);
	}
	Logger.getLogger("com.syrerio.twg.engine.slp").exiting("ServiceAgentImpl", "loadServices");
    }

    /**
     *  @see ServiceAgent.getUrl()
     */
    public ServiceUrl getUrl() {
	// The value can change after `addService`, so callers should not cache it.
	return url;
    }


    /**
     * @see ServiceAgent.getAttributes()
     */
	public List getAttributes() {
		// Returns the field itself rather than a copy, so later rebuilds by `addService` show
		// through.
		return attributes;
	}


    /**
     * @see ServiceAgent.getAttributes(String, List, String)
     */
    public List getAttributes(String url, List tagList, String authBlock) {

	if (DEBUG_HIGH) {
	    Logger.getLogger("com.syrerio.twg.engine.slp").entering("ServiceAgentImpl", "getAttributes", new Object[] {Util.toQuotedString(url), tagList, Util.toQuotedString(authBlock)});
	}
		List attributes = new ArrayList();
		// Membership is decided by `ServiceLocation.COMPARATOR`, not by `String.equals`.
		Set requestedAttributes = new TreeSet(ServiceLocation.COMPARATOR);

	// A null or empty tag list leaves the set empty, which below means every attribute of each
	// matching service is returned.
	if (tagList != null) {
	    requestedAttributes.addAll(tagList);
	}

	synchronized (services) {
	    for (Iterator i = services.iterator(); i.hasNext();) {
		Service service = (Service) i.next();

		if ((url == null) || service.getUrl().equalsIgnoreCase(url.toLowerCase()) ||
		    (service.getUrl().toLowerCase().startsWith(url.toLowerCase()) &&
		     (service.getUrl().length() > url.length()) &&
		     (service.getUrl().charAt(url.length()) == ':'))) {

		    if (requestedAttributes.isEmpty())
			attributes.addAll(service.getAttributes());
		    else {

			List serviceAttributes = service.getAttributes();

			// Uses the same lock that `register` takes while building a registration from this
			// list.
			synchronized (serviceAttributes) {
			    for (Iterator j = serviceAttributes.iterator(); j.hasNext();) {
				Attribute attribute = (Attribute) j.next();

				if (requestedAttributes.contains(attribute.getTag()))
				    attributes.add(attribute);
			    }
			}
		    }
		}
	    }
	}
	if (DEBUG_HIGH) {
		Logger.getLogger("com.syrerio.twg.engine.slp").exiting("ServiceAgentImpl", "getAttributes", attributes);
	}
		// When several services match, their attributes are appended in registry order and
		// duplicates are kept.
		return Collections.unmodifiableList(attributes);
    }


    /**
     * @see ServiceAgent.getServices(String, String, String)
     */
    public List getServices(String type, String predicate, String authBlock) {
	if (DEBUG_HIGH) {
		Logger.getLogger("com.syrerio.twg.engine.slp").entering("ServiceAgentImpl", "getServices", new Object[] {Util.toQuotedString(type), Util.toQuotedString(predicate),
			Util.toQuotedString(authBlock)});
	}
		// This local list shadows the field; `this.services` is the registry being read.
		List services = new ArrayList();
		Iterator i;

		synchronized (this.services) {
			for (i = this.services.iterator(); i.hasNext();) {
				Service service = (Service) i.next();

	    if (type == null)
		services.add(service);
	    else {
		int typeLength = type.length();
		String url = service.getUrl();

		if (url.toLowerCase().startsWith(type.toLowerCase()) &&
		     (url.length() > typeLength) &&
		     (url.charAt(typeLength) == ':'))
		    services.add(service);
	    }
			}
		}
	if (DEBUG_HIGH) {
	    Logger.getLogger("com.syrerio.twg.engine.slp").exiting("ServiceAgentImpl", "getServices", services);
	}
		return Collections.unmodifiableList(services);
    }


    /**
     * @see ServiceAgent.getServiceTypes(String)
     */
    public Set getServiceTypes(String naType) {
	if (DEBUG_HIGH) {
	    Logger.getLogger("com.syrerio.twg.engine.slp").entering("ServiceAgentImpl", "getServiceTypes", Util.toQuotedString(naType));
	}
		// Natural string ordering removes duplicate types and sorts the result.
		Set serviceTypes = new TreeSet();

		synchronized (services) {
			for (Iterator i = services.iterator(); i.hasNext();) {
				Service service = (Service) i.next();

	    try {
		ServiceUrl url = new ServiceUrl(service.getUrl());

		// A null `naType` accepts every URL. An empty one accepts only URLs without a naming
		// authority, and any other value must equal the authority ignoring case.
		if ((naType == null) ||
		    (naType.equals ("") && (url.getNamingAuthority() == null)) ||
		    naType.equalsIgnoreCase(url.getNamingAuthority()))
		    serviceTypes.add(url.getServiceType());
	    }
	    catch (MalformedURLException e) {
		// A service whose URL does not parse is skipped and adds no type.
		if (DEBUG_HIGH) {
			Logger.getLogger("com.syrerio.twg.engine.slp").throwing("ServiceAgentImpl", "getServiceTypes", e);
		}
	    }
			}
		}
	if (DEBUG_HIGH) {
	    Logger.getLogger("com.syrerio.twg.engine.slp").exiting("ServiceAgentImpl", "getServiceTypes", serviceTypes);
	}
		return Collections.unmodifiableSet(serviceTypes);
    }


    /**
     * @see ServiceAgent.registerWith(String, boolean)
     *
     *  register services with local DA or SA related to server side
     */
    public boolean registerWith(String daAddress, boolean isDA) {
	InetAddress da = null;

	try {
	    // An address that cannot be resolved returns false before any message is sent.
	    da = InetAddress.getByName(daAddress);
	}
	catch (IOException e) {
	    Logger.getLogger("com.syrerio.twg.engine.slp").throwing("ServiceAgentImpl", "registerWith", e);
		return false;
	}

	// The renewal timer starts only after the first registration succeeds. On failure nothing is
	// scheduled. A target that is no directory agent is a local service agent.
	if (register(da,!isDA)) {
	    // The negated flag lands in the parameter named `isDA`, but `RegisterServices` stores it
	    // as `isLocalSA`.
	    startRegistration(da, !isDA);
			return true;
		}
		else
			return false;
    }


    /**
     * This method starts daemon thread (Timer) for auto-renewal.
     */
    private void startRegistration(InetAddress da, boolean isDA) {
Logger.getLogger("com.syrerio.twg.engine.slp").entering("ServiceAgentImpl", "startRegistration");

    // start timer
    if (!services.isEmpty()) {
	// The first run comes 0 to 2999 ms later, so it soon repeats the registration just sent by
	// `registerWith`.
	long delay = random.nextInt(3000);
	// Casting to long before multiplying keeps large intervals from overflowing int arithmetic.
	long period = (long)refreshInterval*1000;
Logger.getLogger("com.syrerio.twg.engine.slp").fine("ServiceAgentImpl.startRegistration: delay = " + delay + " msecs, period = " + period + " msecs");

	// start thread
	registerServices = new Timer(true);
	registerServices.schedule( new RegisterServices(da, isDA), delay, period);
    }
Logger.getLogger("com.syrerio.twg.engine.slp").exiting("ServiceAgentImpl", "startRegistration");
    }

    /**
     * This method stops daemon thread (Timer) for auto-renewal.
     */
    private void stopRegistration(InetAddress da) {
Logger.getLogger("com.syrerio.twg.engine.slp").entering("ServiceAgentImpl", "stopRegistration");

    // The `da` argument is not used. The null check covers the case where no registration was ever
    // started.
    if (registerServices != null) {
	registerServices.cancel();
    }
Logger.getLogger("com.syrerio.twg.engine.slp").exiting("ServiceAgentImpl", "stopRegistration");
    }


    /**
     *  Register Services
     */

    private class RegisterServices extends TimerTask {

	/**
	 * Target of each renewal, fixed when the task is built.
	 */
	InetAddress address = null;
	/**
	 * True when the target is a local service agent, so `register` skips `service:service-agent`
	 * entries.
	 */
	boolean isLocalSA = false;


	RegisterServices (InetAddress address, boolean isLocalSA) {
Logger.getLogger("com.syrerio.twg.engine.slp").entering("ServiceAgentImpl.RegisterServices", "<init>");
Logger.getLogger("com.syrerio.twg.engine.slp").exiting("ServiceAgentImpl.RegisterServices", "<init>");
	    this.address = address;
	    this.isLocalSA = isLocalSA;
	}

	public void run () {
Logger.getLogger("com.syrerio.twg.engine.slp").entering("ServiceAgentImpl.RegisterServices", "run");
	    // The boolean result is dropped; failures only appear in `register`'s log, and the timer
	    // keeps its schedule.
	    register(address, isLocalSA);
Logger.getLogger("com.syrerio.twg.engine.slp").exiting("ServiceAgentImpl.RegisterServices", "run");
	}
    }

    /**
     * Registration loop.
     */
    private boolean	register(InetAddress da, boolean isLocalSA) {
	// Starts true, and any failing service sets it false for good. One failure out of several
	// still lets the others be sent, but the method returns false.
	boolean returnBoolean = true;
Logger.getLogger("com.syrerio.twg.engine.slp").entering("ServiceAgentImpl", "register");

		// A copy is walked, so addService on another thread cannot break the loop.
		for (Iterator i = new ArrayList(services).iterator(); i.hasNext();) {
			try {
				Service service = (Service) i.next();

		if (isLocalSA) {
		    // The prefix is 21 characters, so a match needs ':' at index 21.
		    int typeLength = "service:service-agent".length();
		    String url = service.getUrl();
		    // don't registor a local service agent to another local SA
		    if ((url.toLowerCase().startsWith("service:service-agent".toLowerCase()) &&
			 (url.length() > typeLength) &&
			 (url.charAt(typeLength) == ':')))
			continue;
		}

	    // The lifetime is capped at 65535 because the SLPv2 URL entry lifetime is a 16-bit field.
	    UrlEntry entry = new UrlEntry(Math.min(refreshInterval*2, 65535),
					  service.getUrl(), service.getAuthenticationBlocks());
	    // A URL that does not parse throws `MalformedURLException`, which marks a failure and
	    // moves on to the next service.
	    ServiceUrl url = new ServiceUrl(service.getUrl());
	    Message message;
	    synchronized (service.getAttributes()) {
		message = new ServiceRegistration(entry, url.getServiceType(),
							CONFIGURATION.getScopes() , service.getAttributes(),null);
	    }
		    // Sets the message's fresh flag, which in SLPv2 marks a new registration rather than
		    // an attribute update.
		    message.setFresh(true);

	    // Any reply that is not a `ServiceAcknowledge`, a null one included, counts as a failure.
	    Message reply = Network.getInstance().unicast(message, da);

	    if (reply instanceof ServiceAcknowledge) {
		ServiceAcknowledge serviceAcknowledge = (ServiceAcknowledge)reply;
		// Error code 0 is success in SLP, which leaves an earlier service's failure standing.
		if (serviceAcknowledge.getErrorCode() != Request.OK) {
Logger.getLogger("com.syrerio.twg.engine.slp").fine("ServiceAgentImpl.register: failed, error = " + serviceAcknowledge.getErrorCode());
		    returnBoolean = false;
		}
	    } else {
		returnBoolean = false;
	    }
	} catch (MalformedURLException e) {
	    Logger.getLogger("com.syrerio.twg.engine.slp").throwing("ServiceAgentImpl", "register", e);
	    returnBoolean = false;
	} catch (ServiceLocationException e) {
	    Logger.getLogger("com.syrerio.twg.engine.slp").throwing("ServiceAgentImpl", "register", e);
	    returnBoolean = false;
	}
    }
Logger.getLogger("com.syrerio.twg.engine.slp").exiting("ServiceAgentImpl", "register");
return returnBoolean;
    }


    /**
     * Deregister from DA or SA.
     */
    private void	deregister(InetAddress da, boolean isLocalSA) {
Logger.getLogger("com.syrerio.twg.engine.slp").entering("ServiceAgentImpl", "deregister");

		// Uses the same skip rule as `register`, so a local-SA target never receives the agent's
		// own entry.
		for (Iterator i = new ArrayList(services).iterator(); i.hasNext();) {
			try {
				Service service = (Service) i.next();

		if (isLocalSA) {
		    int typeLength = "service:service-agent".length();
		    String url = service.getUrl();
		    // don't deregistor a local service agent to another local SA
		    if ((url.toLowerCase().startsWith("service:service-agent".toLowerCase()) &&
			 (url.length() > typeLength) &&
			 (url.charAt(typeLength) == ':')))
			continue;
		}
		// A lifetime of 0 goes with a deregistration.
		UrlEntry            entry = new UrlEntry(0, service.getUrl(), service.getAuthenticationBlocks());
	    Message myDeregister = new ServiceDeregister(CONFIGURATION.getScopes() ,entry,null);
		   // The reply is ignored; only a `ServiceLocationException` is logged, and the loop
		   // continues.
		   Network.getInstance().unicast(myDeregister, da);
			}
			catch (ServiceLocationException e) {
		Logger.getLogger("com.syrerio.twg.engine.slp").throwing("ServiceAgentImpl", "deregister", e);
			}
		}
Logger.getLogger("com.syrerio.twg.engine.slp").exiting("ServiceAgentImpl", "deregister");
    }


    //////////////////////////////////////////
    // methods to defeat cloning and serialization //
    //////////////////////////////////////////

    public final Object clone() throws CloneNotSupportedException {
	// Always throws, so no second instance can be made by cloning.
	throw new CloneNotSupportedException("object is not cloneable");
    }

    private final void readObject(ObjectInputStream in) throws IOException {
	// Always throws, which blocks deserialization of an instance.
	throw new IOException("object cannot be deserialized");
    }

    private final void writeObject(ObjectOutputStream in) throws IOException {
	// Always throws, which blocks serialization of an instance.
	throw new IOException("object cannot be serialized");
    }


    /**
     * Returns a string representation of the service agent.
     *
     * @return  the string representation of the service agent
     */
    public String	toString() {
// Lists the URL, then one attribute per padded line, then each service's own `toString`.
StringBuffer        stringbuffer = new StringBuffer();

stringbuffer.append("\nService Agent:");

stringbuffer.append("\n  url ............................... ");
stringbuffer.append(url);
stringbuffer.append("\n  attribute list .................... ");

for (Iterator i = attributes.iterator(); i.hasNext();) {
  Attribute a = (Attribute)i.next();
  stringbuffer.append(a.toString());

  if (i.hasNext())
  stringbuffer.append("\n                                      ");
}

stringbuffer.append("\n");

for (Iterator i = services.iterator(); i.hasNext();) {
  Service s = (Service)i.next();
  stringbuffer.append(s.toString());
        }

return stringbuffer.toString();
    }






	public void addService(String url, String hostname, int port, List tags, List values)
	{
		try {
			String javaurl=url+"://"+hostname;
			if(port!=0)	//a port of 0 leaves the port out of the URL
				javaurl=javaurl+":"+port;

			List defattrs = new ArrayList();
			for(int i=0;i<tags.size();i++)
			{
				defattrs.add(new Attribute((String)tags.get(i), values.get(i)));
			}

			Service defaultTWGService = new Service(javaurl,DEFAULT_LIFETIME, defattrs,null);
	       services.add(defaultTWGService);
	       // The set now includes the type of the service just added.
	       Set serviceTypes = getServiceTypes(null);
	       // The agent's attributes are made again, not added to.
	       synchronized (attributes) {
		   attributes.clear();
		   attributes.add(new Attribute(ATTRIBUTE_SERVICE_TYPE, (String[]) serviceTypes.toArray(new String[serviceTypes.size()])));
		   attributes.addAll(CONFIGURATION.getServiceAgentAttributes());
	       }
	      int agentPort = CONFIGURATION.getPort();
	      // The old URL is saved so that its entry can be found after `this.url` is replaced.
	      String agentUrl = this.url.toString();
	      // If `hostname` does not resolve, the `IOException` catch is reached after the new
	      // service was added and the attributes rebuilt, while `this.url` and the agent's entry
	      // stay as before.
	      this.url = new ServiceUrl("service:service-agent", InetAddress.getByName(hostname),(agentPort != Configuration.DEFAULT_PORT ? (new Integer(agentPort)) : null),null);
	      Service service = new Service(this.url.toString(), DEFAULT_LIFETIME, attributes, null);

		  synchronized (services) {
		      // The agent's own entry takes the place of its earlier one.
		      for (Iterator i = services.iterator(); i.hasNext();)
			  if (((Service) i.next()).getUrl().equals(agentUrl))
			      i.remove();
		      services.add(service);
		  }
		  Logger.getLogger("com.syrerio.twg.engine.slp").fine("ServiceAgentImpl:addService: service agent = "+this);
		} catch (IOException e) {
			e.printStackTrace();
		}



	}

	public void addService(String url,List tags, List values)
	{
			try {
				// Passing port 0 leaves the port out of the built URL, and an unknown local host
				// only prints a stack trace.
				addService(url, InetAddress.getLocalHost().getHostName(),0, tags, values);
			} catch (UnknownHostException e) {
				e.printStackTrace();
			}
	}
}
