/*
 * Startup task that records the lifecycle step's name on the context and creates an ArcRecorder.
 * It then has the recorder handle lifecycle events, passing the shutdown context stored under its
 * class name, the NORMAL launch mode and false.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class LifecycleEventsBuildStep$startupEvent1144526294 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("LifecycleEventsBuildStep.startupEvent");
        // One slot, filled with the recorder in deploy_0.
        Object[] array = new Object[1];
        deploy_0(context, array);
    }

    public void deploy_0(StartupContext context, Object[] array) {
        array[0] = new ArcRecorder();

        // Fires StartupEvent, and ShutdownEvent at shutdown
        ((ArcRecorder) array[0]).handleLifecycleEvents((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), LaunchMode.valueOf("NORMAL"), false);
    }
}
