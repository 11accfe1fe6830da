package com.ibm.tivoli.cas.manager.services.scheduler;

/**
 * How the jobs that ScheduleManagerService adds are to be run. The service implements it, outside
 * this code.
 */
public class ExecutionData
{
}
