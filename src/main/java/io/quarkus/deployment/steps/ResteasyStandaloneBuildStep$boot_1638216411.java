/*
 * Startup task that builds the RESTEasy request handler. It reads the HTTP and RESTEasy Vert.x
 * config roots from Config, takes three values earlier steps put into the startup context, and
 * stores the resulting handler back in the context under its own key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class ResteasyStandaloneBuildStep$boot_1638216411 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        Object[] array = new Object[3];
        deploy_0(context, array);
    }

    public void deploy_0(StartupContext context, Object[] array) {
        // Slots 1 and 2 hold the config roots. They are null if Config.readConfig has not run
        // before this task.
        array[1] = Config.HttpConfiguration;
        array[2] = Config.ResteasyVertxConfig;

        array[0] = new ResteasyStandaloneRecorder();

        // The RESTEasy request handler served by the "/" and "/*" routes
        context.putValue("proxykey136", ((ResteasyStandaloneRecorder) array[0]).vertxRequestHandler((Supplier) context.getValue("proxykey61"), (BeanContainer) context.getValue("proxykey127"), (Executor) context.getValue("proxykey58"), (HttpConfiguration) array[1], (ResteasyVertxConfig) array[2]));
    }
}
