/*
 * Static-init task that passes an empty set of static resource paths to a new recorder. It is the
 * first task the static initializer runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

import java.util.HashSet;

public class StaticResourcesProcessor$staticInit1351209312 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.staticInit");
        Object[] array = new Object[1];
        deploy_0(context, array);
    }

    public void deploy_0(StartupContext context, Object[] array) {
        array[0] = new StaticResourcesRecorder();

        // No static resources are packaged with the application
        ((StaticResourcesRecorder) array[0]).staticInit(new HashSet<>());
    }
}
