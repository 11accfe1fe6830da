package com.ibm.tivoli.cas.manager.services.scheduler;

/**
 * One job on one agent, as ScheduleManagerService reports it. The service implements it, outside
 * this code.
 */
public class JobInfo
{
}
