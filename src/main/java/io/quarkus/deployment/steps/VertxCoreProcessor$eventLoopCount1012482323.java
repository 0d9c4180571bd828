/*
 * Computes the event loop thread count from the VertxConfiguration with
 * VertxCoreRecorder.calculateEventLoopThreads and stores the result under proxykey41.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

public class VertxCoreProcessor$eventLoopCount1012482323 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        Object[] array = new Object[2];
        deploy_0(context, array);
    }

    public void deploy_0(StartupContext context, Object[] array) {
        array[1] = Config.VertxConfiguration;

        array[0] = new VertxCoreRecorder();
        // The openSocket step reads proxykey41 as a Supplier and passes it to startServer, so this
        // step must run before it.
        context.putValue("proxykey41", ((VertxCoreRecorder) array[0]).calculateEventLoopThreads((VertxConfiguration) array[1]));
    }
}
