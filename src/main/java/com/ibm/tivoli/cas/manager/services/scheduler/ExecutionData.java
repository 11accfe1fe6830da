package com.ibm.tivoli.cas.manager.services.scheduler;

/**
 * How the jobs that ScheduleManagerService adds are to be run: a bean of the service's contract,
 * which the server implements outside this code.
 */
public class ExecutionData
{
}
