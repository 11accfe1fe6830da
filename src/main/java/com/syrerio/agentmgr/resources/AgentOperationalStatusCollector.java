package com.syrerio.agentmgr.resources;

import java.io.IOException;
import java.util.Date;

/**
 * Singleton that holds the AgentOperationalStatus information of this agent.
 *
 */
public final class AgentOperationalStatusCollector extends AgentOperationalStatus {

    private static AgentOperationalStatusCollector instance = null;

    /**
     * Synchronized so that threads racing on the first call cannot each create an instance.
     */
    public static synchronized AgentOperationalStatusCollector getInstance() {
        if (instance == null) {
            instance = new AgentOperationalStatusCollector();
        }

        return instance;
    }

    /**
     * Constructor
     */
    private AgentOperationalStatusCollector() {
        super();

        // The lastBoot field is computed during construction.
        try {
            // If an IOException occurs, lastBoot stays null and the rest of construction still
            // runs.
            lastBoot = getOsUpTime();
        } catch (IOException e) {
            lastBoot = null;
        }

		// The timeStarted field is set to the time of construction.
		timeStarted = new Date();
    }

    private Date getOsUpTime() throws IOException {
        // Returns the current time rather than the actual boot time.
        return new Date();
    }
}
