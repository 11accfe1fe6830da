package com.syrerio.agentmgr.resources;

/**
 * One independent flag per part of an agent's status. Setting one flag never affects another, and
 * nothing here is synchronized.
 */
public class StatusDeltaDescription 
{

	private boolean agentDescriptionChanged;
	private boolean installedBundlesListChanged;
	private boolean agentAccessPointListChanged;
	private boolean endpointDescriptionChanged;
	private boolean ipInfoListChanged;
	private boolean agentOperationStatusChanged;
	private boolean agentErrorMessageChanged;
	
	/**
	 * Creates a description in which every part is marked as changed.
	 */
	public StatusDeltaDescription() 
	{
		// Every flag starts true, so a new instance reports every part as changed until the caller
		// clears the parts that did not change. A new flag needs its own line here, or it starts
		// as false and its part is treated as unchanged by default.
		this.agentDescriptionChanged = true;
		this.installedBundlesListChanged = true;
		this.agentAccessPointListChanged = true;
		this.endpointDescriptionChanged = true;
		this.ipInfoListChanged = true;
		this.agentOperationStatusChanged = true;
		this.agentErrorMessageChanged = true;
	}


	/**
	 * @return the agentAccessPointListChanged
	 */
	public boolean isAgentAccessPointListChanged()
	{
		return agentAccessPointListChanged;
	}


	/**
	 * @param agentAccessPointListChanged the agentAccessPointListChanged to set
	 */
	public void setAgentAccessPointListChanged(boolean agentAccessPointListChanged)
	{
		// Plain assignment with no validation. The setters below behave the same way.
		this.agentAccessPointListChanged = agentAccessPointListChanged;
	}


	/**
	 * @return the agentDescriptionChanged
	 */
	public boolean isAgentDescriptionChanged()
	{
		return agentDescriptionChanged;
	}


	/**
	 * @param agentDescriptionChanged the agentDescriptionChanged to set
	 */
	public void setAgentDescriptionChanged(boolean agentDescriptionChanged)
	{
		this.agentDescriptionChanged = agentDescriptionChanged;
	}


	/**
	 * @return the endpointDescriptionChanged
	 */
	public boolean isEndpointDescriptionChanged()
	{
		return endpointDescriptionChanged;
	}


	/**
	 * @param endpointDescriptionChanged the endpointDescriptionChanged to set
	 */
	public void setEndpointDescriptionChanged(boolean endpointDescriptionChanged)
	{
		this.endpointDescriptionChanged = endpointDescriptionChanged;
	}


	/**
	 * @return the installedBundlesListChanged
	 */
	public boolean isInstalledBundlesListChanged()
	{
		return installedBundlesListChanged;
	}


	/**
	 * @param installedBundlesListChanged the installedBundlesListChanged to set
	 */
	public void setInstalledBundlesListChanged(boolean installedBundlesListChanged)
	{
		this.installedBundlesListChanged = installedBundlesListChanged;
	}


	/**
	 * @return the ipInfoListChanged
	 */
	public boolean isIpInfoListChanged()
	{
		return ipInfoListChanged;
	}


	/**
	 * @param ipInfoListChanged the ipInfoListChanged to set
	 */
	public void setIpInfoListChanged(boolean ipInfoListChanged)
	{
		this.ipInfoListChanged = ipInfoListChanged;
	}


	/**
	 * @return the agentOperationStatusChanged
	 */
	public boolean isAgentOperationStatusChanged()
	{
		return agentOperationStatusChanged;
	}


	/**
	 * @param agentOperationStatusChanged the agentOperationStatusChanged to set
	 */
	public void setAgentOperationStatusChanged(boolean agentOperationStatusChanged)
	{
		this.agentOperationStatusChanged = agentOperationStatusChanged;
	}


	/**
	 * @return the agentErrorMessageChanged
	 */
	public boolean isAgentErrorMessageChanged()
	{
		return agentErrorMessageChanged;
	}


	/**
	 * @param agentErrorMessageChanged the agentErrorMessageChanged to set
	 */
	public void setAgentErrorMessageChanged(boolean agentErrorMessageChanged)
	{
		this.agentErrorMessageChanged = agentErrorMessageChanged;
	}

}
