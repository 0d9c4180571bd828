package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Function;
import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter_2005395277 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        Object[] array = new Object[31];
        deploy_0(context, array);
    }

    public void deploy_0(StartupContext context, Object[] array) {
        // One recorder instance performs every call in this step.
        array[0] = new VertxHttpRecorder();

        // Main router and framework router
        context.putValue("proxykey138", ((VertxHttpRecorder) array[0]).initializeRouter((Supplier) context.getValue("proxykey61")));
        // A second, separate router built the same way; the /openapi and health routes below go to
        // it rather than to proxykey138.
        context.putValue("proxykey139", ((VertxHttpRecorder) array[0]).initializeRouter((Supplier) context.getValue("proxykey61")));

        // Each route is described by a BasicRoute, and a second slot aliases it before it is
        // passed to addRoute as a Function.
        array[1] = new BasicRoute();
        ((BasicRoute) array[1]).setPath("/openapi");
        array[2] = array[1];

        ((VertxHttpRecorder) array[0]).addRoute((RuntimeValue) context.getValue("proxykey139"), (Function) array[2], (Handler) context.getValue("proxykey29"), HandlerType.valueOf("BLOCKING"));

        array[3] = new BasicRoute();
        ((BasicRoute) array[3]).setPath("/health");
        array[4] = array[3];

        // Each health path gets its own new handler instance; unlike /openapi, none of these
        // handlers is read from the context.
        array[5] = new SmallRyeHealthHandler();
        array[6] = array[5];

        ((VertxHttpRecorder) array[0]).addRoute((RuntimeValue) context.getValue("proxykey139"), (Function) array[4], (Handler) array[6], HandlerType.valueOf("BLOCKING"));

        array[7] = new BasicRoute();
        ((BasicRoute) array[7]).setPath("/health/live");
        array[8] = array[7];

        array[9] = new SmallRyeLivenessHandler();
        array[10] = array[9];

        ((VertxHttpRecorder) array[0]).addRoute((RuntimeValue) context.getValue("proxykey139"), (Function) array[8], (Handler) array[10], HandlerType.valueOf("BLOCKING"));

        array[11] = new BasicRoute();
        ((BasicRoute) array[11]).setPath("/health/ready");
        array[12] = array[11];

        array[13] = new SmallRyeReadinessHandler();
        array[14] = array[13];

        ((VertxHttpRecorder) array[0]).addRoute((RuntimeValue) context.getValue("proxykey139"), (Function) array[12], (Handler) array[14], HandlerType.valueOf("BLOCKING"));

        array[15] = new BasicRoute();
        ((BasicRoute) array[15]).setPath("/health/group");
        array[16] = array[15];

        array[17] = new SmallRyeHealthGroupHandler();
        array[18] = array[17];

        ((VertxHttpRecorder) array[0]).addRoute((RuntimeValue) context.getValue("proxykey139"), (Function) array[16], (Handler) array[18], HandlerType.valueOf("BLOCKING"));

        array[19] = new BasicRoute();
        ((BasicRoute) array[19]).setPath("/health/well");
        array[20] = array[19];

        array[21] = new SmallRyeWellnessHandler();
        array[22] = array[21];

        ((VertxHttpRecorder) array[0]).addRoute((RuntimeValue) context.getValue("proxykey139"), (Function) array[20], (Handler) array[22], HandlerType.valueOf("BLOCKING"));

        array[23] = new BasicRoute();
        ((BasicRoute) array[23]).setPath("/health/started");
        array[24] = array[23];

        array[25] = new SmallRyeStartupHandler();
        array[26] = array[25];

        ((VertxHttpRecorder) array[0]).addRoute((RuntimeValue) context.getValue("proxykey139"), (Function) array[24], (Handler) array[26], HandlerType.valueOf("BLOCKING"));

        array[27] = new BasicRoute();
        ((BasicRoute) array[27]).setPath("/");
        ((BasicRoute) array[27]).setOrder(10001);
        array[28] = array[27];

        ((VertxHttpRecorder) array[0]).addRoute((RuntimeValue) context.getValue("proxykey138"), (Function) array[28], (Handler) context.getValue("proxykey136"), HandlerType.valueOf("NORMAL"));

        // Same handler, order and router as the route above; only the path differs.
        array[29] = new BasicRoute();
        ((BasicRoute) array[29]).setPath("/*");
        ((BasicRoute) array[29]).setOrder(10001);
        array[30] = array[29];

        ((VertxHttpRecorder) array[0]).addRoute((RuntimeValue) context.getValue("proxykey138"), (Function) array[30], (Handler) context.getValue("proxykey136"), HandlerType.valueOf("NORMAL"));
    }
}
