package com.ixvirio.mysmart911.domain.executors;

import nd.q_2;

/**
 * Passed with ThreadExecutor to every UseCase constructor shown here; getScheduler is its only
 * member.
 */
public interface PostExecutionThread {
    q_2 getScheduler();
}
