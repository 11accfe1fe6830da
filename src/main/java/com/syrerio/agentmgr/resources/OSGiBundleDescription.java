package com.syrerio.agentmgr.resources;

import java.io.Serializable;
import java.util.Date;

/**
 * A mutable, Serializable bean. No serialVersionUID is declared, so the default one is derived
 * from the class structure, and adding or removing fields changes it.
 */
public class OSGiBundleDescription implements Serializable {

	/**
	 * Stays 0 until setBundleID is called.
	 */
	private long bundleID;
	/**
	 * New instances report version 1.0.0 unless these defaults are overwritten.
	 */
	private int version = 1;
	private int majorReleaseNum = 0;
	private int minorReleaseNum = 0;
	/**
	 * Starts as an empty string rather than null, so toString prints "Fixpack = ; ". The other
	 * strings print "null" until set.
	 */
	private String fixpack = ""; 
	/**
	 * The Date is stored and returned by reference, so a caller mutating it changes this
	 * description.
	 */
	private Date installDate;
	private int state;
	private String name;
	private String description;
	private String sourceLocation;
	private String vendorName;
	private String symbolicName;



	/**
	 * Returns the bundleID.
	 * @return long
	 */
	public long getBundleID() {

		return(bundleID);
	}

	/**
	 * Returns the description.
	 * @return String
	 */
	public String getDescription() {

		return(description);
	}

	/**
	 * Returns the installDate.
	 * @return Date
	 */
	public Date getInstallDate() {

		return(installDate);
	}

	/**
	 * Returns the majorReleaseNum.
	 * @return int
	 */
	public int getMajorReleaseNum() {

		return(majorReleaseNum);
	}

	/**
	 * Returns the minorReleaseNum.
	 * @return int
	 */
	public int getMinorReleaseNum() {

		return(minorReleaseNum);
	}

	/**
	 * Returns the name.
	 * @return String
	 */
	public String getName() {

		return(name);
	}

	/**
	 * Returns the sourceLocation.
	 * @return String
	 */
	public String getSourceLocation() {

		return(sourceLocation);
	}

	/**
	 * Returns the state.
	 * @return int
	 */
	public int getState() {

		return(state);
	}

	/**
	 * Returns the vendorName.
	 * @return String
	 */
	public String getVendorName() {

		return(vendorName);
	}

	/**
	 * Returns the version.
	 * @return int
	 */
	public int getVersion() {

		return(version);
	}





	/**
	 * Sets the bundleID.
	 * @param bundleID The bundleID to set
	 */
	public void setBundleID(long bundleID) {

		this.bundleID = bundleID;
	}

	/**
	 * Sets the description.
	 * @param description The description to set
	 */
	public void setDescription(String description) {

		this.description = description;
	}

	/**
	 * Sets the installDate.
	 * @param installDate The installDate to set
	 */
	public void setInstallDate(Date installDate) {

		this.installDate = installDate;
	}

	/**
	 * Sets the majorReleaseNum.
	 * @param majorReleaseNum The majorReleaseNum to set
	 */
	public void setMajorReleaseNum(int majorReleaseNum) {

		this.majorReleaseNum = majorReleaseNum;
	}

	/**
	 * Sets the minorReleaseNum.
	 * @param minorReleaseNum The minorReleaseNum to set
	 */
	public void setMinorReleaseNum(int minorReleaseNum) {

		this.minorReleaseNum = minorReleaseNum;
	}

	/**
	 * Sets the name.
	 * @param name The name to set
	 */
	public void setName(String name) {

		this.name = name;
	}

	/**
	 * Sets the sourceLocation.
	 * @param sourceLocation The sourceLocation to set
	 */
	public void setSourceLocation(String sourceLocation) {

		this.sourceLocation = sourceLocation;
	}

	/**
	 * Sets the state.
	 * @param state The state to set
	 */
	public void setState(int state) {

		this.state = state;
	}

	/**
	 * Sets the vendorName.
	 * @param vendorName The vendorName to set
	 */
	public void setVendorName(String vendorName) {

		this.vendorName = vendorName;
	}

	/**
	 * Sets the version.
	 * @param version The version to set
	 */
	public void setVersion(int version) {

		this.version = version;
	}

	/**
	 * Get the fixpack.
	 * @return String
	 */
	public String getFixpack() {
		return fixpack;
	}

	/**
	 * Set the fixpack.
	 * @param fixpack The fixpack to set
	 */
	public void setFixpack(String fixpack) {
		// Null is accepted here and replaces the empty-string default.
		this.fixpack = fixpack;
	}

	/**
	 * Returns the symbolicName.
	 * @return String
	 */
	public String getSymbolicName() {
		return symbolicName;
	}

	/**
	 * Sets the symbolicName.
	 * @param symbolicName The symbolicName to set
	 */
	public void setSymbolicName(String symbolicName) {
		this.symbolicName = symbolicName;
	}


	/**
	 * Override the toString() method for simple display of the OSGi Bundle Description.
	 * @return String
	 */
	public String toString() {

		// Produces a single line with "; " after every field, including the last, and no trailing
		// newline. For example, it starts "Bundle ID = 5; Version = 1; ...".
		StringBuffer buf = new StringBuffer();
		buf.append("Bundle ID = " + bundleID + "; ");
		buf.append("Version = " + version + "; ");
		buf.append("Major Release Number = " + majorReleaseNum + "; ");
		buf.append("Minor Release Number = " + minorReleaseNum + "; ");
		buf.append("Fixpack = " + fixpack + "; ");
		buf.append("Install Date = " + installDate + "; ");
		buf.append("State = " + state + "; ");
		buf.append("Name = " + name + "; ");
		buf.append("Symbolic name = " + symbolicName + "; ");
		buf.append("Description = " + description + "; ");
		buf.append("Source Location = " + sourceLocation + "; ");
		buf.append("Vendor Name = " + vendorName + "; ");
			

		return(buf.toString());
	}
}
