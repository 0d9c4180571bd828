/*
 * Static-init task that builds the bean container. A fresh ArcRecorder creates the container using
 * the ShutdownContext taken from the startup context, then initializes the bean container and
 * stores it under proxykey127. Array slot 0 holds the recorder and slot 1 the container.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;

public class ArcProcessor$initializeContainer_1285482614 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.initializeContainer");
        Object[] array = new Object[2];
        deploy_0(context, array);
    }

    public void deploy_0(StartupContext context, Object[] array) {
        try {
            array[0] = new ArcRecorder();

            // The container loads the beans of META-INF/services/io.quarkus.arc.ComponentsProvider
            array[1] = ((ArcRecorder) array[0]).getContainer((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"));
            context.putValue("proxykey127", ((ArcRecorder) array[0]).initBeanContainer((ArcContainer) array[1], new ArrayList<>()));
        } catch (Exception exception) {
            // Any failure is wrapped unchecked, which aborts the remaining static-init tasks.
            throw new IllegalStateException(exception);
        }
    }
}
