package com.syrerio.agentmgr.resources;

import java.security.cert.CertificateEncodingException;
import java.util.Date;

/**
 * Defines the attributes that describe the manager component itself.
 * 
 */
public class ManagerDescription extends ComponentDescription {

	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = -5790818033089283639L;

	private String featureName;
	private String productName;
	private String ownerName;
	private String ownerContactDesc;
	private int adminState;
	private AgentAccessPoint[] agentAccessPoints;



	/**
	 * Default constructor.
	 */
	public ManagerDescription() {

		// All fields here stay null or 0 until their setters are called.
		super();
	}



	/**
	 * Creates a manager description with all of its attributes.
	 */
	public ManagerDescription(String id, String idFormat, int version, int majorReleaseNum,
								int minorReleaseNum, Date installDate, String label, String featureName,
									String productName, String ownerName, String ownerContactDesc, int adminState,
										AgentAccessPoint[] agentAccessPoints) throws CertificateEncodingException {

		// The last superclass argument is always null here. CertificateEncodingException can only
		// come from this call, since the remaining lines are plain assignments.
		super(id, idFormat, version, majorReleaseNum, minorReleaseNum, installDate, label, null);

		this.featureName = featureName;
		this.productName = productName;
		this.ownerName = ownerName;
		this.ownerContactDesc = ownerContactDesc;
		this.adminState = adminState;
		// The array is kept by reference, so later changes the caller makes to its elements show
		// through this object.
		this.agentAccessPoints = agentAccessPoints;
	}



	/**
	 * Returns the agentAccessPoints.
	 * @return AgentAccessPoint[]
	 */
	public AgentAccessPoint[] getAgentAccessPoints() {

		// Returns the stored array itself, so changes to its elements affect this description.
		return(agentAccessPoints);
	}

	/**
	 * Returns the adminState.
	 * @return int
	 */
	public int getAdminState() {

		return(adminState);
	}

	/**
	 * Returns the featureName.
	 * @return String
	 */
	public String getFeatureName() {

		return(featureName);
	}

	/**
	 * Returns the ID.
	 * @return String
	 */
	public String getID() {
		
		// Delegates to the superclass with no extra behaviour, as setID does.
		return(super.getID());
	}

	/**
	 * Returns the ownerContactDesc.
	 * @return String
	 */
	public String getOwnerContactDesc() {

		return(ownerContactDesc);
	}

	/**
	 * Returns the ownerName.
	 * @return String
	 */
	public String getOwnerName() {

		return(ownerName);
	}

	/**
	 * Returns the productName.
	 * @return String
	 */
	public String getProductName() {

		return(productName);
	}


	
	/**
	 * Sets the agentAccessPoints.
	 * @param accessPointList The agentAccessPoints to set
	 */
	public void setAgentAccessPoints(AgentAccessPoint[] accessPointList) {

		this.agentAccessPoints = accessPointList;
	}

	/**
	 * Sets the adminState.
	 * @param adminState The adminState to set
	 */
	public void setAdminState(int adminState) {

		this.adminState = adminState;
	}

	/**
	 * Sets the featureName.
	 * @param featureName The featureName to set
	 */
	public void setFeatureName(String featureName) {

		this.featureName = featureName;
	}

	/**
	 * Sets the ID.
	 * @param id The ID to set
	 */
	public void setID(String id) {

		super.setID(id);
	}

	/**
	 * Sets the ownerContactDesc.
	 * @param ownerContactDesc The ownerContactDesc to set
	 */
	public void setOwnerContactDesc(String ownerContactDesc) {

		this.ownerContactDesc = ownerContactDesc;
	}

	/**
	 * Sets the ownerName.
	 * @param ownerName The ownerName to set
	 */
	public void setOwnerName(String ownerName) {

		this.ownerName = ownerName;
	}

	/**
	 * Sets the productName.
	 * @param productName The productName to set
	 */
	public void setProductName(String productName) {

		this.productName = productName;
	}


	
	/**
	 * Override the toString() method for simple display of the Manager Description.
	 * @return String
	 */
	public String toString() {

		StringBuffer buf = new StringBuffer();
		// The superclass text comes first. The access points are not printed, and the output ends
		// with a newline.
		buf.append(super.toString());
		buf.append("Feature Name = " + featureName + "; ");
		buf.append("Product Name = " + productName + "; ");
		buf.append("Owner Name = " + ownerName + "; ");
		buf.append("Owner Contact Description = " + ownerContactDesc + "; ");
		buf.append("Admin. State = " + adminState + "\n");

		return(buf.toString());
	}
}
