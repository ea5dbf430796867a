/*
 * A Callable whose params are filled in by execute2 before submission.
 */
package com.zenvivel.venus.utli;

import java.util.concurrent.Callable;

abstract class TaskWorker<Params, Result> implements Callable<Result> {
	Params[] params;
}
