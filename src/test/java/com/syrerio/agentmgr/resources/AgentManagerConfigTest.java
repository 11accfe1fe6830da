/*
 * Checks that agent-manager settings written with store and read back with load keep their values,
 * that unset keys keep their defaults, and that unparsable or empty values are ignored. Storing
 * the loaded config again must give exactly the same Properties, so store and load have to cover
 * the same keys.
 */
package com.syrerio.agentmgr.resources;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Properties;

import org.junit.jupiter.api.Test;

class AgentManagerConfigTest
{
    @Test
    void storedSettingsLoadBackOverTheDefaults()
    {
        // Host, three ports and a root path; the query URI is derived from the root, here giving
        // /Root/CommonAgentQuery.
        AgentManagerConfig stored = new AgentManagerConfig("am.example", 1001, 1002, 1003, "/Root");
        stored.setAgentManagerID("AM1");
        stored.setAgentManagerPrevIIDs(new String[] {"a1", "b2"});
        stored.setCrlUseSecureConnection(true);
        Properties props = new Properties();
        stored.store(props);
        assertEquals("AM1", props.getProperty(AgentManagerConfig.AGENT_MANAGER_IID));

        AgentManagerConfig loaded = new AgentManagerConfig();
        loaded.load(props);
        Properties again = new Properties();
        loaded.store(again);
        // A second store matching the first shows that no key is lost or renamed by load.
        assertEquals(props, again);
        assertEquals(1001, loaded.getRegistrationPort());
        assertEquals(1002, loaded.getCrlPort());
        assertEquals(1003, loaded.getAgentQueryPort());
        assertEquals("/Root/CommonAgentQuery", loaded.getCommonAgentQueryURI());
        assertArrayEquals(new String[] {"a1", "b2"}, loaded.getAgentManagerPrevIIDs());
        assertTrue(loaded.getCrlUseSecureConnection());
        // Not stored, so the default stands.
        assertEquals("/AgentMgr/TrustedCertificateQuery", loaded.getTrustedCertificateQuery());
    }

    @Test
    void badAndEmptyValuesKeepWhatIsThere()
    {
        Properties props = new Properties();
        // "95x" does not parse as a port, so the registration port stays at DEFAULT_BASE_PORT; the
        // empty config URI likewise leaves its default in place.
        props.setProperty(AgentManagerConfig.REGISTRATION_PORT, "95x");
        props.setProperty(AgentManagerConfig.CONFIG_URI, "");
        props.setProperty(AgentManagerConfig.PATCH_REPOSITORY_ROOT, "/var/patches");
        AgentManagerConfig config = new AgentManagerConfig();
        config.load(props);
        assertEquals(AgentManagerConfig.DEFAULT_BASE_PORT, config.getRegistrationPort());
        assertEquals("/AgentMgr/ConfigurationUpdate", config.getConfigURI());
        assertEquals("/var/patches", config.getPatchRepositoryRoot());
        // The constructor taking Properties starts from 0 rather than from the default base port.
        assertEquals(0, new AgentManagerConfig(new Properties()).getRegistrationPort());
        assertThrows(NullPointerException.class, () -> config.store(new Properties()));
    }
}
