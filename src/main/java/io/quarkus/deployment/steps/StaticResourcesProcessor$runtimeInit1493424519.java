/*
 * Creates a StaticResourcesRecorder at startup and stores the result of its start method under
 * proxykey131 in the StartupContext, where later code can read it by that key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class StaticResourcesProcessor$runtimeInit1493424519 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        // One slot, which holds the recorder.
        deploy_0(context, new java.lang.Object[1]);
    }

    public void deploy_0(StartupContext context, java.lang.Object[] obj) {
        register_0(context, obj);
    }

    @SuppressWarnings("unchecked")
    private void register_0(StartupContext context, java.lang.Object[] obj) {
        obj[0] = new io.quarkus.vertx.http.runtime.StaticResourcesRecorder();
        context.putValue("proxykey131", ((io.quarkus.vertx.http.runtime.StaticResourcesRecorder) obj[0]).start());
    }

}
