package com.syrerio.agentmgr.wsdl;

import com.syrerio.agentmgr.resources.AgentAccessPoint;
import com.syrerio.agentmgr.resources.OSGiBundleDescription;

import java.io.Serializable;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Date;

/**
 * @see ElementDescription 
 */

public class AgentDescription extends com.syrerio.agentmgr.resources.AgentDescription implements
    ElementDescription, Serializable
{

  /**
   * This array holds the certificates that are associated with this agent. 
   */
  private CertificateDescription[] _certificates;

  /**
   * This field contains the GUID of the class of agents that this agent
   * fits in. 
   */  
  private String _classGUID;

  /**
   * This is the date that this agent was created 
   */
  private Date _createTimestamp;

  /**
   * This is the date that this agent was deleted 
   */
  private Date _deleteTimestamp;

  /**
   * This is the GUID of this agent. 
   */
  private String _GUID;

  /**
   * This date is the time stamp indicating the last time this agent was 
   * modifided
   */
  private Date _modifyTimestamp;


  /**
   * Creates a new AgentDescription
   */
  public AgentDescription() {
  
  }

  /**
   * Creates a new AgentDescription
   * 
   * @param Id The agent's "preferred" id.
   * @param IdFormat The format of the agent's preferred ID.
   * @param agentType The type of this agent.
   * @param version The agent build version.
   * @param majorReleaseNum The agent build major release number.
   * @param minorReleaseNum The agent build minor release number.
   * @param installDate The date the agent was installed.
   * @param label The label for this agent.
   * @param jvmVender The vendor of agent JVM.
   * @param jvmVersion The version of the agent JVM.
   * @param creatorName The creator of this instance of the class.
   * @param credentials The security certificate for this agent.
   * @param accessPoints The access points for this agent.
   * @param bundles The bundles for this agent.
   * @param classGUID The GUID of the class of this agent.
   * @param createTimestamp The date this agent was created.
   * @param deleteTimestamp The date this agent was deleted.
   * @param GUID The GUID of this agent.
   * @param modifyTimestamp The date this agent was last modified.
   * @param certificates The certificates associated with this agent.
   */
  public AgentDescription(String Id, String IdFormat, int agentType,
                           int version,
                           int majorReleaseNum,
                           int minorReleaseNum,
                           Date installDate, String label, String jvmVender,
                           String jvmVersion, String creatorName,
                           X509Certificate credentials,
                           AgentAccessPoint[] accessPoints,
                           OSGiBundleDescription[] bundles,
                           String classGUID,
                           Date createTimestamp,
                           Date deleteTimestamp,
                           String GUID,
                           Date modifyTimestamp,
                           CertificateDescription[] certificates)
      throws CertificateEncodingException
  {
    // The six fields below are set only after the superclass is built. These assignments cannot
    // throw, so any CertificateEncodingException from this constructor comes from the superclass
    // constructor.
    super(  Id,
            IdFormat,
            agentType,
            version,
            majorReleaseNum,
            minorReleaseNum,
            installDate,
            label,
            jvmVender,
            jvmVersion,
            creatorName,
            credentials,
            accessPoints,
            bundles);
    // The caller's array and Date objects are stored by reference, not copied. Later changes the
    // caller makes to them show through this description.
    _certificates   = certificates;
    _classGUID      = classGUID;
    _createTimestamp= createTimestamp;
    _deleteTimestamp= deleteTimestamp;
    _GUID           = GUID;
    _modifyTimestamp= modifyTimestamp;    
   }
   
   
  /**
   * @see ElementDescription#getCertificates 
   */  
  public CertificateDescription[] getCertificates() {
    // Returns the stored array itself, or null when none was set. Writing into the returned array
    // changes this description's certificates.
    return _certificates;
  }
  
  /**
   * @see ElementDescription#getClassGUID 
   */    
  public String getClassGUID() {
    return _classGUID;
  }
  
  /**
   * @see ElementDescription#getCreateTimestamp 
   */    
  public Date getCreateTimestamp() {
    return _createTimestamp;
  }
  /**
   * @see ElementDescription#getDeleteTimestamp 
   */    
  public Date getDeleteTimestamp() {
    return _deleteTimestamp;
  }
  
  /**
   * @see ElementDescription#getGUID 
   */    
  public String getGUID() {
    return _GUID;
  }
  
  /**
   * @see ElementDescription#getModifyTimestamp 
   */    
  public Date getModifyTimestamp() {
    return _modifyTimestamp;
  }

  /**
   * @see ElementDescription#setCertificates 
   */    
  public void setCertificates(CertificateDescription[] certificates) {
    // Accepts null, in which case toString lists no certificates.
    _certificates = certificates;
  }
  
  /**
   * @see ElementDescription#setClassGUID 
   */    
  public void setClassGUID(String classGUID) {
    _classGUID = classGUID;
  }
  
  /**
   * @see ElementDescription#setCreateTimestamp 
   */    
  public void setCreateTimestamp(Date timestamp) {
    _createTimestamp = timestamp;
  }
  
  /**
   * @see ElementDescription#setDeleteTimestamp 
   */    
  public void setDeleteTimestamp(Date timestamp) {
    _deleteTimestamp = timestamp;
  }
  
  /**
   * @see ElementDescription#setGUID 
   */    
  public void setGUID(String GUID) {
    _GUID = GUID;
  }
  
  /**
   * @see ElementDescription#setModifyTimestamp 
   */    
  public void setModifyTimestamp(Date timestamp) {
    _modifyTimestamp = timestamp;
  }

  /**
   * A printable version of the agent description object.
   *
   * @return A printable version of the object.
   */
  public String toString()
  {
    StringBuffer buf = new StringBuffer();
    // The inherited fields come first in the output, then the fields of this class, each on its
    // own line.
    buf.append(super.toString());
    buf.append("\nGUID = " + _GUID);
    buf.append("\nClass GUID = " + _classGUID);
    buf.append("\ncreateTimestamp = "+_createTimestamp);
    buf.append("\ndeleteTimestamp = "+_deleteTimestamp);
    buf.append("\nmodifyTimestamp = "+_modifyTimestamp);
    // The null check is part of the loop condition, so a null array prints nothing instead of
    // throwing. Each CertificateDescription starts its text with a newline, which puts
    // certificates on separate lines. A null element prints as "null".
    int i=0;
    while (_certificates != null && i < _certificates.length)
      buf.append(_certificates[i++]);
    return(buf.toString());
  } // public String toString()
}
