package com.syrerio.agentmgr.wsdl.util;

/**
 * Describes the implementation of a WSDL port; a WSDLPortDescription holds one once it is set.
 */
public class WSDLPortImplementation
{
}
