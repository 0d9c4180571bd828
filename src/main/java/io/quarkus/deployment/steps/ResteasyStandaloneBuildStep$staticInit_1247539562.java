/*
 * Static-init task that configures a RESTEasy deployment and hands it to the standalone recorder
 * with root path "/". The deployment receives the Quarkus injector factory, three API resource
 * classes and the Jackson ObjectMapper context resolver as its only provider, all named as strings
 * rather than Class objects. It is configured fully before the recorder is created and given it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.common.runtime.QuarkusInjectorFactory;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.List;

import org.jboss.resteasy.core.ResteasyDeploymentImpl;
import org.jboss.resteasy.spi.ResteasyDeployment;

public class ResteasyStandaloneBuildStep$staticInit_1247539562 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
        Object[] array = new Object[2];
        deploy_0(context, array);
    }

    public void deploy_0(StartupContext context, Object[] array) {
        array[1] = new ResteasyDeploymentImpl();
        ((ResteasyDeployment) array[1]).setInjectorFactory(new QuarkusInjectorFactory());
        ((ResteasyDeployment) array[1]).setResourceClasses(List.of("org.kie.kogito.trusty.service.common.api.ExecutionsApiV1",
                "org.kie.kogito.trusty.service.common.api.DecisionsApiV1",
                "org.kie.kogito.trusty.service.common.api.ExplainabilityApiV1"));
        ((ResteasyDeployment) array[1]).setProviderClasses(List.of("io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver"));

        // Runs last in the static-init sequence, after the bean container has been initialized.
        array[0] = new ResteasyStandaloneRecorder();
        ((ResteasyStandaloneRecorder) array[0]).staticInit((ResteasyDeployment) array[1], "/");
    }
}
