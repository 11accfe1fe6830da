/*
 * Mutable holder that pairs a numeric job id with a job type string and a job data string, read
 * and written through plain getters and setters.
 */
package com.ibm.tivoli.cas.manager.services.scheduler;

public class JobDescription {
	private int jobId;
	private String jobData;
	private String jobType;

	public void setJobId(int jobId) {
		this.jobId = jobId;
	}

	public int getJobId() {
		return jobId;
	}

	public void setJobData(String jobData) {
		this.jobData = jobData;
	}

	public String getJobData() {
		return jobData;
	}

	public void setJobType(String jobType) {
		this.jobType = jobType;
	}

	public String getJobType() {
		return jobType;
	}
}
