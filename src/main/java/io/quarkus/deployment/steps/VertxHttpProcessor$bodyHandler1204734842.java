/*
 * Builds the HTTP request body handler from HttpConfiguration with
 * VertxHttpRecorder.createBodyHandler and stores it in the StartupContext under proxykey53 for
 * steps that run later.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

public class VertxHttpProcessor$bodyHandler1204734842 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.bodyHandler");
        Object[] array = new Object[2];
        deploy_0(context, array);
    }

    public void deploy_0(StartupContext context, Object[] array) {
        // HttpConfiguration comes from the shared Config holder; only the resulting handler is
        // placed in the context.
        array[1] = Config.HttpConfiguration;

        array[0] = new VertxHttpRecorder();
        context.putValue("proxykey53", ((VertxHttpRecorder) array[0]).createBodyHandler((HttpConfiguration) array[1]));
    }
}
