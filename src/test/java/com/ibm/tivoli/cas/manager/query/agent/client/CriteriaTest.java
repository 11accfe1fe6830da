/*
 * Checks the query-criterion model: a visitor walking an And/Or/Not tree of composite criteria
 * must reach every leaf in a fixed order, relational operators must negate in pairs, and bundle
 * states must compare by their numeric code. The Walker keeps one list of visited class names.
 * Each composite is read slot by slot, and every non-null slot calls back through accept, so the
 * expected list depends on that slot order.
 */
package com.ibm.tivoli.cas.manager.query.agent.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class CriteriaTest
{
    /** Walks a query tree through the composites' slots, naming each criterion it visits. */
    static class Walker implements Visitor
    {
        /**
         * Simple class names in visit order; the first test compares the whole list, so both order
         * and repeats matter.
         */
        final List<String> seen = new ArrayList<>();

        void walk(CompositeCriterion c)
        {
            // The slot order here decides the output: within one composite, id and label come
            // before host name, operating system, address, bundle, version and proxy, and the
            // logical slots come last. Empty slots are skipped, so a composite with one setting
            // adds one visit.
            for (Criterion each : new Criterion[] {c.getIdCriterion(), c.getLabelCriterion(), c.getHostNameCriterion(),
                    c.getOperatingSystemCriterion(), c.getInetAddressCriterion(), c.getBundleCriterion(),
                    c.getVersionCriterion(), c.getProxyCommunicationCriterion(), c.getAndCriterion(),
                    c.getOrCriterion(), c.getNotCriterion()})
                if (each != null)
                    each.accept(this);
        }

        void note(Object c) { seen.add(c.getClass().getSimpleName()); }
        /**
         * The logical visitors note themselves before descending, giving pre-order: the And node
         * appears ahead of everything it contains.
         */
        public void visit(AndCriterion c) { note(c); Arrays.stream(c.getCriteria()).forEach(this::walk); }
        public void visit(OrCriterion c) { note(c); Arrays.stream(c.getCriteria()).forEach(this::walk); }
        /**
         * Not holds a single composite rather than an array, so it walks just that one.
         */
        public void visit(NotCriterion c) { note(c); walk(c.getCriterion()); }
        public void visit(IdCriterion c) { note(c); }
        public void visit(LabelCriterion c) { note(c); }
        public void visit(HostNameCriterion c) { note(c); }
        public void visit(OperatingSystemCriterion c) { note(c); }
        public void visit(InetAddressCriterion c) { note(c); }
        public void visit(BundleCriterion c) { note(c); }
        public void visit(VersionCriterion c) { note(c); }
        public void visit(ProxyCommunicationCriterion c) { note(c); }
    }

    @Test
    void aVisitorSeesEachCriterionOfTheTree()
    {
        // Builds And(id, Or(host, Not(negated), others)); the walk yields And, then id's Id and
        // Label, then Or, HostName, Not, Bundle and Version, then the three leaves of others.
        CompositeCriterion id = new CompositeCriterion();
        id.setIdCriterion(new IdCriterion(new StringItem("AB01")));
        id.setLabelCriterion(new LabelCriterion(new WildcardItem("web*")));
        CompositeCriterion host = new CompositeCriterion();
        host.setHostNameCriterion(new HostNameCriterion(new WildcardItem("*.example.com")));
        CompositeCriterion negated = new CompositeCriterion();
        negated.setBundleCriterion(new BundleCriterion(new WildcardItem("db*"), BundleState.INSTALLED));
        negated.setVersionCriterion(new VersionCriterion(new BundleVersion("1.2.0"), RelationalOperator.LESS));
        CompositeCriterion not = new CompositeCriterion();
        not.setNotCriterion(new NotCriterion(negated));
        CompositeCriterion others = new CompositeCriterion();
        others.setOperatingSystemCriterion(new OperatingSystemCriterion(new WildcardItem("Linux")));
        others.setInetAddressCriterion(new InetAddressCriterion(new WildcardItem("10.*")));
        others.setProxyCommunicationCriterion(new ProxyCommunicationCriterion(new BooleanItem(true)));
        CompositeCriterion or = new CompositeCriterion();
        or.setOrCriterion(new OrCriterion(new CompositeCriterion[] {host, not, others}));

        Walker walker = new Walker();
        // The root is a bare And criterion rather than a composite, so it is visited directly
        // through accept.
        new AndCriterion(new CompositeCriterion[] {id, or}).accept(walker);
        assertEquals(Arrays.asList("AndCriterion", "IdCriterion", "LabelCriterion", "OrCriterion", "HostNameCriterion",
                "NotCriterion", "BundleCriterion", "VersionCriterion", "OperatingSystemCriterion", "InetAddressCriterion",
                "ProxyCommunicationCriterion"), walker.seen);
    }

    @Test
    void operatorsNegateAndStatesCompareByCode()
    {
        RelationalOperator[] all = {RelationalOperator.EQUAL, RelationalOperator.NOT_EQUAL, RelationalOperator.GREATER,
                RelationalOperator.GREATER_OR_EQUAL, RelationalOperator.LESS, RelationalOperator.LESS_OR_EQUAL};
        // Pairs each operator with its negation: EQUAL with NOT_EQUAL, GREATER with LESS_OR_EQUAL,
        // GREATER_OR_EQUAL with LESS, each pair mapping both ways.
        RelationalOperator[] negated = {all[1], all[0], all[5], all[4], all[3], all[2]};
        for (int i = 0; i < all.length; i++)
        {
            assertSame(negated[i], all[i].negate());
            assertTrue(all[i].isValid());
        }
        // An operator with no code set is invalid and refuses negation with IllegalStateException;
        // after setOperator(3) it negates to LESS_OR_EQUAL, just as GREATER does.
        RelationalOperator unknown = new RelationalOperator();
        assertFalse(unknown.isValid());
        assertThrows(IllegalStateException.class, unknown::negate);
        unknown.setOperator(3);
        assertSame(RelationalOperator.LESS_OR_EQUAL, unknown.negate());

        // State equality goes by code: a state built from 2 equals INSTALLED, while the no-arg
        // state differs from NOT_INSTALLED.
        assertEquals(BundleState.INSTALLED, new BundleState(2));
        assertNotEquals(BundleState.NOT_INSTALLED, new BundleState());
    }
}
