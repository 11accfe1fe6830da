/*
 * Records which parts of an agent manager's description a caller wants, as an array of detail
 * keys, and answers a yes/no question for each part. The constructors and increaseDetail add keys
 * to the array, and the isXRequired methods test it through contains. ALL counts as a request for
 * every part.
 */
package com.syrerio.agentmgr.resources;

import java.io.Serializable;

public class AgentManagerDetailLevel implements Serializable
{
   public final static String ALL = "ALL";
   public final static String NAME = "NAME";
   public final static String URLS = "URLS";
   public final static String CA = "CA";
   public final static String CONFIG = "CONFIG";
   public final static String LISTENERS = "LISTENERS";

   /**
    * ALL is itself in this list, so contains(ALL) stays true after expansion. LISTENERS is not in
    * it, yet isListenersRequired still answers true once ALL is present.
    */
   public final static String[] SUPPORTED = {ALL, NAME, URLS, CA, CONFIG};
   /**
    * Stays null until a non-null key is added, so the one-argument constructor given null leaves
    * it null.
    */
   private String[] details_;

   public AgentManagerDetailLevel()
   {
      increaseDetail(NAME);
   }
   
   /**
    * Unlike the other constructors, this one does not add NAME first, so new
    * AgentManagerDetailLevel(CA) holds only CA.
    */
   public AgentManagerDetailLevel(String detail)
   {
      increaseDetail(detail);
   }
   
   public AgentManagerDetailLevel(String[] details)
   {
      // NAME always goes in before the given keys, and a null array leaves just NAME.
      increaseDetail(NAME);
      
      if (details != null)
      {
         int length = details.length;
         for (int i=0; i<length; i++)
         {
            increaseDetail(details[i]);
         }
      }
   }

   public void increaseDetail(String detailKey)
   {
      if (detailKey != null)
      {
         // ALL replaces the current details with every supported one
         if(detailKey.equals(AgentManagerDetailLevel.ALL))
         {
            int num = SUPPORTED.length;
            // Keys added earlier, such as LISTENERS, are dropped; NAME followed by ALL leaves
            // exactly the five SUPPORTED keys.
            details_ = new String[num];
            System.arraycopy(SUPPORTED,0,details_,0,num);
         }
         else
         {
            // Every other key, including unknown ones, goes to the helper, and details_ takes the
            // array it returns.
            details_ = com.syrerio.agentmgr.wsdl.util.SerializationHelper.appendString(detailKey,details_,false,true);
         }
      }
   }

   public boolean isAllRequired()
   {
      // True for ALL, or for all four of NAME, URLS, CA and CONFIG; LISTENERS plays no part here.
      if (contains(ALL) ||
            (contains(NAME) && contains(URLS) && contains(CA) && contains(CONFIG)))
         return true;
      else
         return false;
   }
   
   public boolean isNameRequired()
   {
      if (contains(NAME) || contains(ALL))
         return true;
      else
         return false;
   }
   
   public boolean isURLsRequired()
   {
      if (contains(URLS) || contains(ALL))
         return true;
      else
         return false;
   }

   public boolean isCARequired()
   {
      if (contains(CA) || contains(ALL))
         return true;
      else
         return false;
   }

   public boolean isConfigRequired()
   {
      if (contains(CONFIG) || contains(ALL))
         return true;
      else
         return false;
   }

   public boolean isListenersRequired()
   {
      if (contains(LISTENERS) || contains(ALL))
         return true;
      else
         return false;
   }

   public String[] getDetails()
   {
      return details_;
   }

   /**
    * Joins the keys with '+', so NAME and CA give "AgentManagerDetailLevel: NAME+CA"; a null or
    * empty array gives only the prefix.
    */
   public String toString()
   {
      StringBuffer sb = new StringBuffer("AgentManagerDetailLevel: ");
      if (this.details_ != null)
      {
         int length = this.details_.length;
         if (length > 0)
         {
            sb.append(details_[0]);
         }
         for (int i=1; i<length; i++)
            sb.append("+" + details_[i]);
      }
      return sb.toString();
   }

   private boolean contains(String requestedDetail)
   {
      return com.syrerio.agentmgr.wsdl.util.SerializationHelper.containsString(requestedDetail, details_, true);
   }

}
