/*
 * Lazily creates one process-wide pool and hands it to callers, who submit jobs through execute.
 */
package com.camera.common.manager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared pool for short background jobs.
 */
public class ThreadManager {
    private static ThreadProxyPool threadProxyPool;

    /**
     * synchronized so that two first callers cannot each build a pool. Example: 4 processors give
     * 5 threads.
     */
    public static synchronized ThreadProxyPool getThreadProxyPool() {
        if (threadProxyPool == null) {
            int cores = Runtime.getRuntime().availableProcessors();
            threadProxyPool = new ThreadProxyPool(cores + 1);
        }
        return threadProxyPool;
    }

    public static class ThreadProxyPool {
        private final ThreadPoolExecutor executor;

        ThreadProxyPool(int size) {
            // Core and maximum sizes are equal and the queue is unbounded, so extra jobs wait in
            // line instead of spawning threads or being rejected.
            executor = new ThreadPoolExecutor(size, size, 30, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>());
            // Lets even core threads end after 30 idle seconds, so an idle pool holds no threads.
            executor.allowCoreThreadTimeOut(true);
        }

        public void execute(Runnable task) {
            executor.execute(task);
        }
    }
}
