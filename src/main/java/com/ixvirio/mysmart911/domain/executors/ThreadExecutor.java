/*
 * An Executor type that adds no methods beyond execute.
 */
package com.ixvirio.mysmart911.domain.executors;

import java.util.concurrent.Executor;

public interface ThreadExecutor extends Executor {
}
