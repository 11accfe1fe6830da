package com.ibm.pvcws.util.wsdl;

/**
 * Stand-in for the web services runtime's EncoderDecoder: one operation of a WSDL port, with only
 * the members this project calls.
 */
public class EncoderDecoder
{
    private final String operationName;

    EncoderDecoder(String operationName)
    {
        this.operationName = operationName;
    }

    public String getOperationName()
    {
        return operationName;
    }
}
