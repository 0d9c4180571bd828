/*
 * Creates an OpenApiRecorder and stores the result of its handler method under proxykey29 in the
 * StartupContext. The handler is built from the OpenAPI runtime configuration and the HTTP
 * configuration.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class SmallRyeOpenApiProcessor$handler_1080445474 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeOpenApiProcessor.handler");
        deploy_0(context, new java.lang.Object[3]);
    }

    public void deploy_0(StartupContext context, java.lang.Object[] obj) {
        // Both configuration slots are filled before register_0 reads them, and slot 0 is left
        // free for the recorder.
        obj[1] = io.quarkus.runtime.generated.Config.OpenApiRuntimeConfig;
        obj[2] = io.quarkus.runtime.generated.Config.HttpConfiguration;
        register_0(context, obj);
    }

    @SuppressWarnings("unchecked")
    private void register_0(StartupContext context, java.lang.Object[] obj) {
        obj[0] = new io.quarkus.smallrye.openapi.runtime.OpenApiRecorder();
        context.putValue("proxykey29", ((io.quarkus.smallrye.openapi.runtime.OpenApiRecorder) obj[0]).handler((io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig) obj[1] /* runtime config */,  (io.quarkus.vertx.http.runtime.HttpConfiguration) obj[2] /* runtime config */));
    }

}
