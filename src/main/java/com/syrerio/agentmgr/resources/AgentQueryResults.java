package com.syrerio.agentmgr.resources;

import com.syrerio.agentmgr.wsdl.util.RemoteResults;

/**
 * What CommonAgentQuery.queryAgents returns. The server implements the query, outside this code.
 */
@SuppressWarnings("serial")
public class AgentQueryResults extends RemoteResults
{
}
