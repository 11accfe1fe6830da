package com.ibm.tivoli.cas.manager.query.agent.client;

/**
 * A criterion of an agent query. It hands itself to the visitor's overload for its own type.
 */
public interface Criterion
{
    public void accept(Visitor visitor);
}
