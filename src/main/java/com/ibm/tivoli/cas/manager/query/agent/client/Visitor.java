package com.ibm.tivoli.cas.manager.query.agent.client;

/**
 * Visits the criteria of an agent query, one overload per criterion type. The And, Or and Not
 * criteria do not visit what they hold; a visitor that walks a tree goes through their
 * CompositeCriterion entries itself.
 */
public interface Visitor
{
    public void visit(AndCriterion criterion);

    public void visit(OrCriterion criterion);

    public void visit(NotCriterion criterion);

    public void visit(IdCriterion criterion);

    public void visit(LabelCriterion criterion);

    public void visit(HostNameCriterion criterion);

    public void visit(OperatingSystemCriterion criterion);

    public void visit(InetAddressCriterion criterion);

    public void visit(BundleCriterion criterion);

    public void visit(VersionCriterion criterion);

    public void visit(ProxyCommunicationCriterion criterion);
}
