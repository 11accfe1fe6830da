package com.ibm.tivoli.cas.manager.services.scheduler;

/**
 * One job on one agent, as ScheduleManagerService reports it: a bean of the service's contract,
 * which the server implements outside this code.
 */
public class JobInfo
{
}
