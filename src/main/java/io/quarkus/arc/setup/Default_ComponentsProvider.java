/*
 * Supplies the container with the beans and observers it manages: application beans built directly
 * from their _Bean classes, framework beans loaded by class name, and singletons whose instances
 * come from suppliers. getComponents wires dependencies by passing already-built bean objects into
 * the constructors of the beans that need them, so each dependency must be created before its
 * dependents. Beans whose instances exist only at run time look them up in ArcRecorder.supplierMap
 * when first created, not when listed. Two StartupEvent observers call methods of the messaging
 * lifecycle bean reflectively, in priority order.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.Arc;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableObserverMethod;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.InjectionPointProvider;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupEvent;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder;
import io.smallrye.config.inject.ConfigProducerUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.spi.EventContext;
import javax.inject.Singleton;
import javax.interceptor.Interceptor;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.kie.kogito.trusty.service.common.TrustyServiceImpl_Bean;
import org.kie.kogito.trusty.service.common.api.DecisionsApiV1_Bean;
import org.kie.kogito.trusty.service.common.api.ExecutionsApiV1_Bean;
import org.kie.kogito.trusty.service.common.api.ExplainabilityApiV1_Bean;
import org.kie.kogito.trusty.service.common.handlers.CounterfactualExplainerServiceHandler_Bean;
import org.kie.kogito.trusty.service.common.handlers.CounterfactualSlidingWindowExplainabilityResultsManager_Bean;
import org.kie.kogito.trusty.service.common.handlers.ExplainerServiceHandlerRegistry_Bean;
import org.kie.kogito.trusty.service.common.handlers.LIMEExplainerServiceHandler_Bean;
import org.kie.kogito.trusty.service.common.messaging.incoming.ExplainabilityResultConsumer_Bean;
import org.kie.kogito.trusty.service.common.messaging.incoming.ModelEventConsumer_Bean;
import org.kie.kogito.trusty.service.common.messaging.incoming.TraceEventConsumer_Bean;
import org.kie.kogito.trusty.service.common.messaging.outgoing.ExplainabilityRequestProducer_Bean;
import org.kie.kogito.trusty.storage.api.StorageExceptionsProvider_Bean;
import org.kie.kogito.trusty.storage.common.TrustyStorageService_Bean;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/** Registers the application beans, the framework classes the application uses, the synthetic beans and the observers. */
public class Default_ComponentsProvider implements ComponentsProvider {

    // framework classes, created by a GenericBean each; classes missing from the class path (test connectors) are skipped
    private static final String[] FRAMEWORK_CLASSES = {
            "io.quarkus.vertx.http.runtime.RouterProducer",
            "io.quarkus.vertx.http.runtime.CurrentVertxRequest",
            "io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver",
            "io.quarkus.smallrye.openapi.runtime.OpenApiDocumentService",
            "io.quarkus.smallrye.health.runtime.ShutdownReadinessCheck",
            "io.smallrye.health.SmallRyeHealthReporter",
            "io.smallrye.health.AsyncHealthCheckFactory",
            "io.smallrye.health.registry.LivenessHealthRegistry",
            "io.smallrye.health.registry.ReadinessHealthRegistry",
            "io.smallrye.health.registry.StartupHealthRegistry",
            "io.smallrye.health.registry.WellnessHealthRegistry",
            "io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingLifecycle",
            "io.quarkus.smallrye.reactivemessaging.runtime.QuarkusWorkerPoolRegistry",
            "io.smallrye.reactive.messaging.extension.MediatorManager",
            "io.smallrye.reactive.messaging.wiring.Wiring",
            "io.smallrye.reactive.messaging.MediatorFactory",
            "io.smallrye.reactive.messaging.impl.InternalChannelRegistry",
            "io.smallrye.reactive.messaging.impl.ConfiguredChannelFactory",
            "io.smallrye.reactive.messaging.connectors.ExecutionHolder",
            "io.smallrye.reactive.messaging.extension.HealthCenter",
            "io.smallrye.reactive.messaging.kafka.KafkaConnector",
            "io.smallrye.reactive.messaging.kafka.KafkaCDIEvents",
            "io.smallrye.reactive.messaging.connectors.InMemoryConnector",
    };

    /**
     * Both observers pass this name to Arc.container().bean as the bean identifier and report it
     * as their declaring bean identifier. It is also one of the FRAMEWORK_CLASSES entries.
     */
    private static final String LIFECYCLE = "io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingLifecycle";

    /**
     * Builds new bean objects on each call, so two calls yield two unrelated sets of beans.
     */
    @Override
    public Components getComponents() {
        // the value of a @ConfigProperty injection point, read from the current injection point
        Supplier<InjectableReferenceProvider<Object>> configValue = () -> context -> ConfigProducerUtil.getValue(InjectionPointProvider.get(),
                ConfigProvider.getConfig());

        // Beans needed by several dependents are held in locals so that one object is both listed
        // and passed to each constructor. For example, storage goes to the trusty service and to
        // both explainer handlers.
        TrustyStorageService_Bean storage = new TrustyStorageService_Bean();
        StorageExceptionsProvider_Bean storageExceptionsProvider = new StorageExceptionsProvider_Bean();
        // findAndRegisterModules adds the Jackson modules found on the class path. With
        // FAIL_ON_UNKNOWN_PROPERTIES off, a JSON field with no matching Java field is ignored
        // instead of failing deserialization, so an extra field in an incoming event is simply
        // dropped.
        SyntheticBean objectMapper = new SyntheticBean(ObjectMapper.class,
                () -> new ObjectMapper().findAndRegisterModules().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES));
        ExplainabilityRequestProducer_Bean producer = new ExplainabilityRequestProducer_Bean();
        CounterfactualSlidingWindowExplainabilityResultsManager_Bean resultsManager = new CounterfactualSlidingWindowExplainabilityResultsManager_Bean(
                configValue);
        ExplainerServiceHandlerRegistry_Bean registry = new ExplainerServiceHandlerRegistry_Bean();
        // Depends on producer, storage and registry, which is why those three are built above this
        // line.
        TrustyServiceImpl_Bean trustyService = new TrustyServiceImpl_Bean(configValue, producer, storage, registry);

        // List.of is wrapped in an ArrayList because List.of is immutable and the framework beans
        // are appended below.
        List<InjectableBean<?>> beans = new ArrayList<>(List.<InjectableBean<?>> of(storage, storageExceptionsProvider, objectMapper, producer, resultsManager,
                registry, trustyService,
                new LIMEExplainerServiceHandler_Bean(storage),
                new CounterfactualExplainerServiceHandler_Bean(storage, resultsManager),
                new ExplainabilityResultConsumer_Bean(trustyService, registry, objectMapper, storageExceptionsProvider, configValue),
                new ModelEventConsumer_Bean(trustyService, objectMapper, storageExceptionsProvider, configValue),
                new TraceEventConsumer_Bean(trustyService, objectMapper, storageExceptionsProvider, configValue),
                new ExecutionsApiV1_Bean(trustyService),
                new DecisionsApiV1_Bean(trustyService),
                new ExplainabilityApiV1_Bean(trustyService),
                new SyntheticBean(Config.class, ConfigProvider::getConfig),
                new SyntheticBean(SmallRyeReactiveMessagingRecorder.SmallRyeReactiveMessagingContext.class, () -> supplied(
                        "io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c")),
                new SyntheticBean(io.vertx.core.Vertx.class, () -> supplied("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c")),
                new SyntheticBean(io.vertx.mutiny.core.Vertx.class, () -> io.vertx.mutiny.core.Vertx.newInstance(
                        (io.vertx.core.Vertx) supplied("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c")))));
        for (String className : FRAMEWORK_CLASSES) {
            try {
                // initialize=false keeps the class's static initializer from running here, and the
                // thread context class loader decides what is visible. A ClassNotFoundException
                // just leaves that class out, so the resulting bean list depends on the class
                // path.
                beans.add(new GenericBean(Class.forName(className, false, Thread.currentThread().getContextClassLoader())));
            } catch (ClassNotFoundException e) {
                // not on the class path
            }
        }
        // the messaging lifecycle runs at start: the recorded mediators are added, then the mediator manager starts
        List<InjectableObserverMethod<?>> observers = List.of(
                new MethodObserver(LIFECYCLE, "onStaticInit", Interceptor.Priority.LIBRARY_BEFORE - 1),
                new MethodObserver(LIFECYCLE, "onApplicationStart", Interceptor.Priority.LIBRARY_BEFORE));
        // The two trailing collections are passed empty.
        return new Components(beans, observers, Collections.emptyList(), Collections.emptyMap());
    }

    /**
     * Called only inside supplier lambdas, so the map lookup happens when the bean is first
     * created, after getComponents has returned. If no supplier is registered under the id, the
     * map yields null and the call ends in a NullPointerException.
     */
    private static Object supplied(String syntheticBeanId) {
        return ArcRecorder.supplierMap.get(syntheticBeanId).get();
    }

    /** A singleton bean of one type whose instance a supplier gives. */
    static class SyntheticBean implements InjectableBean<Object>, Supplier<InjectableReferenceProvider<Object>> {

        /**
         * The single bean type, which also serves as the bean class and as the basis of the
         * identifier.
         */
        private final Class<?> type;

        /**
         * Asked by create each time create runs; nothing in this class caches its result.
         */
        private final Supplier<?> supplier;

        SyntheticBean(Class<?> type, Supplier<?> supplier) {
            this.type = type;
            this.supplier = supplier;
        }

        @Override
        public String getIdentifier() {
            // Derived from the type name, so Config.class gives
            // synthetic_org.eclipse.microprofile.config.Config. Two synthetic beans of one type
            // would share an identifier, so each type is registered once in getComponents.
            return "synthetic_" + type.getName();
        }

        @Override
        public Set<Type> getTypes() {
            // Only the type itself and Object are listed, so no other supertype or interface of
            // type resolves to this bean.
            return Set.of(type, Object.class);
        }

        @Override
        public Class<?> getBeanClass() {
            return type;
        }

        @Override
        public Class<? extends Annotation> getScope() {
            return Singleton.class;
        }

        @Override
        public Object create(CreationalContext<Object> creationalContext) {
            // Every call asks the supplier again; the single instance comes from get going through
            // the singleton context.
            return supplier.get();
        }

        @Override
        public Object get(CreationalContext<Object> creationalContext) {
            // Hands the lookup to the active Singleton context, which returns its stored instance
            // or, the first time, one obtained through create.
            return Arc.container().getActiveContext(Singleton.class).get(this, creationalContext);
        }

        @Override
        public InjectableReferenceProvider<Object> get() {
            // Makes the bean its own reference provider. A SyntheticBean can therefore be passed
            // wherever a Supplier<InjectableReferenceProvider<Object>> dependency is expected, as
            // objectMapper is to the three event consumers.
            return this;
        }
    }

    /** Calls an observer method of a bean with the event and beans for its other parameters; it observes StartupEvent. */
    static class MethodObserver implements InjectableObserverMethod<Object> {

        private final String beanClass;

        private final String methodName;

        /**
         * Ordering value for observers of the same event. Here LIBRARY_BEFORE - 1 and
         * LIBRARY_BEFORE, that is -1 and 0, make onStaticInit run before onApplicationStart.
         */
        private final int priority;

        MethodObserver(String beanClass, String methodName, int priority) {
            this.beanClass = beanClass;
            this.methodName = methodName;
            this.priority = priority;
        }

        @Override
        public void notify(EventContext<Object> eventContext) {
            try {
                // The bean instance is resolved again on every notification rather than stored.
                Object bean = Arc.container().instance(Arc.container().bean(beanClass)).get();
                // Searches only methods declared directly on the instance's class and takes the
                // first one with the name. The observer method's name must therefore be unique
                // there, because overloads are not told apart.
                Method method = Stream.of(bean.getClass().getDeclaredMethods()).filter(m -> m.getName().equals(methodName)).findFirst().get();
                Object[] arguments = new Object[method.getParameterCount()];
                // Position 0 always receives the event, so the observer method must take it as its
                // first parameter.
                arguments[0] = eventContext.getEvent();
                for (int i = 1; i < arguments.length; i++) {
                    // Each remaining parameter is filled with a container instance looked up by
                    // that parameter's class.
                    arguments[i] = Arc.container().instance(method.getParameterTypes()[i]).get();
                }
                // Needed so that a non-public observer method can be invoked.
                method.setAccessible(true);
                method.invoke(bean, arguments);
            } catch (ReflectiveOperationException e) {
                // Reflection failures, including an InvocationTargetException wrapping an
                // exception thrown by the observer body, are rethrown unchecked with the bean
                // class and method name.
                throw new IllegalStateException("Observer " + beanClass + "." + methodName + " failed", e);
            }
        }

        @Override
        public Class<?> getBeanClass() {
            // Resolved from the container on every call, not cached.
            return Arc.container().bean(beanClass).getBeanClass();
        }

        @Override
        public Type getObservedType() {
            // Each MethodObserver receives StartupEvent only, whatever method it calls.
            return StartupEvent.class;
        }

        @Override
        public int getPriority() {
            return priority;
        }

        @Override
        public String getDeclaringBeanIdentifier() {
            return beanClass;
        }
    }
}
