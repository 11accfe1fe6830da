package com.syrerio.agentmgr.wsdl.util;

import com.syrerio.agentmgr.util.AmUtils;

import java.io.ByteArrayInputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.cert.CRLException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.HexFormat;

/**
 * Turns certificates, CRLs and public keys between their encoded bytes and the hex text that
 * carries them in serialized beans.
 */
public class X509SerializationHelper
{
    /**
     * Key algorithms tried, in order, on an X.509-encoded public key.
     */
    private static final String[] KEY_ALGORITHMS = {"RSA", "DSA", "EC"};

    private X509SerializationHelper()
    {
    }

    /**
     * Upper-case hex, two digits a byte; null stays null.
     */
    public static String byteArrayToHex(byte[] bytes)
    {
        return bytes == null ? null : AmUtils.toHexString(bytes);
    }

    /**
     * Reads hex in either case; null stays null.
     */
    public static byte[] hexToByteArray(String hex)
    {
        return hex == null ? null : HexFormat.of().parseHex(hex);
    }

    public static X509Certificate makeCertificate(byte[] encoded) throws CertificateException
    {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(encoded));
    }

    public static X509CRL makeCRL(byte[] encoded) throws CRLException
    {
        try
        {
            return (X509CRL) CertificateFactory.getInstance("X.509")
                    .generateCRL(new ByteArrayInputStream(encoded));
        }
        catch (CertificateException e)
        {
            throw new CRLException(e);
        }
    }

    /**
     * Decodes an X.509 (SubjectPublicKeyInfo) encoded public key of any algorithm in
     * KEY_ALGORITHMS.
     */
    public static PublicKey makeKey(byte[] encoded) throws InvalidKeySpecException
    {
        X509EncodedKeySpec spec = new X509EncodedKeySpec(encoded);
        for (int i = 0; i < KEY_ALGORITHMS.length; i++)
        {
            try
            {
                return KeyFactory.getInstance(KEY_ALGORITHMS[i]).generatePublic(spec);
            }
            catch (GeneralSecurityException e)
            {
                // not a key of this algorithm; try the next
            }
        }
        throw new InvalidKeySpecException("Not an X.509 encoded RSA, DSA or EC public key");
    }
}
