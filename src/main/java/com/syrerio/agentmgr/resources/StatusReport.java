package com.syrerio.agentmgr.resources;

import java.io.Serializable;
import java.util.Date;

/**
 * Contains the status report for an endpoint and all of its subagents.
 *
 * @see AgentOperationalStatus
 */
public class StatusReport implements Serializable {

    /**
     * Supplies a designator for a start
     */
    public static String START = "start";
    /**
     * Supplies a designator for a stop
     */
    public static String STOP = "stop";
    /**
     * Supplies a designator for a connection
     */
    public static String CONNECT = "network connect";
    /**
     * Supplies a designator for a configuration change
     */
    public static String CONFIG_CHANGE = "configuration change";
    /**
     * Supplies a designator for a start on schedule
     */
    public static String SCHEDULED = "scheduled";       // start on schedule
    /**
     * Supplies a designator for a bundle installed
     */
    public static String INSTALLED = "bundle installed";
    /**
     * Supplies a designator for a bundle started
     */
    public static String BUNDLE_STARTED = "bundle started";
    /**
     * Supplies a designator for a bundle update
     */
    public static String BUNDLE_UPDATED = "bundle updated";
    /**
     * Supplies a designator for a bundle stopped
     */
    public static String BUNDLE_STOPPED = "bundle stopped";
    /**
     * Supplies a designator for a bundle uninstalled
     */
    public static String UNINSTALLED = "bundle uninstalled";
    /**
     * Supplies a designator for an invocation
     */
    public static String INVOKED = "invoked by another component";
    /**
     * Supplies a designator for an initial status report
     */
    public static String INITIAL = "initial status report.";

    /**
     * Any string is accepted here and never checked against the designators above. Null is allowed
     * and is the default.
     */
    private java.lang.String updateType;

    /**
     * Stored and returned as the same Date object, never copied. A caller that changes it changes
     * this report's time.
     */
    private java.util.Date reportTime;

    private EndpointDescription endpointDescription;

    private AgentDescription agentDescription;

    private AgentOperationalStatus currentStatus;

    /**
     * The array is kept by reference, so changes to its elements by the caller show up in this
     * report. It stays null until it is set.
     */
    private SubagentStatusReport[] subagentStatusReports;

    /**
     * Creates and initializes a StatusReport object.
     */
    public StatusReport() {
        // Every field starts as null, so each getter returns null until its setter runs. Callers
        // must check for null before using a value.
        this.updateType = null;
        this.reportTime = null;
        this.endpointDescription = null;
        this.agentDescription = null;
        this.currentStatus = null;
        this.subagentStatusReports = null;
        return;
    }

    /**
     * Create and initialize a StatusReport object.
     *
     * @param updateType            Designated String indication of the update
     * @param reportTime            Date and time of an update
     * @param endpointDescription   The endpoint description
     * @param agentDescription      The agent description
     * @param currentStatus         The agent operational status
     * @param subagentStatusReports SubagentStatusReport instances
     */
    public StatusReport(java.lang.String updateType,
                        java.util.Date reportTime,
                        EndpointDescription endpointDescription,
                        AgentDescription agentDescription,
                        AgentOperationalStatus currentStatus,
                        SubagentStatusReport[] subagentStatusReports) {
        // Values are stored as given, with no null check and no copy of the Date or the array.
        this.updateType = updateType;
        this.reportTime = reportTime;
        this.endpointDescription = endpointDescription;
        this.agentDescription = agentDescription;
        this.currentStatus = currentStatus;
        this.subagentStatusReports = subagentStatusReports;
    }

    /**
     * Returns the agentDescription.
     *
     * @return The agentDescription.
     */
    public AgentDescription getAgentDescription() {
        return agentDescription;
    }//getAgentDescription

    /**
     * Returns the currentStatus.
     *
     * @return The currentStatus.
     */
    public AgentOperationalStatus getCurrentStatus() {
        return currentStatus;
    }//getCurrentStatus

    /**
     * Returns the endpointDescription.
     *
     * @return The endpointDescription.
     */
    public EndpointDescription getEndpointDescription() {
        return endpointDescription;
    }//getEndpointDescription

    /**
     * Returns the reportTime.
     *
     * @return The reportTime.
     */
    public java.util.Date getReportTime() {
        return reportTime;
    }//getReportTime

    /**
     * Returns the subagentStatusReports.
     *
     * @return The subagentStatusReports.
     */
    public SubagentStatusReport[] getSubagentStatusReports() {
        // This returns the stored array itself, not a copy. Replacing an element through it alters
        // this report.
        return subagentStatusReports;
    }//getSubagentStatusReports

    /**
     * Returns the updateType.
     *
     * @return The updateType.
     */
    public java.lang.String getUpdateType() {
        return updateType;
    }//getUpdateType

    /**
     * Sets the agentDescription.
     *
     * @param agentDescription The agentDescription.
     */
    public void setAgentDescription(AgentDescription agentDescription) {
        this.agentDescription = agentDescription;
    }//setAgentDescription

    /**
     * Sets the currentStatus.
     *
     * @param currentStatus The currentStatus.
     */
    public void setCurrentStatus(AgentOperationalStatus currentStatus) {
        this.currentStatus = currentStatus;
    }//setCurrentStatus

    /**
     * Sets the endpointDescription.
     *
     * @param endpointDescription The endpointDescription.
     */
    public void setEndpointDescription(EndpointDescription endpointDescription) {
        this.endpointDescription = endpointDescription;
    }//setEndpointDescription

    /**
     * Sets the reportTime.
     *
     * @param reportTime The reportTime.
     */
    public void setReportTime(java.util.Date reportTime) {
        this.reportTime = reportTime;
    }//setReportTime

    /**
     * Sets the subagentStatusReports.
     *
     * @param subagentStatusReports The subagentStatusReports.
     */
    public void setSubagentStatusReports(SubagentStatusReport[] subagentStatusReports) {
        this.subagentStatusReports = subagentStatusReports;
    }//setSubagentStatusReports

    /**
     * Sets the updateType.
     *
     * @param updateType The updateType.
     */
    public void setUpdateType(java.lang.String updateType) {
        this.updateType = updateType;
    }//setUpdateType

    /**
     * Returns the toString for this StatusReport.
     */
    public java.lang.String toString() {
        // Only the update type and report time are printed. The descriptions, status and subagent
        // reports are left out.
        StringBuffer sb = new StringBuffer();
        sb.append("Update Type = " + updateType + "; ");
        // A null field prints as the word null, and the text always ends in a newline, for example
        // "Update Type = start; Report Time = null\n".
        sb.append("Report Time = " + reportTime + "\n");
        return sb.toString();
    }//toString

}
