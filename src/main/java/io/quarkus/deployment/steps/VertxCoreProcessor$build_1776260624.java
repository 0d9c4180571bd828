/*
 * Configures Vert.x from the VertxConfiguration and publishes three results: the value of
 * configureVertx under proxykey61, and the main and boss event loop group suppliers under
 * proxykey62 and proxykey63. configureVertx receives the worker executor stored under proxykey58,
 * so ThreadPoolSetup must run first. proxykey61 is later read by the router, server and synthetic
 * bean steps.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class VertxCoreProcessor$build_1776260624 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        Object[] array = new Object[4];
        deploy_0(context, array);
    }

    public void deploy_0(StartupContext context, Object[] array) {
        array[1] = Config.VertxConfiguration;

        // An empty list is passed to configureVertx; slot 3 is only an alias of it, not a second
        // list.
        array[2] = new ArrayList<>();

        array[3] = array[2];

        array[0] = new VertxCoreRecorder();

        // Publish the Vert.x supplier and its event loop group suppliers
        context.putValue("proxykey61", ((VertxCoreRecorder) array[0]).configureVertx((VertxConfiguration) array[1], LaunchMode.valueOf("NORMAL"), (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), (List) array[3], (ExecutorService) context.getValue("proxykey58")));

        context.putValue("proxykey62", ((VertxCoreRecorder) array[0]).mainSupplier());

        context.putValue("proxykey63", ((VertxCoreRecorder) array[0]).bossSupplier());
    }
}
