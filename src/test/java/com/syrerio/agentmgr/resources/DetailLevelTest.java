/*
 * Checks that detail levels pull in the levels they depend on and list them in toString, for
 * agents, agent managers and queries. A query level matches its name without regard to case and
 * reports whether that level is supported.
 */
package com.syrerio.agentmgr.resources;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.tivoli.cas.manager.query.agent.client.QueryDetailLevel;

import org.junit.jupiter.api.Test;

class DetailLevelTest
{
    @Test
    void levelsImplyTheirParts()
    {
        // IP_INFO implies ENDPOINT but not BASIC; toString joins the parts with '+'.
        AgentDetailLevel ip = new AgentDetailLevel(AgentDetailLevel.IP_INFO);
        assertTrue(ip.isEndpointRequired());
        assertFalse(ip.isBasicRequired());
        assertEquals("AgentDetailLevel: IP_INFO+ENDPOINT", ip.toString());
        assertTrue(new AgentDetailLevel(AgentDetailLevel.ACCESS_POINT).isAgentRequired());
        assertTrue(new AgentDetailLevel(AgentDetailLevel.BUNDLE).isAgentRequired());
        assertTrue(new AgentDetailLevel().isBasicRequired());
        assertTrue(new AgentDetailLevel(new String[] {AgentDetailLevel.ALL}).isAllRequired());
        // An empty array leaves getDetails null.
        assertNull(new AgentDetailLevel(new String[0]).getDetails());

        // Asking for CA adds NAME as well.
        AgentManagerDetailLevel manager = new AgentManagerDetailLevel(new String[] {AgentManagerDetailLevel.CA});
        assertEquals("AgentManagerDetailLevel: NAME+CA", manager.toString());
        assertFalse(manager.isAllRequired());
        AgentManagerDetailLevel all = new AgentManagerDetailLevel(AgentManagerDetailLevel.ALL);
        assertTrue(all.isAllRequired() && all.isListenersRequired());

        QueryDetailLevel query = new QueryDetailLevel();
        assertFalse(query.isDetailLevelSupported());
        // "ip_info" matches IP_INFO despite its case, after which the query equals that constant;
        // NONE counts as unsupported.
        query.setDetailLevel("ip_info");
        assertTrue(query.isDetailLevelSupported());
        assertEquals(QueryDetailLevel.IP_INFO, query);
        query.setDetailLevel("NONE");
        assertFalse(query.isDetailLevelSupported());
    }
}
