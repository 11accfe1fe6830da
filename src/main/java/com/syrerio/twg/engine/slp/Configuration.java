/*
 * Loads SLP settings once from a properties source into one shared object and hands typed, checked
 * values to the rest of the package. The private constructor reads either a classpath resource
 * named by the SLP_PROPS system property or the slp.prop file in the working directory, and the
 * nested holder class builds that object the first time getInstance is called. Each getter looks
 * up its key, falls back to a built-in default when the key is absent, unparsable or out of range,
 * and most keep the result in a nullable field so later calls skip the lookup. Copying is refused
 * through clone and the serialization hooks.
 */
package com.syrerio.twg.engine.slp;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.logging.Logger;

public final class Configuration {

    static final int CONFIG_START_WAIT = 3;
    static final int CONFIG_RETRY = 2;
    static final int CONFIG_REG = 3;
    static final int CONFIG_CLOSE_CONN = 300;
    static final int CONFIG_REPLY_WAIT = 500;
    /*
     * for directory agent
     */
    private static final int CONFIG_DA_FIND = 900;
    /*
     * Beat time for DA 
     */
    static final int CONFIG_DA_BEAT = 10800;
    /*
     * Used in Unicast
     */
    private static final int CONFIG_RETRY_MAX = 15;
    /*
     * Used in multicast
     */
    private static final int CONFIG_MC_MAX = 15;
    /*
     * Language Tag
     */
    private static final String DEFAULT_LANGUAGE_TAG = "en";

    static final String DEFAULT_SCOPE = "DEFAULT";

    private static final int DEFAULT_MTU = 1400;

    /**
     * Default for receivemtu and also the upper bound both MTU getters accept, so an mtu above it
     * is rejected just like a negative one.
     */
    private static final int DEFAULT_RECEIVE_MTU = 65535;

    /**
     * Default multicast TTL and the largest value getMulticastTTL accepts; a setting of 300 or -1
     * falls back to this.
     */
    private static final int DEFAULT_MULTICAST_TTL = 255;

    /**
     * Default for the port key; getPort keeps a configured value only within 0 to 65535.
     */
    static final int DEFAULT_PORT = 427;

    /**
     * Name of the system property checked in the constructor; a non-empty value is loaded as a
     * classpath resource in place of slp.prop.
     */
    public static String PROPERTY_RESOURCE_SLP_PROPS = "SLP_PROPS";

    private static final String PROPERTY_FILE_NAME = "slp.prop";

    private static final String PROPERTY_KEY_ACCEPT_TCP_CONNECTIONS = "accept.tcp.connections";

    private static final String PROPERTY_KEY_ACTIVE_DIRECTORY_AGENT_DISCOVERY_INTERVAL = "active.da.discovery.interval";

    /**
     * Base of a numbered key family (address.1, address.2, ...) that getInterfaceSet reads up to
     * the first missing index.
     */
    private static final String PROPERTY_KEY_ADDRESS_SET = "address";

    private static final String PROPERTY_KEY_BROADCAST = "broadcast";

    private static final String PROPERTY_KEY_DEBUG = "debug";

    private static final String PROPERTY_KEY_INTERFACE = "interface";

    /**
     * Base of the numbered netinterface.N keys; consulted only when address.1 is absent.
     */
    private static final String PROPERTY_KEY_INTERFACE_SET = "netinterface";

    private static final String PROPERTY_KEY_LANGUAGE_TAG = "language.tag";

    private static final String PROPERTY_KEY_MTU = "mtu";

    private static final String PROPERTY_KEY_RECEIVE_MTU = "receivemtu";

    private static final String PROPERTY_KEY_MULTICAST = "multicast";

    private static final String PROPERTY_KEY_MULTICAST_MAX_WAIT = "multicast.max.wait";

    private static final String PROPERTY_KEY_MULTICAST_TTL = "multicast.ttl";

    private static final String PROPERTY_KEY_PASSIVE_DIRECTORY_AGENT_DISCOVERY = "passive.da.discovery";

    private static final String PROPERTY_KEY_PORT = "port";

    private static final String PROPERTY_KEY_PREDEFINED_DIRECTORY_AGENTS = "predefined.directory.agents";

    private static final String PROPERTY_KEY_SCOPES = "scopes";

    private static final String PROPERTY_KEY_SERVICE_AGENT = "service.agent";

    private static final String PROPERTY_KEY_SERVICE_AGENT_ATTRIBUTES = "service.agent.attributes";

    private static final String PROPERTY_KEY_UNICAST_MAX_WAIT = "unicast.max.wait";

    private static final String DEBUG_HIGH = "high";

    private static final String DEBUG_PACKETS = "packets";

    /**
     * The holder class is initialised by the JVM on first use, so the constructor runs once and
     * lazily, with class initialisation guarding concurrent first calls.
     */
    public static Configuration getInstance() {
	return SingletonHolder.SINGLETON;
    }

    /**
     * Cached settings: null means not yet read; once filled, a value is kept for the object's life
     * because the properties are loaded only in the constructor.
     */
    private Boolean acceptTcpConnections;
    private Integer activeDirectoryAgentDiscoveryInterval;
    private Boolean broadcast;
    /**
     * Case-insensitive ordering lets "HIGH" or "Packets" in the file match the lower-case
     * constants checked by the isDebug methods.
     */
    private Set debug = new TreeSet(String.CASE_INSENSITIVE_ORDER);
    private String languageTag;
    private Integer mtu;
    private Integer receivemtu;
    private Boolean multicast;
    private Integer port;
    /**
     * Filled only by the constructor; stays empty if no source is found, in which case every
     * getter returns its default.
     */
    private final Properties properties = new Properties();
    private List scopes;
    private Boolean serviceAgent;
    private List serviceAgentAttributes;

    private Configuration() {
	Logger.getLogger("com.syrerio.twg.engine.slp").entering(
		"Configuration", "<init>");
	InputStream is = null;
	try {
	    Logger.getLogger("com.syrerio.twg.engine.slp").fine(
		    "Configuration.<init>: file = " + PROPERTY_FILE_NAME);
	    // A non-empty SLP_PROPS wins over the file; getResourceAsStream resolves a name without a
	    // leading slash against this class's package.
	    String tempPropFileName = System.getProperty(PROPERTY_RESOURCE_SLP_PROPS);
	    if ((tempPropFileName != null) && (tempPropFileName.length() > 0)) {
		is = Configuration.class.getResourceAsStream(tempPropFileName);
	    } else {
		is = new FileInputStream(PROPERTY_FILE_NAME);
	    }
	    // getResourceAsStream yields null for a missing resource, so this check skips loading and
	    // leaves all defaults in place.
	    if (is != null) {
		properties.load(is);
		String s = properties
			.getProperty(PROPERTY_KEY_DEBUG);
		if (s != null) {
		    // Debug flags are split on commas and whitespace, so "high, packets" adds two entries.
		    StringTokenizer st = new StringTokenizer(s, ", \t\n\r\f");
		    while (st.hasMoreTokens()) {
			debug.add(st.nextToken());
		    }
		}
		Logger.getLogger("com.syrerio.twg.engine.slp").fine(
			"Configuration.<init>: debug = " + debug);
	    }
	} catch (FileNotFoundException e) {
	    // A missing slp.prop is an expected case and is logged only at fine level.
	    Logger.getLogger("com.syrerio.twg.engine.slp").fine(
		    "Configuration.<init>: file " + PROPERTY_FILE_NAME
			    + " not found");
	} catch (IOException e) {
	    Logger.getLogger("com.syrerio.twg.engine.slp").throwing(
		    "Configuration", "<init>", e);
	} finally {
	    // Closing happens in finally so the stream is released whether loading succeeded or threw.
	    if (is != null) {
		try {
		    is.close();
		} catch (IOException e) {
		    Logger.getLogger("com.syrerio.twg.engine.slp").throwing(
			    "Configuration", "<init>", e);
		}
		is = null;
	    }
	}
	Logger.getLogger("com.syrerio.twg.engine.slp").exiting("Configuration",
		"<init>");
    }

    final synchronized boolean isAcceptTcpConnectionsEnabled() {
	if (acceptTcpConnections == null) {
	    // Boolean.valueOf treats only "true" in any letter case as true; any other text, including
	    // "yes", yields false.
	    String s = getProperty(PROPERTY_KEY_ACCEPT_TCP_CONNECTIONS, "false");
	    acceptTcpConnections = Boolean.valueOf(s);
	}
	return acceptTcpConnections.booleanValue();
    }

    final int getActiveDirectoryAgentDiscoveryInterval() {
	// Unlike most getters here this one is not synchronized, so concurrent first calls may each
	// compute and store the same value.
	if (activeDirectoryAgentDiscoveryInterval == null) {
	    int i = CONFIG_DA_FIND;
	    String s = properties
		    .getProperty(PROPERTY_KEY_ACTIVE_DIRECTORY_AGENT_DISCOVERY_INTERVAL);
	    if (s != null) {
		try {
		    i = Integer.parseInt(s);
		    // Negative intervals fall back to the default; zero is kept.
		    if (i < 0) {
			i = CONFIG_DA_FIND;
		    }
		} catch (NumberFormatException e) {
		    Logger
			    .getLogger("com.syrerio.twg.engine.slp")
			    .throwing(
				    "Configuration",
				    "getActiveDirectoryAgentDiscoveryInterval",
				    e);
		}
	    }
	    activeDirectoryAgentDiscoveryInterval = new Integer(i);
	}
	return activeDirectoryAgentDiscoveryInterval.intValue();
    }

	final synchronized InetAddress getInterface() {
		// Returns the first entry of the configured set, or null when no address, netinterface or
		// interface key yields an address.
		InetAddress[] a = getInterfaceSet();
		if ((a == null) || (a.length < 1)) {
			return null;
		} else {
			return a[0];
		}
	}

	/**
	 * Precedence is address.N, then netinterface.N, then the single interface key; a lower source
	 * is read only when the higher one's first key is absent.
	 */
	final synchronized InetAddress[] getInterfaceSet() {
		int i = 1, j, k;
		InetAddress t[] = null;
		InetAddress s[];
		String str = null;

		/*See if addresses are defined*/
		str = properties.getProperty(PROPERTY_KEY_ADDRESS_SET + "." + i);
		if (str != null) {
			/*Get the Number of addresses*/
				for (j = i + 1; properties.getProperty(PROPERTY_KEY_ADDRESS_SET + "." + j)!= null; j++) {
					//Do Nothing
				}
			s = new InetAddress[j - 1];
			for (j = i, k = 0; j < (s.length + i); j++) {
				try {
					str = properties.getProperty(PROPERTY_KEY_ADDRESS_SET + "." + j);
					// Unresolvable names are logged and skipped without advancing k, so those
					// slots stay unused.
					s[k] = InetAddress.getByName(str);
					k++;
				} catch (UnknownHostException e) {
					Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Configuration",
					"getInterfaceSet", e);
				}
			}

			t = new InetAddress[k];
			// Trims to the k addresses that resolved, e.g. 3 configured and 1 unknown gives a
			// length-2 result.
			System.arraycopy(s, 0, t, 0, k);

			//Release s
			s = null;
		} else {
			/*See if interfaces are defined*/
			str = properties.getProperty(PROPERTY_KEY_INTERFACE_SET + "." + i);
			if (str != null) {
				/*Get the Number of addresses*/
					for (j = i + 1; properties
						.getProperty(PROPERTY_KEY_INTERFACE_SET + "." + j) != null; j++) {
					//Do Nothing
				}
				s = new InetAddress[j - 1];
				//Got the number of network interfaces
				for (j = i, k = 0; j < (s.length + i); j++) {
					try {
						str = properties.getProperty(PROPERTY_KEY_INTERFACE_SET + "." + j);
						// An unknown interface name returns null and is skipped; one with no IPv4
						// address also contributes nothing.
						NetworkInterface inface = NetworkInterface.getByName(str);
						if (inface != null) {
							Enumeration e = inface.getInetAddresses();
							while (e.hasMoreElements()) {
								InetAddress address = (InetAddress)e.nextElement();
								if (address instanceof Inet4Address) {
									// Only the first IPv4 address of each interface is taken,
									// rebuilt from its raw bytes so the result carries no host
									// name.
									s[k] = InetAddress.getByAddress(address.getAddress());
									k++;
									break;
								}
							}
						}
					} catch (SocketException e) {
						Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Configuration",
						"getInterfaceSet", e);
					} catch (UnknownHostException e) {
						Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Configuration",
						"getInterfaceSet", e);
					}
				}
				t = new InetAddress[k];
				System.arraycopy(s, 0, t, 0, k);

			//Release s
			s = null;
			} else {
				/*See if interface is defined*/
				str = properties.getProperty(PROPERTY_KEY_INTERFACE);
				if (str != null) {
					try{
						s = new InetAddress[1];
						// A single unresolvable name makes the whole result null rather than an
						// empty array.
						s[0] = InetAddress.getByName(str);
						t = s;
					} catch (UnknownHostException e) {
						t = null;
						Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Configuration", "getInterfaceSet", e);
					}
				}
			}
		}
		return t;
	}

	final synchronized String getLanguageTag() {
		if (languageTag == null) {
			String s = getProperty(PROPERTY_KEY_LANGUAGE_TAG, DEFAULT_LANGUAGE_TAG);
			try {
				// The configured tag is kept only if this check passes; any MessageFormatException
				// falls back to "en".
				Message.verifyLanguageTag(s);
				languageTag = s;
			} catch (MessageFormatException e) {
				Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Configuration", "getLanguageTag", e);
				languageTag = DEFAULT_LANGUAGE_TAG;
			}
		}
		return languageTag;
	}

	final synchronized int getMTU() {
		if (mtu == null) {
			int i = DEFAULT_MTU;
			String s = properties.getProperty(PROPERTY_KEY_MTU);
			if (s != null) {
				try {
					i = Integer.parseInt(s);
					// Values outside 0 to 65535 revert to 1400; unparsable text leaves the default
					// and is only logged.
					if ((i < 0) || (i > DEFAULT_RECEIVE_MTU)) {
						i = DEFAULT_MTU;
					}
				} catch (NumberFormatException e) {
					Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Configuration", "getMTU", e);
				}
			}
			mtu = new Integer(i);
		}
		return mtu.intValue();
	}

	final synchronized int getReceiveMTU() {
		if (receivemtu == null) {
			int i = DEFAULT_RECEIVE_MTU;
			String s = properties.getProperty(PROPERTY_KEY_RECEIVE_MTU);
			if (s != null) {
				try {
					i = Integer.parseInt(s);
					if ((i < 0) || (i > DEFAULT_RECEIVE_MTU)) {
						i = DEFAULT_RECEIVE_MTU;
					}
				} catch (NumberFormatException e) {
					Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Configuration", "getReceiveMTU", e);
				}
			}
			receivemtu = new Integer(i);
		}
		return receivemtu.intValue();
	}

	/**
	 * Not cached: the property is parsed again on every call, and zero or negative waits revert to
	 * the default.
	 */
	public final synchronized int getMulticastMaximumWait() {
		int i = CONFIG_MC_MAX;
		String s = properties.getProperty(PROPERTY_KEY_MULTICAST_MAX_WAIT);
		if (s != null) {
			try {
				i = Integer.parseInt(s);
				if (i <= 0) {
				i = CONFIG_MC_MAX;
				}
			} catch (NumberFormatException e) {
				Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Configuration", "getMulticastMaximumWait", e);
			}
		}
		return i;
	}

	final synchronized int getMulticastTTL() {
		int i = DEFAULT_MULTICAST_TTL;
		String s = properties.getProperty(PROPERTY_KEY_MULTICAST_TTL);
		if (s != null) {
			try {
				i = Integer.parseInt(s);
				// Example: "64" is kept, "300" and "-1" become 255; unparsable text keeps 255.
				if ((i < 0) || (i > DEFAULT_MULTICAST_TTL)) {
					i = DEFAULT_MULTICAST_TTL;
				}
			} catch (NumberFormatException e) {
				Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Configuration", "getMulticastTTL", e);
			}
		}
		return i;
	}

	final synchronized int getPort() {
		if (port == null) {
			int i = DEFAULT_PORT;
			String s = properties.getProperty(PROPERTY_KEY_PORT);
			if (s != null) {
				try {
					i = Integer.parseInt(s);
					// The range check matches the TCP/UDP port space; an out-of-range value
					// reverts to the default.
					if ((i < 0) || (i > 65535)) {
						i = DEFAULT_PORT;
					}
				} catch (NumberFormatException e) {
					Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Configuration", "getPort", e);
				}
			}
			port = new Integer(i);
		}
		return port.intValue();
	}

	
	/*
	 * This function returns the predefined directory agents as string
	 */
	final String getPredefinedDirectoryAgents() {
			// Returns the raw, unsplit property text, or null when it is not set.
			return properties.getProperty(PROPERTY_KEY_PREDEFINED_DIRECTORY_AGENTS);
	}

	/**
	 * This function returns the predefined directory agents defined in slp.prop
	 * @return predefined directory agents
	 */
	public final String[] getPredefinedDirectoryAgentsSA() {
		String s = null;
		ArrayList pdaList = new ArrayList();
		s = properties.getProperty(PROPERTY_KEY_PREDEFINED_DIRECTORY_AGENTS);
		if (s != null) {
			/* Tokenize the string and populate the list */
			StringTokenizer st = new StringTokenizer(s,", \t\n\r\f");
			while(st.hasMoreTokens()) {
				pdaList.add(st.nextToken());
			}
		}

		String[] retval = null;
		// Never returns null or a zero-length array: when no tokens are found the result has
		// exactly one element.
		if (pdaList.size() > 0) {
			retval = new String[pdaList.size()];
			for (int i = 0; i < pdaList.size(); i++) {
				retval[i] = (String) pdaList.get(i);
			}
		}
		else {
			/* default value */
			retval = new String[1];
			retval[0] = new String("");
	    }
		
		return retval;
	}
	
	final synchronized List getScopes() {
		if (scopes == null) {
			scopes = new ArrayList();
			// The list is built once and cached; returned views cannot be modified, so callers
			// cannot alter the shared scopes.
			String s = getProperty(PROPERTY_KEY_SCOPES, DEFAULT_SCOPE);
			StringTokenizer st = new StringTokenizer(s, ", \t\n\r\f");
			while (st.hasMoreTokens()) {
				scopes.add(st.nextToken());
			}
			// A value of only separators, such as ", ", tokenises to nothing, so DEFAULT is added
			// to keep at least one scope.
			if (scopes.isEmpty()) {
				scopes.add(DEFAULT_SCOPE);
			}
		}
		return Collections.unmodifiableList(scopes);
	}

	 /**
     * Get function GET the scopes to convert the List to String array which we get from getScopes() and replace that with DEFAULT if required
     * It returns the String array represents scopes
     */
    public final synchronized String[] getScopesSA() {
    	// Called for its side effect of filling the scopes field, which the copy below reads
    	// directly.
    	getScopes();//initialize scopes
 	String[] retval = null;
        if (scopes != null && scopes.size() >= 1) {
            retval = new String[scopes.size()];
            for (int i = 0; i < scopes.size(); i ++) {
                retval[i] = (String) scopes.get(i);
            }
         }
        else { //default value
            retval = new String[1];
            retval[0] = DEFAULT_SCOPE;
        }
        return retval;
    }

	final synchronized boolean isServiceAgentEnabled() {
		if (serviceAgent == null) {
			// Defaults to true when the key is absent; any value other than "true" in some letter
			// case disables it.
			String s = getProperty(PROPERTY_KEY_SERVICE_AGENT, "true");
			serviceAgent = Boolean.valueOf(s);
		}
		return serviceAgent.booleanValue();
	}

	final synchronized List getServiceAgentAttributes() {
		if (serviceAgentAttributes == null) {
			serviceAgentAttributes = new ArrayList();
			String s = properties.getProperty(PROPERTY_KEY_SERVICE_AGENT_ATTRIBUTES);
			if (s != null) {
				try {
					// A parse failure is logged and leaves the cached list empty, so later calls
					// do not retry the parse.
					serviceAgentAttributes.addAll(Attribute.parse(s));
				} catch (AttributeFormatException e) {
					Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Configuration", "getServiceAgentAttributes", e);
				} catch (MessageFormatException e) {
					Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Configuration", "getServiceAgentAttributes", e);
				}
			}
		}
		return Collections.unmodifiableList(serviceAgentAttributes);
	}

	final synchronized int getUnicastMaximumWait() {
		int i = CONFIG_RETRY_MAX;
		String s = properties.getProperty(PROPERTY_KEY_UNICAST_MAX_WAIT);
		if (s != null) {
			try {
				i = Integer.parseInt(s);
				// Read on every call; zero or negative waits revert to the default.
				if (i <= 0) {
					i = CONFIG_RETRY_MAX;
				}
			} catch (NumberFormatException e) {
				Logger.getLogger("com.syrerio.twg.engine.slp").throwing("Configuration", "getUnicastMaximumWait", e);
			}
		}
		return i;
	}

    public final synchronized boolean isBroadcastEnabled() {
		if (broadcast == null) {
	    	String s = getProperty(PROPERTY_KEY_BROADCAST, "false");
	    	broadcast = Boolean.valueOf(s);
		}
		return broadcast.booleanValue();
    }

    public final synchronized boolean isMulticastEnabled() {
		if (multicast == null) {
		    // Multicast defaults to on while broadcast defaults to off.
		    String s = getProperty(PROPERTY_KEY_MULTICAST, "true");
		    multicast = Boolean.valueOf(s);
		}
		return multicast.booleanValue();
    }

    final boolean isDebugHighEnabled() {
		// Uses the set filled in the constructor, so no locking is needed here.
		return debug.contains(DEBUG_HIGH);
    }

    final boolean isDebugPacketsEnabled() {
		return debug.contains(DEBUG_PACKETS);
    }

    final boolean isPassiveDirectoryAgentDiscoveryEnabled() {
		// Not cached; the property is looked up on each call.
		String s = getProperty(PROPERTY_KEY_PASSIVE_DIRECTORY_AGENT_DISCOVERY, "true");
		return Boolean.valueOf(s).booleanValue();
    }

    private final String getProperty(String key, String defaultValue) {
		String s = properties.getProperty(key);
		// Any non-null value is returned as is, including an empty string.
		return s != null ? s : defaultValue;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
		// Refusing clone keeps getInstance as the only way to obtain this object.
		throw new CloneNotSupportedException("object is not cloneable");
    }

    private final void readObject(ObjectInputStream ois) throws IOException {
		// These private serialization hooks throw so no second object can be made by writing and
		// reading this one back.
		throw new IOException("object cannot be deserialized");
    }

    private final void writeObject(ObjectOutputStream oos) throws IOException {
		throw new IOException("object cannot be serialized");
    }

    private static class SingletonHolder {
	/**
	 * Built during holder class initialisation, which happens only when getInstance first reads
	 * this field.
	 */
	static final Configuration SINGLETON = new Configuration();
    }
}
