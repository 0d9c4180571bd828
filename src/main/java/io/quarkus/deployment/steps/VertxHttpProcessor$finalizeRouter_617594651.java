/*
 * Completes HTTP routing once the routers exist. It creates the graceful shutdown handler and
 * stores it under proxykey141, passes both routers to mountFrameworkRouter, wraps three handlers
 * from the context into prioritized filters and hands everything to
 * VertxHttpRecorder.finalizeRouter. The routers come from initializeRouter, the Vert.x supplier
 * from the build step and the executor from ThreadPoolSetup, so those steps must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter_617594651 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        Object[] array = new Object[13];
        deploy_0(context, array);
    }

    public void deploy_0(StartupContext context, Object[] array) {
        array[0] = new VertxHttpRecorder();
        // Stored in the context first because the finalizeRouter call below reads it back from
        // proxykey141 as its GracefulShutdownFilter argument.
        context.putValue("proxykey141", ((VertxHttpRecorder) array[0]).createGracefulShutdownHandler());

        // Mount the framework router on the main router under the non-application root
        ((VertxHttpRecorder) array[0]).mountFrameworkRouter((RuntimeValue) context.getValue("proxykey138"), (RuntimeValue) context.getValue("proxykey139"), "/q/");

        // Capacity 3 fits the three filters added below; they are kept in insertion order, with
        // priorities 200, 100 and 300, so list order does not follow priority.
        array[7] = new ArrayList<Filters.SimpleFilter>(3);

        // Each filter pairs a handler read from the context with a priority; the handlers come
        // from proxykey35, proxykey45 and the CORS key proxykey43.
        array[1] = new Filters.SimpleFilter();
        ((Filters.SimpleFilter) array[1]).setHandler((Handler) context.getValue("proxykey35"));
        ((Filters.SimpleFilter) array[1]).setPriority(200);

        array[2] = array[1];

        array[3] = new Filters.SimpleFilter();
        ((Filters.SimpleFilter) array[3]).setHandler((Handler) context.getValue("proxykey45"));
        ((Filters.SimpleFilter) array[3]).setPriority(100);

        array[4] = array[3];

        array[5] = new Filters.SimpleFilter();
        ((Filters.SimpleFilter) array[5]).setHandler((Handler) context.getValue("proxykey43"));
        ((Filters.SimpleFilter) array[5]).setPriority(300);

        array[6] = array[5];

        ((Collection) array[7]).add(array[2]);
        ((Collection) array[7]).add(array[4]);
        ((Collection) array[7]).add(array[6]);

        array[8] = array[7];

        // Config objects and an empty Optional fill slots 9 to 12 because finalizeRouter takes
        // them positionally, along with the bean container from proxykey127 and the consumer from
        // proxykey131.
        array[9] = Config.LiveReloadConfig;
        array[10] = Optional.empty();
        array[11] = Config.HttpConfiguration;
        array[12] = Config.ShutdownConfig;

        ((VertxHttpRecorder) array[0]).finalizeRouter((BeanContainer) context.getValue("proxykey127"), (Consumer) context.getValue("proxykey131"), (List) array[8], (Supplier) context.getValue("proxykey61"), (LiveReloadConfig) array[9], (Optional) array[10], (RuntimeValue) context.getValue("proxykey138"), "/", LaunchMode.valueOf("NORMAL"), false, null, (HttpConfiguration) array[11], (GracefulShutdownFilter) context.getValue("proxykey141"), (ShutdownConfig) array[12], (Executor) context.getValue("proxykey58"));
    }
}
