package com.syrerio.agentmgr.wsdl;

import com.syrerio.agentmgr.resources.ComponentDescription;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Date;

/**
 * ElementDescription which is an abstraction of an Element's essential parts:
 * its IDs and their format, its X509 digital certificate and the
 * certificates associated with it.
 *
 */
public class ElementDescriptionImpl extends ComponentDescription implements ElementDescription
{

  /**
   * This array holds the certificates that are associated with this element. 
   */
  private CertificateDescription[] _certificates;

  /**
   * This field contains the GUID of the class of elements that this element
   * fits in. 
   */  
  private String _classGUID;

  /**
   * This is the date that this element was created 
   */
  private Date _createTimestamp;

  /**
   * This is the date that this element was deleted 
   */
  private Date _deleteTimestamp;

  /**
   * This is the GUID of this element. 
   */
  private String _GUID;

  /**
   * This date is the time stamp indicating the last time this element was 
   * modifided
   */
  private Date _modifyTimestamp;


  /**
   * Create an ElementDescription.
   *
   * @param  Id                 The element's "preferred" id.
   * @param  IdFormat           The format of the element's preferred ID.
   * @param  version            The element build version.
   * @param  majorReleaseNum    The element build major release number.
   * @param  minorReleaseNum    The element build minor release number.
   * @param  installDate        The date the element was installed.
   * @param  label              The label for this element.
   * @param  credentials        The security certificate for this element.
   * @param  certificates       The certificates associated with this element.
   */
  public ElementDescriptionImpl(String Id, String IdFormat, 
                                int version,
                                int majorReleaseNum,
                                int minorReleaseNum,
                                Date installDate, String label, 
                                X509Certificate credentials, 
                                CertificateDescription[] certificates)
                throws CertificateEncodingException
  {
    // Beyond the superclass fields, only the certificates are set. Class GUID, GUID and the three
    // timestamps stay null until their setters run. The assignment cannot throw, so any
    // CertificateEncodingException comes from the superclass constructor.
    super(  Id,
            IdFormat,
            version,
            majorReleaseNum,
            minorReleaseNum,
            installDate,
            label,
            credentials);
    // The array is stored by reference, so later changes the caller makes to it show through here.
    _certificates = certificates;
  }
  /**
   * Create a default element description object.
   */
  public ElementDescriptionImpl()
  {
    // Every field of this class, including the certificates, starts out null.
    super();
  }


  
  /**
   * @see ElementDescription#getCertificates 
   */  
  public CertificateDescription[] getCertificates() {
    // Returns the stored array itself, or null when none was given. Writing into it changes this
    // element's certificates.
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
   * A printable version of the element description object.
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
    // throwing. Each certificate's text begins with a newline, which keeps entries on separate
    // lines.
    int i=0;
    while (_certificates != null && i < _certificates.length)
      buf.append(_certificates[i++]);
    return(buf.toString());
  } // public String toString()
}
