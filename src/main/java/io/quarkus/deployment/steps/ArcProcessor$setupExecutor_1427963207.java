/*
 * Runtime task that gives a new ArcRecorder the ExecutorService stored under proxykey58. In
 * doStart, the executor-creating task is listed before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.concurrent.ExecutorService;

public class ArcProcessor$setupExecutor_1427963207 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.setupExecutor");
        Object[] array = new Object[1];
        deploy_0(context, array);
    }

    public void deploy_0(StartupContext context, Object[] array) {
        array[0] = new ArcRecorder();

        ((ArcRecorder) array[0]).initExecutor((ExecutorService) context.getValue("proxykey58"));
    }
}
