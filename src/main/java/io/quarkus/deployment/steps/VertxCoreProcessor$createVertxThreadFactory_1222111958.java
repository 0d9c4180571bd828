/*
 * Asks a VertxCoreRecorder for a thread factory and stores it under proxykey55, which
 * ThreadPoolSetup reads when it creates the executor, so this step must run before that one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$createVertxThreadFactory_1222111958 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
        Object[] array = new Object[1];
        deploy_0(context, array);
    }

    public void deploy_0(StartupContext context, Object[] array) {
        array[0] = new VertxCoreRecorder();

        context.putValue("proxykey55", ((VertxCoreRecorder) array[0]).createThreadFactory());
    }
}
