/*
 * Registers one service with the service agent, then runs four user agent lookups in turn:
 * services of a type, the attributes of one URL, the service types and the scopes. Each lookup
 * reports to the shared Results listener, which puts its collection on a queue. Main blocks on
 * take() after each call, so the lookups run one at a time and each result is printed before the
 * next lookup starts.
 */
import com.syrerio.twg.engine.slp.LocateAttributesListener;
import com.syrerio.twg.engine.slp.LocateScopesListener;
import com.syrerio.twg.engine.slp.LocateServiceTypesListener;
import com.syrerio.twg.engine.slp.LocateServicesListener;
import com.syrerio.twg.engine.slp.Service;
import com.syrerio.twg.engine.slp.ServiceAgent;
import com.syrerio.twg.engine.slp.ServiceLocation;
import com.syrerio.twg.engine.slp.ServiceUrl;
import com.syrerio.twg.engine.slp.UserAgent;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Starts a service agent with one service, then locates it, its attributes, its type and the
 * scopes with the user agent. Run it in examples/, where its slp.prop is.
 */
public class SlpExample
{
    /** Hands each lookup's result back to main. */
    static class Results implements LocateServicesListener, LocateAttributesListener, LocateServiceTypesListener, LocateScopesListener
    {
        /**
         * Unbounded, so a listener's add never blocks or fails; take() in main waits until the
         * next result arrives.
         */
        final BlockingQueue<Collection<?>> queue = new LinkedBlockingQueue<>();
        public void servicesLocated(List services) { queue.add(services); }
        public void attributesLocated(List attributes) { queue.add(attributes); }
        public void serviceTypesLocated(Set serviceTypes) { queue.add(serviceTypes); }
        public void scopesLocated(Set scopes) { queue.add(scopes); }
    }

    public static void main(String[] args) throws Exception
    {
        ServiceAgent agent = ServiceLocation.getServiceAgent();
        // Two attribute names and two values, given in the same order.
        agent.addService("service:demo-printer:lpr", new Vector<>(Arrays.asList("color", "pages")), Arrays.asList("true", "120"));

        UserAgent user = ServiceLocation.getUserAgent();
        InetAddress here = InetAddress.getByName("127.0.0.1");
        Results results = new Results();

        // Unlike the three lookups below, this one names no host; the printout labels its results
        // multicast.
        user.locateServices("service:demo-printer", null, results);
        for (Object found : results.queue.take())
        {
            Service service = (Service) found;
            System.out.println("service (multicast): " + service.getUrl() + " " + service.getAttributes());
        }
        // Builds the URL of the registered service from the local host name so its attributes can
        // be asked for.
        String url = "service:demo-printer:lpr://" + InetAddress.getLocalHost().getHostName();
        user.locateAttributes(here, new ServiceUrl(url), null, results);
        System.out.println("attributes of " + url + ": " + results.queue.take());
        user.locateServiceTypes(here, null, results);
        System.out.println("service types: " + results.queue.take());
        user.locateScopes(here, results);
        System.out.println("scopes: " + results.queue.take());
    }
}
