/*
 * Boots the application in two phases that share one StartupContext. The static initializer sets
 * up console logging and configuration, fills placeholder values and runs the static-init tasks.
 * doStart stores the arguments and runs the runtime tasks, and doStop closes the context. Tasks
 * read values that earlier tasks put into the context and write their own, so each run list is a
 * dependency order. In doStart, for instance, ThreadPoolSetup$createExecutor precedes
 * ArcProcessor$setupExecutor, which reads an ExecutorService from the context.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.logging.InitialConfigurator;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.ArcProcessor$initializeContainer_1285482614;
import io.quarkus.deployment.steps.ArcProcessor$setupExecutor_1427963207;
import io.quarkus.deployment.steps.BlockingOperationControlBuildStep$blockingOP1460278307;
import io.quarkus.deployment.steps.LifecycleEventsBuildStep$startupEvent1144526294;
import io.quarkus.deployment.steps.ResteasyStandaloneBuildStep$boot_1638216411;
import io.quarkus.deployment.steps.ResteasyStandaloneBuildStep$staticInit_1247539562;
import io.quarkus.deployment.steps.SecurityProcessor$gatherSecurityChecks_364299317;
import io.quarkus.deployment.steps.ShutdownListenerBuildStep$setupShutdown24485890;
import io.quarkus.deployment.steps.SmallRyeContextPropagationProcessor$build1300494616;
import io.quarkus.deployment.steps.SmallRyeContextPropagationProcessor$buildStatic1876423587;
import io.quarkus.deployment.steps.SmallRyeOpenApiProcessor$handler_1080445474;
import io.quarkus.deployment.steps.SmallRyeReactiveMessagingProcessor$build_1403496486;
import io.quarkus.deployment.steps.StaticResourcesProcessor$runtimeInit1493424519;
import io.quarkus.deployment.steps.StaticResourcesProcessor$staticInit1351209312;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initRuntime_975230615;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initStatic1190120725;
import io.quarkus.deployment.steps.ThreadPoolSetup$createExecutor_1937095500;
import io.quarkus.deployment.steps.VertxCoreProcessor$build_1776260624;
import io.quarkus.deployment.steps.VertxCoreProcessor$createVertxThreadFactory_1222111958;
import io.quarkus.deployment.steps.VertxCoreProcessor$eventLoopCount1012482323;
import io.quarkus.deployment.steps.VertxCoreProcessor$executionContextHandler1853196204;
import io.quarkus.deployment.steps.VertxHttpProcessor$bodyHandler1204734842;
import io.quarkus.deployment.steps.VertxHttpProcessor$cors_1956812358;
import io.quarkus.deployment.steps.VertxHttpProcessor$finalizeRouter_617594651;
import io.quarkus.deployment.steps.VertxHttpProcessor$initializeRouter_2005395277;
import io.quarkus.deployment.steps.VertxHttpProcessor$openSocket_2064782366;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpHostConfigSource;
import io.smallrye.config.SmallRyeConfig;

import java.util.function.Supplier;
import java.util.logging.Handler;
import java.util.logging.Level;

import org.jboss.logmanager.formatters.PatternFormatter;
import org.jboss.logmanager.handlers.ConsoleHandler;

/** The application: static init runs the static-init steps, start the runtime steps, in the order of the build. */
public class ApplicationImpl extends Application {

    /**
     * Comma-separated feature names, passed unchanged to printStartupTime in doStart.
     */
    private static final String FEATURES = "cdi, kafka-client, resteasy, resteasy-jackson, security, smallrye-context-propagation, "
            + "smallrye-health, smallrye-openapi, smallrye-reactive-messaging, smallrye-reactive-messaging-kafka, vertx";

    /**
     * Shared by every task in both phases. It is created in the static initializer, so it exists
     * before any ApplicationImpl is constructed.
     */
    static StartupContext STARTUP_CONTEXT;

    static {
        Timing.staticInitStarted(false);
        // Pattern: time with milliseconds, level padded to five characters, category, thread name,
        // message, exception, then a newline.
        ConsoleHandler console = new ConsoleHandler(new PatternFormatter("%d{HH:mm:ss,SSS} %-5p [%c{3.}] (%t) %s%e%n"));
        // This handler drops records below INFO.
        console.setLevel(Level.INFO);
        InitialConfigurator.DELAYED_HANDLER.setHandlers(new Handler[] { console });

        // Configuration for normal launch mode. HttpHostConfigSource gets ordinal
        // Integer.MIN_VALUE, the lowest possible, so any other source that defines the same key
        // wins over it.
        SmallRyeConfig config = ConfigUtils.configBuilder(true, LaunchMode.NORMAL)
                .withSources(new HttpHostConfigSource(Integer.MIN_VALUE))
                .build();
        // The config is registered, then read, and only after that do the static-init tasks run.
        QuarkusConfigFactory.setConfig(config);
        Config.readConfig(config);

        STARTUP_CONTEXT = new StartupContext();
        // values of synthetic beans (Jackson and RESTEasy config support, basic auth, OIDC tenants) that no registered bean
        // reads: the synthetic-bean steps need a supplier for each
        for (String key : new String[] { "proxykey33", "proxykey51", "proxykey68", "proxykey73" }) {
            // Each placeholder is a Supplier that throws when asked, naming its key. Because each
            // loop iteration has its own key variable, each lambda keeps its own value; the third
            // one, for example, fails with "The synthetic bean of proxykey68 is not part of this
            // application".
            STARTUP_CONTEXT.putValue(key, (Supplier<Object>) () -> {
                throw new IllegalStateException("The synthetic bean of " + key + " is not part of this application");
            });
        }
        // The synthetic-bean static task runs before the container is initialized, and the
        // RESTEasy deployment is configured last, once the container exists.
        run(new StaticResourcesProcessor$staticInit1351209312(),
                new SmallRyeContextPropagationProcessor$buildStatic1876423587(),
                new SecurityProcessor$gatherSecurityChecks_364299317(),
                new SmallRyeReactiveMessagingProcessor$build_1403496486(),
                new SyntheticBeansProcessor$initStatic1190120725(),
                new ArcProcessor$initializeContainer_1285482614(),
                new ResteasyStandaloneBuildStep$staticInit_1247539562());
    }

    public ApplicationImpl() {
        super(false);
    }

    /**
     * Tasks run one after another on the shared context. An exception propagates out and the
     * remaining tasks do not run.
     */
    private static void run(StartupTask... steps) {
        for (StartupTask step : steps) {
            step.deploy(STARTUP_CONTEXT);
        }
    }

    @Override
    protected void doStart(String[] args) {
        // Stored before any runtime task runs so that tasks can read the arguments from the
        // context.
        STARTUP_CONTEXT.setCommandLineArguments(args);
        // The StartupEvent task is listed just before the socket task, so it has returned before
        // the HTTP socket is opened.
        run(new BlockingOperationControlBuildStep$blockingOP1460278307(),
                new VertxHttpProcessor$cors_1956812358(),
                new SmallRyeOpenApiProcessor$handler_1080445474(),
                new VertxCoreProcessor$executionContextHandler1853196204(),
                new VertxCoreProcessor$eventLoopCount1012482323(),
                new VertxCoreProcessor$createVertxThreadFactory_1222111958(),
                new ThreadPoolSetup$createExecutor_1937095500(),
                new VertxCoreProcessor$build_1776260624(),
                new SmallRyeContextPropagationProcessor$build1300494616(),
                new ArcProcessor$setupExecutor_1427963207(),
                new SyntheticBeansProcessor$initRuntime_975230615(),
                new VertxHttpProcessor$bodyHandler1204734842(),
                new StaticResourcesProcessor$runtimeInit1493424519(),
                new ResteasyStandaloneBuildStep$boot_1638216411(),
                new VertxHttpProcessor$initializeRouter_2005395277(),
                new VertxHttpProcessor$finalizeRouter_617594651(),
                new ShutdownListenerBuildStep$setupShutdown24485890(),
                new LifecycleEventsBuildStep$startupEvent1144526294(),
                new VertxHttpProcessor$openSocket_2064782366());
        // Reached only after every runtime task has returned without throwing.
        Timing.printStartupTime(getName(), "1.0.0-SNAPSHOT", "2.1.4.Final", FEATURES, "prod", false, false);
    }

    @Override
    protected void doStop() {
        // Stopping is delegated entirely to the shared startup context.
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        return "trusty-service";
    }
}
