/*
 * Sets up context propagation at startup from the executor stored under proxykey58. register_0
 * creates the recorder in slot 0 and configures it with that executor and the shutdown context.
 * register_1 then asks the same recorder for a managed executor built on that executor and stores
 * it under proxykey65. The two calls must stay in this order, because register_1 reads slot 0.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class SmallRyeContextPropagationProcessor$build1300494616 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(context, new java.lang.Object[1]);
    }

    public void deploy_0(StartupContext context, java.lang.Object[] obj) {
        register_0(context, obj);
        register_1(context, obj);
    }

    @SuppressWarnings("unchecked")
    private void register_0(StartupContext context, java.lang.Object[] obj) {
        obj[0] = new io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder();
        ((io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder) obj[0]).configureRuntime((java.util.concurrent.ExecutorService) context.getValue("proxykey58"),  (io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"));
    }

    @SuppressWarnings("unchecked")
    private void register_1(StartupContext context, java.lang.Object[] obj) {
        context.putValue("proxykey65", ((io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder) obj[0]).initializeManagedExecutor((java.util.concurrent.ExecutorService) context.getValue("proxykey58")));
    }

}
