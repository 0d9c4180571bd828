/*
 * Runtime task that obtains an execution context handler from a new Vert.x core recorder. It
 * publishes the handler under proxykey31 in the shared startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$executionContextHandler1853196204 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.executionContextHandler");
        Object[] array = new Object[1];
        deploy_0(context, array);
    }

    public void deploy_0(StartupContext context, Object[] array) {
        array[0] = new VertxCoreRecorder();

        context.putValue("proxykey31", ((VertxCoreRecorder) array[0]).executionContextHandler());
    }
}
