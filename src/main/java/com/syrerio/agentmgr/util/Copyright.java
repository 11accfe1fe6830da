package com.syrerio.agentmgr.util;

import com.ibm.tivoli.cas.aspects.TracingAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Holder for the copyright notices; cannot be instantiated.
 */
public final class Copyright
{
  /**
   * Throws on every call, so not even reflective construction yields an instance.
   */
  private Copyright() {
	  String msg = "Copyright cannot be instantiated";
	  // The aspect hears of the failure only when both guard checks return true.
	  if(TracingAspect.ajc$if_0() && TracingAspect.ajc$if_1())
		  TracingAspect.aspectOf().ajc$before$com_ibm_tivoli_cas_aspects_TracingAspect$1$a0c30067(Factory.makeJP(NO_INSTANCE_EXCEPTION_JP, this, null, msg));
	  throw new UnsupportedOperationException(msg);
  }

  public static final String IBM_COPYRIGHT =
"\n" +
"\n" +
"Licensed Materials - Property of Northwind Labs\n" +
"(C)Copyright Northwind Labs 2004.\n" +
"All Rights Reserved.\n" +
"US Government Users Restricted Rights - Use, duplication \n" +
"or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.\n" +
"\n" +
"";

  /**
   * Shorter notice, padded by two line breaks on each side.
   */
  public static final String IBM_COPYRIGHT_SHORT =
"\n\n(C) Copyright Northwind Labs 2004.\n\n";

	private static final JoinPoint.StaticPart NO_INSTANCE_EXCEPTION_JP;
	static {
		Factory factory = new Factory("Copyright.java", Copyright.class);
		// Built once at class load, so each failed construction reuses this static description.
		NO_INSTANCE_EXCEPTION_JP = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--java.lang.UnsupportedOperationException-java.lang.String:-arg0:--"), 54);
	}

}
