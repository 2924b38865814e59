/*
 * Runs each task's background step on a cached thread pool and posts its result back through a
 * main-looper Handler.
 */
package com.lorvolin.yjy.tool;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// 后台任务执行器
public class TaskRunner {
	private static final TaskRunner instance = new TaskRunner();
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static TaskRunner getInstance() {
		return instance;
	}

	public void execute(final TaskCallback task) {
		executor.execute(() -> {
			// If doInBackground throws, the worker's run ends there and handleResult is never
			// called for that task.
			final int result = task.doInBackground();
			handler.post(() -> task.handleResult(result));
		});
	}
}
