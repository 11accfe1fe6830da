package com.syrerio.agentmgr.wsdl.portdefs;

import com.ibm.tivoli.cas.manager.query.agent.client.AndCriterion;
import com.ibm.tivoli.cas.manager.query.agent.client.QueryDetailLevel;
import com.syrerio.agentmgr.resources.AgentManagerException;
import com.syrerio.agentmgr.resources.AgentQueryResults;

/**
 * Service port contract for querying Common Agents. AgentManagerException is the only checked
 * exception it declares for failures.
 */
public interface CommonAgentQuery 
{
    /**
     * Queries Common Agents
     * 
     * @param queryCriteria The query criteria
     * @param detailLevel The details requested for the matching agents
     * @param maxAgents The maximum number of agents to return
     * @param uniqueAttr The attribute used for uniqueness of the results
     * @return The query results.
     */
    public AgentQueryResults queryAgents(
                        AndCriterion queryCriteria, 
                        QueryDetailLevel[] detailLevel,
                        int maxAgents,
                        String uniqueAttr) 
    throws AgentManagerException;
}
