/*
 * Holds a snapshot of an agent's run state: a numeric status code, several timestamps, the last
 * error, and the identity of the last successful contact. That identity is kept as the
 * certificate's encoded bytes and is exchanged in two outside forms. An X509Certificate goes
 * through the full constructor, setLastSuccessfulContactIDCert and lastSuccessfulContactID(). A
 * hex string goes through getLastSuccessfulContactID and setLastSuccessfulContactID.
 * X509SerializationHelper converts between the forms, while the other fields are plain values set
 * and read directly.
 */
package com.syrerio.agentmgr.resources;

import com.syrerio.agentmgr.wsdl.util.X509SerializationHelper;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Date;

/**
 * Model an Agent Operational Status.
 *
 */

public class AgentOperationalStatus implements java.io.Serializable
{
    /**
     * Null until set, as the default constructor leaves every Date and reference field null.
     */
    protected Date reportTime;

    /**
     * The current status of the agent.  Valid statuses are defined by
     * the STATUS_xxx static variables.
     */
    protected int status;
    protected Date lastSuccessfulContactTime;
    /**
     * Holds the certificate's getEncoded bytes, not a certificate object, and is null when no
     * identity is stored.
     */
    protected byte[] lastSuccessfulContactID;
    protected Date lastContactAttemptTime;
    /**
     * Unlike the successful-contact ID, the attempt ID is a plain string with no certificate
     * conversion.
     */
    protected String lastContactAttemptID;
	protected Date timeStarted; // time at which the agent was started
    protected Date lastBoot; // time at which the operating system was last booted.
    protected ErrorMessage lastError;

    /**
     * The codes run from 0 to 11 and are stored in the int status field; setStatus and the full
     * constructor store any int without checking it against them.
     */
    public static final short STATUS_UNKNOWN = 0;
    public static final short STATUS_OTHER = 1;
    public static final short STATUS_STARTING = 2;
    public static final short STATUS_STOPPING = 3;
    public static final short STATUS_SHUTTING_DOWN = 4;
    public static final short STATUS_RUNNING =  5;
    public static final short STATUS_OFFLINE = 6;
    public static final short STATUS_STOPPED = 7;
	public static final short STATUS_ABORTED = 8;
	public static final short STATUS_COMPLETE = 9;
	public static final short STATUS_BLOCKED = 10;
	public static final short STATUS_UNINSTALLED = 11;

    /**
     * Constructor
     */
    public AgentOperationalStatus() {
        this.reportTime = null;
        // A fresh object reports STATUS_UNKNOWN, which is 0.
        this.status = STATUS_UNKNOWN;

        this.lastSuccessfulContactTime = null;
        this.lastSuccessfulContactID = null;
        this.lastContactAttemptTime = null;
        this.lastContactAttemptID = null;
		this.timeStarted = null;
        this.lastBoot = null;
        this.lastError = null;
    }

    /**
     * Full-argument constructor.
     */
    public AgentOperationalStatus(Date reportTime, int status,
            Date lastSuccessfulContactTime,
            X509Certificate lastSuccessfulContactID, Date lastContactAttemptTime,
            String lastContactAttemptID,
            Date timeStarted,
            Date lastBoot,
            ErrorMessage lastError) throws CertificateEncodingException {
        // Date and ErrorMessage arguments are stored by reference.
        this.reportTime = reportTime;
        this.status = status;
        this.lastSuccessfulContactTime = lastSuccessfulContactTime;
        this.lastContactAttemptTime = lastContactAttemptTime;
        this.lastContactAttemptID = lastContactAttemptID;
        this.timeStarted = timeStarted;
        this.lastBoot = lastBoot;
        this.lastError = lastError;

        // Get byte array representation of the certificate
        if (lastSuccessfulContactID != null) {
            // getEncoded may throw CertificateEncodingException, which passes out of the
            // constructor; a null certificate leaves the field null.
            this.lastSuccessfulContactID =
                lastSuccessfulContactID.getEncoded();
        }
    }

    public Date getLastBoot() {
        return lastBoot;
    }

    public String getLastContactAttemptID() {
        return lastContactAttemptID;
    }

    public Date getLastContactAttemptTime() {
        return lastContactAttemptTime;
    }

    public ErrorMessage getLastError() {
        return lastError;
    }

    public String getLastSuccessfulContactID()
            throws java.io.UnsupportedEncodingException {
        if (lastSuccessfulContactID != null) {
            // Converts the stored bytes to hex on each call; with no bytes stored it returns null
            // without calling the helper.
            return X509SerializationHelper.byteArrayToHex(lastSuccessfulContactID);
        }

        return null;
    }

    public Date getLastSuccessfulContactTime() {
        return lastSuccessfulContactTime;
    }

    public Date getReportTime() {
        return reportTime;
    }

    public int getStatus() {
        return status;
    }

    public Date getTimeStarted() {
        return timeStarted;
    }

    public void setLastBoot(Date lastBoot) {
        this.lastBoot = lastBoot;
    }

    public void setLastContactAttemptID(String name) {
        lastContactAttemptID = name;
    }

    public void setLastContactAttemptTime(Date contactTime) {
        lastContactAttemptTime = contactTime;
    }

    public void setLastError(ErrorMessage message) {
        lastError = message;
    }

    public void setLastSuccessfulContactIDCert(X509Certificate cert)
            throws CertificateEncodingException {
        if (cert != null) {
            // A null certificate clears the stored identity, the same as
            // setLastSuccessfulContactID(null).
            lastSuccessfulContactID = cert.getEncoded();
        } else {
            lastSuccessfulContactID = null;
        }
    }

    public void setLastSuccessfulContactID(String cert)
            throws java.io.UnsupportedEncodingException {
        if (cert != null) {
            // Takes the hex text form, as returned by getLastSuccessfulContactID, and decodes it
            // to bytes through the helper.
            lastSuccessfulContactID =
                X509SerializationHelper.hexToByteArray(cert);
        } else {
            lastSuccessfulContactID = null;
        }
    }

    public void setLastSuccessfulContactTime(Date contactTime) {
        lastSuccessfulContactTime = contactTime;
    }

    public void setReportTime(Date reportTime) {
        this.reportTime = reportTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimeStarted(Date timeStarted) {
        this.timeStarted = timeStarted;
    }

    public X509Certificate lastSuccessfulContactID()
    throws java.security.cert.CertificateException{
        // With no identity stored it returns null, and CertificateException covers stored bytes
        // the helper cannot turn back into a certificate.
        if (lastSuccessfulContactID == null) {
            return null;
        }

        // The certificate is rebuilt from the stored bytes on every call rather than kept between
        // calls.
        return X509SerializationHelper.makeCertificate(lastSuccessfulContactID);
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();

        buf.append("Report Time" + " = " + reportTime + "; ");
        // Status prints as its number, so STATUS_RUNNING shows as 5.
        buf.append("Status" + " = " + status + "; ");
        buf.append("Last Successful Contact Time" + " = " +
                lastSuccessfulContactTime + "; ");
        // Appends the byte array itself, so Java's default array text appears here, not the hex
        // form that getLastSuccessfulContactID returns.
        buf.append("Last Successful Contact ID" + " = " +
                lastSuccessfulContactID+ "; ");
        buf.append("Last Contact Attempt Time" + " = " +
                lastContactAttemptTime+ "; ");
        buf.append("Last Contact Attempt ID" + " = " +
                lastContactAttemptID+ "; ");
        buf.append("Time Started" + " = " +
                timeStarted+ "; ");
        buf.append("Last Boot" + " = " +
                lastBoot+ "; ");
        buf.append("Last Error" + " = " +
                lastError+ "; ");

        return buf.toString();
    }
}
