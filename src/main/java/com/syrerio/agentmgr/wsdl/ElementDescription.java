package com.syrerio.agentmgr.wsdl;

import java.util.Date;

/**
 * What an element's web service description adds to its component description: its GUID, the
 * GUID of its class, its timestamps and its certificates.
 */
public interface ElementDescription
{
    public CertificateDescription[] getCertificates();

    public String getClassGUID();

    public Date getCreateTimestamp();

    public Date getDeleteTimestamp();

    public String getGUID();

    public Date getModifyTimestamp();

    public void setCertificates(CertificateDescription[] certificates);

    public void setClassGUID(String classGUID);

    public void setCreateTimestamp(Date timestamp);

    public void setDeleteTimestamp(Date timestamp);

    public void setGUID(String GUID);

    public void setModifyTimestamp(Date timestamp);
}
