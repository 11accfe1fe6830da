package com.syrerio.agentmgr.wsdl.util;

import com.syrerio.agentmgr.resources.CertManagementException;

import java.io.Serializable;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;

/**
 *
 * Class to Wrap a PublicKey; serialization uses the hex-encoded key.
 *
 */
@SuppressWarnings("serial")
public class KeyWrapper implements Serializable
{
    /**
     * The decoded key is held, so malformed hex fails in setKey, not when the key is read.
     */
    private PublicKey m_key;


    /**
     * Default Constuctor
     */
    public KeyWrapper()
    {
    }

    /**
     * Creates a new KeyWrapper wrapping the PublicKey passed in
     *
     * @param k The PublicKey to wrap.
     */
    public KeyWrapper(PublicKey k)
    {
        m_key = k;
    }



    // Methods required for serialization.
    public String getKey()
    {
        // A null key maps to null text, and setKey maps null back to null, so an empty wrapper
        // round-trips.
        if (m_key != null)
        {
            return X509SerializationHelper.byteArrayToHex(m_key.getEncoded());
        }

        return null;
    }

    public void setKey(String k) throws CertManagementException
    {
        if (k != null)
        {
            byte[] key = X509SerializationHelper.hexToByteArray(k);
            try
            {
                // On failure the exception is thrown before assignment, so m_key keeps its
                // previous value.
                m_key = X509SerializationHelper.makeKey(key);
            }
            catch (InvalidKeySpecException ie)
            {
                throw new CertManagementException(ie);
            }
        }
        else
            m_key = null;
    }


    /**
     * Retrieves the wrapped PublicKey
     *
     * @return PublicKey The wrapped key.
     */
    public PublicKey key()
    {
        return m_key;
    }
}
