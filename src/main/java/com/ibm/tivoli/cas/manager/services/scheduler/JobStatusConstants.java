/*
 * Integer status codes for scheduled jobs, numbered 0 through 6 without gaps, from waiting to
 * interrupted.
 */
package com.ibm.tivoli.cas.manager.services.scheduler;

public class JobStatusConstants {
	public static final int JOB_WAITING = 0;

	public static final int JOB_DOWNLOADED = 1;

	public static final int JOB_FINISHED = 2;

	public static final int JOB_FAILED = 3;

	public static final int JOB_CREATION_EXCEPTION = 4;

	public static final int JOB_DELETED = 5;

	public static final int JOB_INTERRUPTED = 6;
	
	
}
