/*
 * Static-init task that gives a fresh context-propagation recorder its static configuration. It
 * runs second in the static sequence, before the bean container is initialized.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.ArrayList;

public class SmallRyeContextPropagationProcessor$buildStatic1876423587 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.buildStatic");
        Object[] array = new Object[1];
        deploy_0(context, array);
    }

    public void deploy_0(StartupContext context, Object[] array) {
        array[0] = new SmallRyeContextPropagationRecorder();

        // No thread context providers or context manager extensions are discovered
        ((SmallRyeContextPropagationRecorder) array[0]).configureStaticInit(new ArrayList<>(), new ArrayList<>());
    }
}
