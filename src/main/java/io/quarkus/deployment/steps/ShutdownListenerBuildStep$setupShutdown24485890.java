/*
 * Builds the list of listeners used at shutdown and passes it, together with the shutdown
 * configuration, to a new ShutdownRecorder. The list holds two entries in this order: a new
 * ShutdownReadinessListener, then the value already stored in the StartupContext under
 * proxykey141. Several slots are aliases: slot 2 is the same object as slot 1, and slot 4 is the
 * same list as slot 3.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ShutdownListenerBuildStep$setupShutdown24485890 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        deploy_0(context, new java.lang.Object[6]);
    }

    public void deploy_0(StartupContext context, java.lang.Object[] obj) {
        // The capacity of 2 matches the two adds in register_1 and register_2.
        obj[3] = new java.util.ArrayList(2);
        obj[1] = new io.quarkus.smallrye.health.runtime.ShutdownReadinessListener();
        register_0(context, obj);
        register_1(context, obj);
        obj[4] = register_2(context, obj);
        obj[5] = io.quarkus.runtime.generated.Config.ShutdownConfig;
        register_3(context, obj);
    }

    @SuppressWarnings("unchecked")
    private void register_0(StartupContext context, java.lang.Object[] obj) {
        obj[2] = obj[1];
    }

    @SuppressWarnings("unchecked")
    private void register_1(StartupContext context, java.lang.Object[] obj) {
        ((java.util.Collection) obj[3]).add(obj[2]);
    }

    @SuppressWarnings("unchecked")
    private java.lang.Object register_2(StartupContext context, java.lang.Object[] obj) {
        ((java.util.Collection) obj[3]).add(context.getValue("proxykey141"));
        return obj[3];
    }

    @SuppressWarnings("unchecked")
    private void register_3(StartupContext context, java.lang.Object[] obj) {
        obj[0] = new io.quarkus.runtime.shutdown.ShutdownRecorder();
        ((io.quarkus.runtime.shutdown.ShutdownRecorder) obj[0]).setListeners((java.util.List) obj[4], (io.quarkus.runtime.shutdown.ShutdownConfig) obj[5]);
    }

}
