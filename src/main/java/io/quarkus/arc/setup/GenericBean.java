/*
 * Turns a plain class into a CDI bean at runtime by reflection. The constructor works out the
 * scope, types, qualifiers and an optional client-proxy constructor once. get then returns one of
 * three things: the cached proxy, a new instance for dependent scope, or the instance held by the
 * active context. create builds an instance in order: the constructor, then superclass-first
 * fields and initializer methods, then the @PostConstruct callbacks. Every injection point goes
 * through resolve, which serves config properties, Instance, BeanManager, Event or another bean. A
 * per-thread map of instances still being filled lets a dependency that injects this bean back
 * receive the unfinished instance instead of calling get again.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.Reflections;
import io.smallrye.config.inject.ConfigProducerUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.enterprise.context.Dependent;
import javax.enterprise.context.NormalScope;
import javax.enterprise.context.spi.Contextual;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.event.Event;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Default;
import javax.enterprise.inject.Instance;
import javax.enterprise.inject.spi.Bean;
import javax.enterprise.inject.spi.BeanManager;
import javax.inject.Inject;
import javax.inject.Qualifier;
import javax.inject.Scope;

import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.inject.ConfigProperty;

/**
 * The bean of a framework class: creates the class through its {@code @Inject} (or no-args) constructor, fills its
 * {@code @Inject} fields and methods and calls its {@code @PostConstruct} methods; the scope, types and qualifiers are
 * the class's own. A class {@code <bean class>_ClientProxy} with a constructor taking the bean serves as its client proxy.
 */
public class GenericBean implements InjectableBean<Object> {

    // instances whose fields are being filled, handed to beans that inject them back (Wiring and MediatorManager)
    private static final ThreadLocal<Map<InjectableBean<?>, Object>> IN_CREATION = ThreadLocal.withInitial(HashMap::new);

    /**
     * Also the identifier, so equals and hashCode go by this class's name.
     */
    private final Class<?> beanClass;

    private final Class<? extends Annotation> scope;

    /**
     * The class itself, all its superclasses up to Object, and every interface any of them
     * reaches.
     */
    private final Set<Type> types = new HashSet<>();

    private final Set<Annotation> qualifiers = new HashSet<>();

    /**
     * Null means get never builds a proxy.
     */
    private final Constructor<?> proxyConstructor;

    /**
     * Built on the first get, then returned by every later call.
     */
    private volatile Object proxy;

    public GenericBean(Class<?> beanClass) {
        this.beanClass = beanClass;
        // Only the first matching annotation in getAnnotations order counts. A class with no scope
        // annotation is Dependent, so get creates a new instance per call unless a proxy class
        // exists.
        this.scope = Stream.of(beanClass.getAnnotations()).map(Annotation::annotationType)
                .filter(type -> type.isAnnotationPresent(Scope.class) || type.isAnnotationPresent(NormalScope.class))
                .findFirst().orElse(Dependent.class);
        addTypes(beanClass);
        qualifiers.addAll(qualifiers(beanClass.getAnnotations()));
        // @Default is added only when the class declares no qualifier of its own, while @Any is
        // always added. A class with a custom qualifier therefore matches no injection point that
        // lacks qualifiers, since resolve requires @Default there.
        if (qualifiers.isEmpty()) {
            qualifiers.add(Default.Literal.INSTANCE);
        }
        qualifiers.add(Any.Literal.INSTANCE);
        this.proxyConstructor = proxyConstructor(beanClass);
    }

    private static Constructor<?> proxyConstructor(Class<?> beanClass) {
        try {
            // Loads and initializes the proxy class through the bean's class loader. It needs a
            // public constructor taking exactly InjectableBean; CurrentVertxRequest, for example,
            // finds CurrentVertxRequest_ClientProxy. A missing class or constructor lands in the
            // catch.
            return Class.forName(beanClass.getName() + "_ClientProxy", true, beanClass.getClassLoader()).getConstructor(InjectableBean.class);
        } catch (ReflectiveOperationException e) {
            return null; // no client proxy: the contextual instance is handed out
        }
    }

    private void addTypes(Class<?> type) {
        // add returns false for a type already seen, which stops the walk where interfaces are
        // shared. Null ends it above Object.
        if (type != null && types.add(type)) {
            addTypes(type.getSuperclass());
            Stream.of(type.getInterfaces()).forEach(this::addTypes);
        }
    }

    @Override
    public String getIdentifier() {
        return beanClass.getName();
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Set<Annotation> getQualifiers() {
        return qualifiers;
    }

    @Override
    public Class<? extends Annotation> getScope() {
        return scope;
    }

    @Override
    public Class<?> getBeanClass() {
        return beanClass;
    }

    @Override
    public Object get(CreationalContext<Object> creationalContext) {
        // With a proxy class present, the scope is not consulted here and the creational context
        // goes unused.
        if (proxyConstructor != null) {
            try {
                if (proxy == null) {
                    proxy = proxyConstructor.newInstance(this);
                }
                return proxy;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // Non-dependent scopes get the active context's instance, with a new creational context
        // rather than the caller's.
        if (scope == Dependent.class) {
            return create(creationalContext);
        }
        return Arc.container().getActiveContext(scope).get(this, new CreationalContextImpl<>(this));
    }

    @Override
    public Object create(CreationalContext<Object> creationalContext) {
        try {
            // The first declared @Inject constructor wins. Otherwise a no-args constructor is
            // required, and its absence becomes the IllegalStateException below.
            Constructor<?> constructor = Stream.of(beanClass.getDeclaredConstructors())
                    .filter(c -> c.isAnnotationPresent(Inject.class)).findFirst().orElse(null);
            if (constructor == null) {
                constructor = beanClass.getDeclaredConstructor();
            }
            // Constructor arguments are resolved before the instance is registered as in creation.
            // A dependency resolved here that injects this bean back therefore gets no early
            // instance.
            Object instance = accessible(constructor).newInstance(arguments(constructor, creationalContext));
            IN_CREATION.get().put(this, instance);
            try {
                List<Class<?>> hierarchy = new ArrayList<>();
                // Collected from subclass to superclass and reversed by inserting at 0. For B
                // extends A the order is A then B, so superclass members are filled first.
                for (Class<?> type = beanClass; type != Object.class; type = type.getSuperclass()) {
                    hierarchy.add(0, type);
                }
                for (Class<?> type : hierarchy) {
                    // Within each class, fields are set before its @Inject methods run. Fields
                    // pass position -1 because they have no parameter index.
                    for (Field field : type.getDeclaredFields()) {
                        if (field.isAnnotationPresent(Inject.class)) {
                            accessible(field).set(instance, resolve(field.getGenericType(), field.getAnnotations(), field, -1, creationalContext));
                        }
                    }
                    for (Method method : type.getDeclaredMethods()) {
                        if (method.isAnnotationPresent(Inject.class) && !Modifier.isStatic(method.getModifiers())) {
                            accessible(method).invoke(instance, arguments(method, creationalContext));
                        }
                    }
                }
                // @PostConstruct runs only after every class in the hierarchy has been injected.
                invoke(instance, PostConstruct.class);
                return instance;
            } finally {
                // The entry is removed even when injection or a callback fails, so a half-built
                // instance is not handed out later.
                IN_CREATION.get().remove(this);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + beanClass.getName(), e);
        }
    }

    @Override
    public void destroy(Object instance, CreationalContext<Object> creationalContext) {
        try {
            // The creational context is released even when a @PreDestroy callback throws.
            invoke(instance, PreDestroy.class);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot destroy " + beanClass.getName(), e);
        } finally {
            creationalContext.release();
        }
    }

    private Object[] arguments(Executable executable, CreationalContext<Object> creationalContext) {
        // Parameter i is resolved with its generic type, its annotations, the executable and index
        // i, so Instance injection points know their position.
        Object[] arguments = new Object[executable.getParameterCount()];
        for (int i = 0; i < arguments.length; i++) {
            arguments[i] = resolve(executable.getGenericParameterTypes()[i], executable.getParameterAnnotations()[i], executable, i, creationalContext);
        }
        return arguments;
    }

    /** Invokes the callbacks, superclass ones first; a callback that a subclass overrides is not invoked. */
    private void invoke(Object instance, Class<? extends Annotation> callback) throws ReflectiveOperationException {
        // Example: A has @PostConstruct a() and init(); B extends A with @PostConstruct b() and an
        // unannotated init(). B is walked first and puts b and init into overriding, so A's init
        // is skipped. push places a ahead of b, so a runs, then b.
        Deque<Method> callbacks = new ArrayDeque<>();
        Set<String> overriding = new HashSet<>();
        for (Class<?> type = beanClass; type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                // Private methods neither override nor are overridden, so a private callback runs
                // even when a subclass has a same-named method. Only zero-parameter names are
                // recorded.
                boolean inherited = !Modifier.isPrivate(method.getModifiers());
                if (method.isAnnotationPresent(callback) && !(inherited && overriding.contains(method.getName()))) {
                    callbacks.push(method);
                }
                if (inherited && method.getParameterCount() == 0) {
                    overriding.add(method.getName());
                }
            }
        }
        for (Method method : callbacks) {
            accessible(method).invoke(instance);
        }
    }

    /** The value of an injection point: a config property, an Instance, the BeanManager, an Event or a bean. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private Object resolve(Type type, Annotation[] annotations, Member member, int position, CreationalContext<Object> creationalContext) {
        // A @ConfigProperty point is served from the config alone and skips qualifiers and bean
        // lookup.
        ConfigProperty configProperty = (ConfigProperty) Stream.of(annotations).filter(ConfigProperty.class::isInstance).findFirst().orElse(null);
        if (configProperty != null) {
            // UNCONFIGURED_VALUE marks an absent default and is passed on as null.
            String defaultValue = ConfigProperty.UNCONFIGURED_VALUE.equals(configProperty.defaultValue()) ? null : configProperty.defaultValue();
            return ConfigProducerUtil.getValue(configProperty.name(), type, defaultValue, ConfigProvider.getConfig());
        }
        Set<Annotation> required = qualifiers(annotations);
        if (required.isEmpty()) {
            required.add(Default.Literal.INSTANCE);
        }
        Class<?> rawType = Reflections.getRawType(type);
        BeanManager beanManager = Arc.container().beanManager();
        if (rawType == Instance.class) {
            return new InstanceProvider(type, required, this, new HashSet<>(Arrays.asList(annotations)), member, position)
                    .get(creationalContext);
        } else if (rawType == BeanManager.class) {
            return beanManager;
        } else if (rawType == Event.class) {
            Type eventType = ((ParameterizedType) type).getActualTypeArguments()[0];
            // The raw class of the first type argument is used, so Event<List<String>> selects
            // List.
            return beanManager.getEvent().select(Reflections.getRawType(eventType), required.toArray(new Annotation[0]));
        }
        Bean<?> bean = beanManager.resolve(beanManager.getBeans(type, required.toArray(new Annotation[0])));
        // BeanManager.resolve returns null when no bean matched.
        if (bean == null) {
            throw new IllegalStateException("No bean of " + type + " for " + member);
        }
        // A bean being created on this thread is handed over unfinished instead of being created
        // again.
        Object early = IN_CREATION.get().get(bean);
        return early != null ? early : ((InjectableBean) bean).get(new CreationalContextImpl<>((Contextual) bean));
    }

    private static Set<Annotation> qualifiers(Annotation[] annotations) {
        return Stream.of(annotations).filter(annotation -> annotation.annotationType().isAnnotationPresent(Qualifier.class))
                .collect(Collectors.toCollection(HashSet::new));
    }

    private static <T extends AccessibleObject> T accessible(T object) {
        object.setAccessible(true);
        return object;
    }

    @Override
    public String toString() {
        return "GenericBean[" + beanClass.getName() + "]";
    }

    @Override
    public boolean equals(Object obj) {
        // Any InjectableBean with the same identifier counts as equal, and hashCode follows the
        // same identifier.
        return obj instanceof InjectableBean && getIdentifier().equals(((InjectableBean<?>) obj).getIdentifier());
    }

    @Override
    public int hashCode() {
        return getIdentifier().hashCode();
    }
}
