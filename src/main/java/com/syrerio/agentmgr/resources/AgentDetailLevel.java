package com.syrerio.agentmgr.resources;

import com.syrerio.agentmgr.util.AmUtils;

/**
 * Defines a group of flags that specify how much information must be returned
 * about an agent when it is obtained from the agent manager.
 */
public class AgentDetailLevel implements java.io.Serializable {
    /**
     * Specifies that all information must be returned.
     */
    public static final String ALL = "ALL";

    /**
     * Specifies that at least basic information about the agent should be
     * returned.
     */
    public static final String BASIC = "BASIC";

    /**
     * Specifies that the agent's status should be returned.
     */
    public static final String STATUS = "STATUS";

    /**
     * Specifies that the agent's endpoint definition should be returned. This
     * containst information about the endpoint itself, including its ID, IP
     * address OR addresses, hostname, and identification.
     */
    public static final String ENDPOINT = "ENDPOINT";

    /**
     * Specifies that the agent attribute data should be retrieved.
     */
    public static final String AGENT = "AGENT";

    /**
     * Specifies that the agent's contact data should be retrieved.
     */
    public static final String CONTACT = "CONTACT";

    /**
     * Specifies that the agent's bundle data should be retrieved.
     */
    public static final String BUNDLE = "BUNDLE";

    /**
     * Specifies that the agent's access point data should be obtained.
     */
    public static final String ACCESS_POINT = "ACCESS_POINT";

    /**
     * Specifies that the agent's endpoint IP addresses should be obtained.
     */
    public static final String IP_INFO = "IP_INFO";

    /**
     * Defines an array of all supported detail levels.
     */
    private static final String[] SUPPORTED =

            {ALL, BASIC, STATUS, ENDPOINT, AGENT, CONTACT, BUNDLE, ACCESS_POINT, IP_INFO};

    /**
     * The current list of requested details.
     */
    private String[] details_;

    /**
     * Instantiates the object with the BASIC Detail Level flag set.
     */
    public AgentDetailLevel() {
        // The default level is BASIC on its own.
        this.increaseDetail(BASIC);
    }

    /**
     * Instantiates the object with whatever detail level specified in the given
     * flag set. NOTE: at this time, there is no validation done on the flag
     * input string. It is only used as a requested flag by the contains call.
     *
     * @param details The requested flags.
     */
    public AgentDetailLevel(String details) {
        // A null flag is ignored, which leaves details_ null.
        this.increaseDetail(details);
    }

    /**
     * Instantiates the object with a collection of flags specified in a string
     * array. The all flag can be included, but each flag is optional. As the
     * flags are translated into a string, note that inputting an empty array
     * will result in an empty flag set. Passing in null is basically a No-Op,
     * too. NOTE: at this time, there is no validation done on the flag input
     * string. It is only used as a requested flag by the contains call.
     *
     * @param details The array of requested flags.
     */
    public AgentDetailLevel(String[] details) {
        // Both null input and an empty array leave details_ null, so getDetails then returns null,
        // not an empty array.
        if (details != null) {
            int num = details.length;

            for (int i = 0; i < num; i++) {
                increaseDetail(details[i]);
            }
        }
    }

    /**
     * Requests additional detail levels in the set. If any detail is set to the
     * 'ALL' level, every supported detail level flag is set.
     *
     * @param detailKey The detail level to add to the requested.
     */
    public void increaseDetail(String detailKey) {
        // A null key is skipped without any change.
        if (detailKey != null) {
            // ALL replaces the whole list with a copy of SUPPORTED. An unrecognized flag added
            // before ALL is dropped, while one added after ALL is kept.
            if (detailKey.equals(ALL)) {
                int num = SUPPORTED.length;
                // The copy keeps the shared SUPPORTED array out of reach of callers who change the
                // array returned by getDetails.
                this.details_ = new String[num];
                System.arraycopy(SUPPORTED, 0, this.details_, 0, num);
            } else {
                // The helper returns the array to use from now on, so its result must be assigned
                // back.
                this.details_ = AmUtils.appendString(detailKey, this.details_,
                        false, true);

                // Automatically include endpoint info if IP info is included.
                if (detailKey.equals(IP_INFO)) {
                    this.details_ = AmUtils.appendString(ENDPOINT,
                            this.details_, false, true);
                }

                // Auto include AGENT with access point info.
                else if (detailKey.equals(ACCESS_POINT)) {
                    this.details_ = AmUtils.appendString(AGENT,
                            this.details_, false, true);
                } else if (detailKey.equals(BUNDLE)) {
                    // BUNDLE also pulls in AGENT, just as ACCESS_POINT does. These implications go
                    // one level only: ENDPOINT and AGENT add nothing further.
                    this.details_ = AmUtils.appendString(AGENT,
                            this.details_, false, true);
                }
            }
        }
    }

    /**
     * Indicates if the ALL detail flag is raised. NOTE: If not, I still check
     * for all of the others. If all are present, I still return true.
     *
     * @return True or false.
     */
    public boolean isAllRequired() {
        // Because ALL already sets every supported flag, the long branch matters only when each
        // flag was added one by one.
        return ((this.contains(ALL)) ||
                (this.contains(BASIC) && this.contains(STATUS) &&
                        this.contains(ENDPOINT) && this.contains(AGENT) &&
                        this.contains(CONTACT) && this.contains(BUNDLE) &&
                        this.contains(ACCESS_POINT) &&
                        this.contains(IP_INFO)));
    }

    /**
     * Indicates if the detail level is at least "BASIC" or "ALL". This is
     * typically the lowest (i.e. basic, including the identifier and label) that
     * an object needs to provide.
     *
     * @return True or false.
     */
    public boolean isBasicRequired() {
        // Each is...Required check also passes when ALL is present, even if that particular flag
        // was never added.
        return (this.contains(BASIC) || this.contains(ALL));
    }

    /**
     * Indicates if the detail level is at least "STATUS" or "ALL". This detail
     * requests the current availability status of the agent.
     *
     * @return True or false.
     */
    public boolean isStatusRequired() {
        return (this.contains(STATUS) || this.contains(ALL));
    }

    /**
     * Indicates if the detail level is at least "ENDPOINT" or "ALL". This detail
     * requests that the endpoint of the agent be returned.
     *
     * @return True or false.
     */
    public boolean isEndpointRequired() {
        return (this.contains(ENDPOINT) || this.contains(ALL));
    }

    /**
     * Indicates if the detail level is at least "AGENT" or "ALL". This detail
     * requests that the attributes of the agent be returned.
     *
     * @return True or false.
     */
    public boolean isAgentRequired() {
        return (this.contains(AGENT) || this.contains(ALL));
    }

    /**
     * Indicates if the detail level is at least "CONTACT" or "ALL". This detail
     * requests that the agent's contact information be returned.
     *
     * @return True or false.
     */
    public boolean isContactRequired() {
        return (this.contains(CONTACT) || this.contains(ALL));
    }

    /**
     * Indicates if the detail level is at least "BUNDLE" or "ALL". This detail
     * requests that the agent's bundle information be returned.
     *
     * @return True or false.
     */
    public boolean isBundleRequired() {
        return (this.contains(BUNDLE) || this.contains(ALL));
    }

    /**
     * Indicates if the detail level is at least "ACCESS_POINT" or "ALL". This
     * detail requests that the agent's access point information be returned.
     *
     * @return True or false.
     */
    public boolean isAccessPointRequired() {
        return (this.contains(ACCESS_POINT) || this.contains(ALL));
    }

    /**
     * Indicates if the detail level is at least "IP_INFO" or "ALL". This detail
     * requests that the endpoint's IP information be returned.
     *
     * @return True or false.
     */
    public boolean isIpInfoRequired() {
        return (this.contains(IP_INFO) || this.contains(ALL));
    }

    /**
     * Returns the array of requested details.
     *
     * @return The current detail levels.
     */
    public String[] getDetails() {
        // Returns the internal array, so changes made by the caller change this object.
        return this.details_;
    }

    /**
     * Returns a string representation of the detail level.
     *
     * @return The detail level.
     */
    public String toString() {
        StringBuffer output = new StringBuffer("AgentDetailLevel: ");
        // With no flags the output is just "AgentDetailLevel: ". With {BASIC, STATUS} it is
        // "AgentDetailLevel: BASIC+STATUS".
        if ((this.details_ != null) && (this.details_.length > 0)) {
            output.append(this.details_[0]);
            for (int i = 1; i < this.details_.length; i++) {

                output.append("+" + this.details_[i]);
            }
        }

        return output.toString();
    }


    /**
     * Indicates if the detail level specifies this detail flag.
     *
     * @param requestedDetail The requested flag.
     *
     * @return True or false.
     */
    private boolean contains(String requestedDetail) {
        return AmUtils.containsString(requestedDetail, this.details_, true);
    }
}
