/*
 * Builds the map of static-init values for synthetic beans, each read from the StartupContext
 * under its own key, and passes it to ArcRecorder.initStaticSupplierBeans. The flow matches the
 * runtime counterpart: deploy names the step and allocates three slots, and deploy_0 fills slot 1
 * with the map, aliases it in slot 2 and creates the recorder in slot 0.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        Object[] array = new Object[3];
        deploy_0(context, array);
    }

    public void deploy_0(StartupContext context, Object[] array) {
        // Static-init values backing the synthetic beans, keyed by bean identifier
        array[1] = new HashMap<>();

        ((Map) array[1]).put("io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey123"));
        ((Map) array[1]).put("io_quarkus_jackson_runtime_JacksonConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey73"));
        ((Map) array[1]).put("io_quarkus_hibernate_validator_runtime_jaxrs_ResteasyConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey33"));

        array[2] = array[1];

        array[0] = new ArcRecorder();
        ((ArcRecorder) array[0]).initStaticSupplierBeans((Map) array[2]);
    }
}
