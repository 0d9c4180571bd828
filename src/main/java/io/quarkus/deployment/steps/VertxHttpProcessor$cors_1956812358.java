/*
 * Creates the CORS handler from HttpConfiguration with CORSRecorder.corsHandler and stores it
 * under proxykey43.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

public class VertxHttpProcessor$cors_1956812358 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.cors");
        Object[] array = new Object[2];
        deploy_0(context, array);
    }

    public void deploy_0(StartupContext context, Object[] array) {
        array[1] = Config.HttpConfiguration;

        array[0] = new CORSRecorder();
        // finalizeRouter reads proxykey43 and wraps it in a filter with priority 300, so this step
        // must run before that one.
        context.putValue("proxykey43", ((CORSRecorder) array[0]).corsHandler((HttpConfiguration) array[1]));
    }
}
