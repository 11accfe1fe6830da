/*
 * Remote scheduling contract in two layers. Job descriptions are stored and looked up by an int
 * id. Jobs are then created against one description id for a set of agents, given either as a GUID
 * list or as an AndCriterion query, together with ExecutionData. Jobs are listed per agent or per
 * description, filtered by a status string and capped by maxResults. Every call may throw
 * ScheduleManagerException or RemoteException.
 */
package com.ibm.tivoli.cas.manager.services.scheduler;

import com.ibm.tivoli.cas.manager.query.agent.client.AndCriterion;

import java.rmi.RemoteException;

public interface ScheduleManagerService {
	
	//JOB DESCRIPTION
	
	public int addJobDescription(JobDescription desc)
		throws ScheduleManagerException, RemoteException;
	public void deleteJobDescription(int jobDescriptionId)
		throws ScheduleManagerException, RemoteException;
	public JobDescription [] getJobDescription(int nBegin, int nEnd)
		throws ScheduleManagerException, RemoteException;
	public JobDescription getJobDescriptionByID(int id)
		throws ScheduleManagerException, RemoteException;
	
	//JOB INFO BY AGENT
	
	public String [] addJobsGUID(String [] GUIDList, ExecutionData execData, int jobDescId)
		throws ScheduleManagerException, RemoteException;
	public String [] addJobsQuery(AndCriterion query, ExecutionData execData, int jobDescId)
		throws ScheduleManagerException, RemoteException;
	public void  deleteJobs(String [] jobList)
		throws ScheduleManagerException, RemoteException;
	public JobInfo [] getJobsOnAgent(String GUID, String status, int maxResults)
		throws ScheduleManagerException, RemoteException;
	
	//JOB INFO BY JOB DESCRIPTION
	
	public JobInfo [] getJobsByDescription(int jobDescriptionId, String status, int maxResults)
		throws ScheduleManagerException, RemoteException;
	
	
}
