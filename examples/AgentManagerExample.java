/*
 * Prints the endpoint description built for a fresh random UUID, then stores a
 * DuplicateRegistrationException in a RemoteResults, prints the results and asks them to raise the
 * stored failure, printing that failure's class and message.
 */
import com.syrerio.agentmgr.resources.AgentManagerException;
import com.syrerio.agentmgr.resources.DescriptionHelper;
import com.syrerio.agentmgr.resources.DuplicateRegistrationException;
import com.syrerio.agentmgr.wsdl.util.RemoteResults;

import java.util.UUID;

/**
 * Describes this machine's endpoint, then carries an exception through RemoteResults and back.
 */
public class AgentManagerExample
{
    public static void main(String[] args)
    {
        System.out.println(DescriptionHelper.getEndpointDescription(UUID.randomUUID().toString()));

        RemoteResults results = new RemoteResults();
        results.encodeException(new DuplicateRegistrationException("agent 42 is registered already"));
        System.out.println(results);
        try
        {
            results.formatException();
        }
        catch (AgentManagerException e)
        {
            // Shows the exception class and message as they came back out of the RemoteResults.
            System.out.println(e.getClass().getSimpleName() + ": " + e.getMessage());
        }
    }
}
