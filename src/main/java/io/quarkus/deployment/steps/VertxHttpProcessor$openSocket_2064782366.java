/*
 * Starts the HTTP server through VertxHttpRecorder.startServer, passing the Vert.x supplier from
 * proxykey61, the event loop count supplier from proxykey41, the build-time and runtime HTTP
 * configuration and an empty list. Any Throwable from these calls is rethrown unchanged, so
 * checked exceptions from startServer escape deploy without a throws clause.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket_2064782366 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        Object[] array = new Object[5];
        deploy_0(context, array);
    }

    public void deploy_0(StartupContext context, Object[] array) {
        try {
            array[1] = Config.HttpBuildTimeConfig;
            array[2] = Config.HttpConfiguration;

            // Empty list passed to startServer; slot 4 is only an alias of it.
            array[3] = new ArrayList<>();

            array[4] = array[3];

            array[0] = new VertxHttpRecorder();

            ((VertxHttpRecorder) array[0]).startServer((Supplier) context.getValue("proxykey61"), (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), (HttpBuildTimeConfig) array[1], (HttpConfiguration) array[2], LaunchMode.valueOf("NORMAL"), false, true, (Supplier) context.getValue("proxykey41"), (List) array[4], false);
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and the original throwable leaves with its own
        // type; the method never returns, and its return type only lets callers write throw.
        throw (T) thrown;
    }
}
