/*
 * Carries a manager's description as a bean for the web service layer: the superclass holds the
 * manager data, and this subclass adds a GUID, a class GUID, create, delete and modify timestamps
 * and an array of certificate descriptions. The added fields are filled only through their setters
 * and read back through plain getters. toString prints all of them after the superclass text.
 */
package com.syrerio.agentmgr.wsdl;

import com.syrerio.agentmgr.resources.AgentAccessPoint;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Date;

/**
 * Web service form of {@link com.syrerio.agentmgr.resources.ManagerDescription},
 * extended with GUIDs, timestamps and certificate descriptions.
 */
@SuppressWarnings("serial")
public class ManagerDescription extends com.syrerio.agentmgr.resources.ManagerDescription implements ElementDescription 
{
    
    /**
     * May stay null, and toString checks for that before walking it. setCertificates stores the
     * caller's array itself, so later changes to that array show through getCertificates.
     */
    private CertificateDescription _certificates[] ;

    /**
     * Neither constructor sets these five fields, so each stays null until its setter is called.
     */
    private java.lang.String _classGUID;
    private java.lang.String _GUID;
    private java.util.Date _createTimestamp;
    private java.util.Date _deleteTimestamp;
    private java.util.Date _modifyTimestamp;        
                    
    public ManagerDescription() 
    {
        super();
    }


    /** The credentials are accepted but not passed on to the superclass. */
    public ManagerDescription(String id,
                              String idFormat,
                              int version,
                              int majorReleaseNum,
                              int minorReleaseNum,
                              Date installDate,
                              String label,
                              String featureName,
                              String productName,
                              String ownerName,
                              String ownerContactDesc,
                              int adminState,
                              X509Certificate credentials,
                              AgentAccessPoint[] agentAccessPoints)
                                throws CertificateEncodingException {       
                    
        // Every other argument goes to the superclass in the same order; the GUID, timestamp and
        // certificate fields added by this class are left null.
        super(id, idFormat, version, majorReleaseNum, minorReleaseNum,
                installDate, label, featureName, productName, ownerName,
                ownerContactDesc, adminState, agentAccessPoints);     
    }   


    public CertificateDescription[] getCertificates() 
    {
        return _certificates;
    }


    public java.lang.String getClassGUID() {
        return _classGUID;
    }

    public java.util.Date getCreateTimestamp() {
        return _createTimestamp;
    }

    public java.util.Date getDeleteTimestamp() {
        return _deleteTimestamp;
    }

    public java.lang.String getGUID() {
        return _GUID;
    }

    public java.util.Date getModifyTimestamp() {
        return _modifyTimestamp;
    }


    public void setCertificates(CertificateDescription[] value) 
    {
        _certificates = value;
    }

    public void setClassGUID(java.lang.String value) {
        _classGUID = value;
    }

    public void setGUID(java.lang.String value) {
        _GUID = value;
    }

    public void setCreateTimestamp(java.util.Date value) {
        _createTimestamp = value;
    }

    public void setDeleteTimestamp(java.util.Date value) {
        _deleteTimestamp = value;
    }

    public void setModifyTimestamp(java.util.Date value) {
        _modifyTimestamp = value;
    }
    /**********************************************************************
     * toString method.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        // Superclass fields come first, so the added fields always follow its text.
        buf.append(super.toString());

        // String concatenation turns a null field into the text null, so unset values print
        // without failing.
        buf.append("\nGUID = " + this._GUID);
        buf.append("\nClass GUID = " + this._classGUID);
        buf.append("\ncreateTimestamp = " + this._createTimestamp);
        buf.append("\ndeleteTimestamp = " + this._deleteTimestamp);
        buf.append("\nmodifyTimestamp = " + this._modifyTimestamp);
        // The null test sits in the loop condition, so a null array adds nothing; a null element
        // is appended by StringBuffer as the text null.
        for (int i=0; this._certificates != null && i<this._certificates.length; i++)
            buf.append(this._certificates[i]);
        
        return buf.toString();
    }

}
