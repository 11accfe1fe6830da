package com.syrerio.agentmgr.resources;

import java.io.Serializable;

/**
 * The status report of one subagent, carried in a StatusReport.
 */
@SuppressWarnings("serial")
public class SubagentStatusReport implements Serializable
{
}
