/*
 * Describes four reactive-messaging methods and hands them to a SmallRyeReactiveMessagingRecorder
 * at startup. Three are subscribers that take a Message from the channels kogito-tracing-model,
 * kogito-tracing-decision and trusty-explainability-result; one is a publisher that feeds
 * trusty-explainability-request. Each description is a QuarkusMediatorConfiguration filled by a
 * run of setter calls on its own slot, then reached through an alias slot that register_57 to
 * register_60 add to one list. register_66 passes that list and three empty lists to createContext
 * and stores the result under proxykey123. Class lookups use the thread's context class loader,
 * and deploy_0 rethrows any failure unchanged.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class SmallRyeReactiveMessagingProcessor$build_1403496486 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeReactiveMessagingProcessor.build");
        // Slot map: 0 is the recorder; 1, 4, 7 and 10 are parameter types; 2, 5, 8 and 11 are the
        // four configurations; 3, 6, 9 and 12 are their aliases; 13 and 14 are the result list; 15
        // to 20 are three empty lists with their aliases. Index 20 is the highest one used, hence
        // 21 slots.
        deploy_0(context, new java.lang.Object[21]);
    }

    public void deploy_0(StartupContext context, java.lang.Object[] obj) {
        // Class.forName throws the checked ClassNotFoundException, which deploy_0 does not
        // declare. The catch hands every Throwable to rethrow, which throws it again without
        // wrapping it.
        try {
            // Capacity 4, for the four configurations added by register_57 to register_60.
            obj[13] = new java.util.ArrayList(4);
            // First configuration: the subscriber on kogito-tracing-model.
            obj[2] = new io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration();
            // The subscriber method has one parameter type, Message. The class is looked up with
            // initialization through the context class loader, so it must be visible to that
            // loader at startup.
            obj[1] = new java.lang.Class[] {Class.forName("org.eclipse.microprofile.reactive.messaging.Message", true, Thread.currentThread().getContextClassLoader())};
            // getIncoming returns a collection that is changed in place, so the configuration must
            // already sit in slot 2 when this runs.
            register_0(context, obj);

            register_1(context, obj);
            register_2(context, obj);
            register_3(context, obj);
            register_4(context, obj);
            register_5(context, obj);
            register_6(context, obj);
            register_7(context, obj);
            register_8(context, obj);
            register_9(context, obj);
            register_10(context, obj);
            register_11(context, obj);
            register_12(context, obj);
            register_13(context, obj);
            // Alias of the finished first configuration; register_57 adds it to the list through
            // this slot.
            obj[3] = obj[2];

            // The publisher method takes no parameters, so its type array is empty.
            obj[4] = new java.lang.Class[] {};
            // Second configuration: the publisher on trusty-explainability-request.
            obj[5] = new io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration();
            // Unlike the subscribers, this configuration gets an outgoing channel rather than an
            // incoming one.
            register_14(context, obj);

            register_15(context, obj);
            register_16(context, obj);
            register_17(context, obj);
            register_18(context, obj);
            register_19(context, obj);
            register_20(context, obj);
            register_21(context, obj);
            register_22(context, obj);
            register_23(context, obj);
            register_24(context, obj);
            register_25(context, obj);
            register_26(context, obj);
            // register_27 sets the alias in slot 6 inside a method, while the other three
            // configurations set their aliases inline in deploy_0; the effect is the same.
            register_27(context, obj);

            // Third configuration: the subscriber on kogito-tracing-decision, with its own Message
            // parameter array in slot 7.
            obj[7] = new java.lang.Class[] {Class.forName("org.eclipse.microprofile.reactive.messaging.Message", true, Thread.currentThread().getContextClassLoader())};
            obj[8] = new io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration();
            register_28(context, obj);

            register_29(context, obj);
            register_30(context, obj);
            register_31(context, obj);
            register_32(context, obj);
            register_33(context, obj);
            register_34(context, obj);
            register_35(context, obj);
            register_36(context, obj);
            register_37(context, obj);
            register_38(context, obj);
            register_39(context, obj);
            register_40(context, obj);
            register_41(context, obj);
            obj[9] = obj[8];

            // Fourth configuration: the subscriber on trusty-explainability-result. Its array in
            // slot 10 and its configuration in slot 11 are new objects, not shared with the other
            // configurations.
            obj[10] = new java.lang.Class[] {Class.forName("org.eclipse.microprofile.reactive.messaging.Message", true, Thread.currentThread().getContextClassLoader())};
            obj[11] = new io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration();
            register_42(context, obj);

            register_43(context, obj);
            register_44(context, obj);
            register_45(context, obj);
            register_46(context, obj);
            register_47(context, obj);
            register_48(context, obj);
            register_49(context, obj);
            register_50(context, obj);
            register_51(context, obj);
            register_52(context, obj);
            register_53(context, obj);
            register_54(context, obj);
            register_55(context, obj);
            obj[12] = obj[11];

            // register_56 makes slot 14 an alias of the list. register_57 to register_60 then add
            // the configurations in this order: tracing model, explainability request, tracing
            // decision, explainability result.
            register_56(context, obj);
            register_57(context, obj);
            register_58(context, obj);
            register_59(context, obj);
            register_60(context, obj);
            // The recorder is created only after all four configurations are complete; nothing
            // before this step reads slot 0.
            register_61(context, obj);
            // Three empty lists, each reached through its alias slot (16, 18, 20), become the last
            // three arguments to createContext. Nothing is added to them in this code.
            obj[15] = new java.util.ArrayList();
            obj[16] = obj[15];
            obj[17] = new java.util.ArrayList();
            obj[18] = obj[17];
            obj[19] = new java.util.ArrayList();
            obj[20] = obj[19];
            // This call must come last, because it reads slot 0 and the finished list in slot 14.
            register_66(context, obj);
        } catch (Throwable t) {
            // rethrow is declared to return RuntimeException, so throw rethrow(t) satisfies Java's
            // flow rules. rethrow itself throws t, so the original throwable leaves deploy_0
            // unchanged.
            throw rethrow(t);
        }
    }

    /**
     * Adds the input channel name to the first configuration's incoming collection.
     */
    @SuppressWarnings("unchecked")
    private void register_0(StartupContext context, java.lang.Object[] obj) {
        ((java.util.Collection) ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[2]).getIncoming()).add("kogito-tracing-model");
    }

    @SuppressWarnings("unchecked")
    private void register_1(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[2]).setParameterTypes((java.lang.Class[]) obj[1]);
    }

    /**
     * Together with the production NONE and consumption MESSAGE set in register_3 and register_6,
     * this shape marks the method as a subscriber that receives Message objects and produces
     * nothing. valueOf throws IllegalArgumentException for a name that is not a constant; that
     * exception also passes through the catch in deploy_0.
     */
    @SuppressWarnings("unchecked")
    private void register_2(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[2]).setShape(io.smallrye.reactive.messaging.Shape.valueOf("SUBSCRIBER"));
    }

    @SuppressWarnings("unchecked")
    private void register_3(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[2]).setProduction(io.smallrye.reactive.messaging.MediatorConfiguration.Production.valueOf("NONE"));
    }

    /**
     * The ingested payload type is String, loaded by name. A failed lookup surfaces as
     * ClassNotFoundException, which deploy_0 rethrows.
     */
    @SuppressWarnings("unchecked")
    private void register_4(StartupContext context, java.lang.Object[] obj) throws ClassNotFoundException {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[2]).setIngestedPayloadType(Class.forName("java.lang.String", true, Thread.currentThread().getContextClassLoader()));
    }

    @SuppressWarnings("unchecked")
    private void register_5(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[2]).setMethodName("handleMessage");
    }

    @SuppressWarnings("unchecked")
    private void register_6(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[2]).setConsumption(io.smallrye.reactive.messaging.MediatorConfiguration.Consumption.valueOf("MESSAGE"));
    }

    @SuppressWarnings("unchecked")
    private void register_7(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[2]).setUseBuilderTypes(false);
    }

    /**
     * setBlocking(false) and setBlockingExecutionOrdered(false) are set the same way on all four
     * configurations.
     */
    @SuppressWarnings("unchecked")
    private void register_8(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[2]).setBlocking(false);
    }

    /**
     * The invoker class is loaded by its full name, which must match a class that the context
     * class loader can find.
     */
    @SuppressWarnings("unchecked")
    private void register_9(StartupContext context, java.lang.Object[] obj) throws ClassNotFoundException {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[2]).setInvokerClass((java.lang.Class) Class.forName("org.kie.kogito.trusty.service.common.messaging.incoming.ModelEventConsumer_SmallRyeMessagingInvoker_handleMessage_0a3202593771bc7690b17ee1bf6da29477fe226e", true, Thread.currentThread().getContextClassLoader()));
    }

    @SuppressWarnings("unchecked")
    private void register_10(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[2]).setBlockingExecutionOrdered(false);
    }

    /**
     * The bean id string is stored exactly as given.
     */
    @SuppressWarnings("unchecked")
    private void register_11(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[2]).setBeanId("87bc26cca917bdd58e7cd0c6d2287f576076307b");
    }

    /**
     * The return type CompletionStage is loaded by name, like the other types.
     */
    @SuppressWarnings("unchecked")
    private void register_12(StartupContext context, java.lang.Object[] obj) throws ClassNotFoundException {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[2]).setReturnType(Class.forName("java.util.concurrent.CompletionStage", true, Thread.currentThread().getContextClassLoader()));
    }

    /**
     * MANUAL acknowledgment is set the same way on all three subscribers.
     */
    @SuppressWarnings("unchecked")
    private void register_13(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[2]).setAcknowledgment(org.eclipse.microprofile.reactive.messaging.Acknowledgment.Strategy.valueOf("MANUAL"));
    }

    @SuppressWarnings("unchecked")
    private void register_14(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[5]).setOutgoing("trusty-explainability-request");
    }

    @SuppressWarnings("unchecked")
    private void register_15(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[5]).setParameterTypes((java.lang.Class[]) obj[4]);
    }

    @SuppressWarnings("unchecked")
    private void register_16(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[5]).setShape(io.smallrye.reactive.messaging.Shape.valueOf("PUBLISHER"));
    }

    /**
     * This production kind goes with the org.reactivestreams.Publisher return type set in
     * register_25 and with consumption NONE from register_19.
     */
    @SuppressWarnings("unchecked")
    private void register_17(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[5]).setProduction(io.smallrye.reactive.messaging.MediatorConfiguration.Production.valueOf("STREAM_OF_PAYLOAD"));
    }

    @SuppressWarnings("unchecked")
    private void register_18(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[5]).setMethodName("getEventPublisher");
    }

    @SuppressWarnings("unchecked")
    private void register_19(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[5]).setConsumption(io.smallrye.reactive.messaging.MediatorConfiguration.Consumption.valueOf("NONE"));
    }

    @SuppressWarnings("unchecked")
    private void register_20(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[5]).setUseBuilderTypes(false);
    }

    @SuppressWarnings("unchecked")
    private void register_21(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[5]).setBlocking(false);
    }

    /**
     * The invoker for getEventPublisher is loaded by name, like the subscriber invokers.
     */
    @SuppressWarnings("unchecked")
    private void register_22(StartupContext context, java.lang.Object[] obj) throws ClassNotFoundException {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[5]).setInvokerClass((java.lang.Class) Class.forName("org.kie.kogito.trusty.service.common.messaging.outgoing.ExplainabilityRequestProducer_SmallRyeMessagingInvoker_getEventPublisher_900018c9df90a8fd0913296f1e6ec84b55d4844e", true, Thread.currentThread().getContextClassLoader()));
    }

    @SuppressWarnings("unchecked")
    private void register_23(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[5]).setBlockingExecutionOrdered(false);
    }

    @SuppressWarnings("unchecked")
    private void register_24(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[5]).setBeanId("5f7226188a0ab485cf6c7173e969c9ecff5f85f3");
    }

    @SuppressWarnings("unchecked")
    private void register_25(StartupContext context, java.lang.Object[] obj) throws ClassNotFoundException {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[5]).setReturnType(Class.forName("org.reactivestreams.Publisher", true, Thread.currentThread().getContextClassLoader()));
    }

    /**
     * POST_PROCESSING acknowledgment; this is the only configuration here not set to MANUAL.
     */
    @SuppressWarnings("unchecked")
    private void register_26(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[5]).setAcknowledgment(org.eclipse.microprofile.reactive.messaging.Acknowledgment.Strategy.valueOf("POST_PROCESSING"));
    }

    /**
     * Alias slot 6 points at the publisher configuration; register_58 adds it to the list through
     * this slot.
     */
    @SuppressWarnings("unchecked")
    private void register_27(StartupContext context, java.lang.Object[] obj) {
        obj[6] = obj[5];
    }

    /**
     * The third configuration repeats the first one's settings and differs only in channel,
     * invoker class and bean id.
     */
    @SuppressWarnings("unchecked")
    private void register_28(StartupContext context, java.lang.Object[] obj) {
        ((java.util.Collection) ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[8]).getIncoming()).add("kogito-tracing-decision");
    }

    @SuppressWarnings("unchecked")
    private void register_29(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[8]).setParameterTypes((java.lang.Class[]) obj[7]);
    }

    @SuppressWarnings("unchecked")
    private void register_30(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[8]).setShape(io.smallrye.reactive.messaging.Shape.valueOf("SUBSCRIBER"));
    }

    @SuppressWarnings("unchecked")
    private void register_31(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[8]).setProduction(io.smallrye.reactive.messaging.MediatorConfiguration.Production.valueOf("NONE"));
    }

    @SuppressWarnings("unchecked")
    private void register_32(StartupContext context, java.lang.Object[] obj) throws ClassNotFoundException {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[8]).setIngestedPayloadType(Class.forName("java.lang.String", true, Thread.currentThread().getContextClassLoader()));
    }

    @SuppressWarnings("unchecked")
    private void register_33(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[8]).setMethodName("handleMessage");
    }

    @SuppressWarnings("unchecked")
    private void register_34(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[8]).setConsumption(io.smallrye.reactive.messaging.MediatorConfiguration.Consumption.valueOf("MESSAGE"));
    }

    @SuppressWarnings("unchecked")
    private void register_35(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[8]).setUseBuilderTypes(false);
    }

    @SuppressWarnings("unchecked")
    private void register_36(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[8]).setBlocking(false);
    }

    @SuppressWarnings("unchecked")
    private void register_37(StartupContext context, java.lang.Object[] obj) throws ClassNotFoundException {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[8]).setInvokerClass((java.lang.Class) Class.forName("org.kie.kogito.trusty.service.common.messaging.incoming.TraceEventConsumer_SmallRyeMessagingInvoker_handleMessage_0a3202593771bc7690b17ee1bf6da29477fe226e", true, Thread.currentThread().getContextClassLoader()));
    }

    @SuppressWarnings("unchecked")
    private void register_38(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[8]).setBlockingExecutionOrdered(false);
    }

    @SuppressWarnings("unchecked")
    private void register_39(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[8]).setBeanId("a0c0f1303713ffd281f8a2d8a46c975c029b128d");
    }

    @SuppressWarnings("unchecked")
    private void register_40(StartupContext context, java.lang.Object[] obj) throws ClassNotFoundException {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[8]).setReturnType(Class.forName("java.util.concurrent.CompletionStage", true, Thread.currentThread().getContextClassLoader()));
    }

    @SuppressWarnings("unchecked")
    private void register_41(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[8]).setAcknowledgment(org.eclipse.microprofile.reactive.messaging.Acknowledgment.Strategy.valueOf("MANUAL"));
    }

    /**
     * The fourth configuration also matches the first, with channel trusty-explainability-result
     * and its own invoker class and bean id.
     */
    @SuppressWarnings("unchecked")
    private void register_42(StartupContext context, java.lang.Object[] obj) {
        ((java.util.Collection) ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[11]).getIncoming()).add("trusty-explainability-result");
    }

    @SuppressWarnings("unchecked")
    private void register_43(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[11]).setParameterTypes((java.lang.Class[]) obj[10]);
    }

    @SuppressWarnings("unchecked")
    private void register_44(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[11]).setShape(io.smallrye.reactive.messaging.Shape.valueOf("SUBSCRIBER"));
    }

    @SuppressWarnings("unchecked")
    private void register_45(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[11]).setProduction(io.smallrye.reactive.messaging.MediatorConfiguration.Production.valueOf("NONE"));
    }

    @SuppressWarnings("unchecked")
    private void register_46(StartupContext context, java.lang.Object[] obj) throws ClassNotFoundException {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[11]).setIngestedPayloadType(Class.forName("java.lang.String", true, Thread.currentThread().getContextClassLoader()));
    }

    @SuppressWarnings("unchecked")
    private void register_47(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[11]).setMethodName("handleMessage");
    }

    @SuppressWarnings("unchecked")
    private void register_48(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[11]).setConsumption(io.smallrye.reactive.messaging.MediatorConfiguration.Consumption.valueOf("MESSAGE"));
    }

    @SuppressWarnings("unchecked")
    private void register_49(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[11]).setUseBuilderTypes(false);
    }

    @SuppressWarnings("unchecked")
    private void register_50(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[11]).setBlocking(false);
    }

    @SuppressWarnings("unchecked")
    private void register_51(StartupContext context, java.lang.Object[] obj) throws ClassNotFoundException {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[11]).setInvokerClass((java.lang.Class) Class.forName("org.kie.kogito.trusty.service.common.messaging.incoming.ExplainabilityResultConsumer_SmallRyeMessagingInvoker_handleMessage_0a3202593771bc7690b17ee1bf6da29477fe226e", true, Thread.currentThread().getContextClassLoader()));
    }

    @SuppressWarnings("unchecked")
    private void register_52(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[11]).setBlockingExecutionOrdered(false);
    }

    @SuppressWarnings("unchecked")
    private void register_53(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[11]).setBeanId("821fe9de39832d938f5db20c8694cc5abedf9860");
    }

    @SuppressWarnings("unchecked")
    private void register_54(StartupContext context, java.lang.Object[] obj) throws ClassNotFoundException {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[11]).setReturnType(Class.forName("java.util.concurrent.CompletionStage", true, Thread.currentThread().getContextClassLoader()));
    }

    @SuppressWarnings("unchecked")
    private void register_55(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration) obj[11]).setAcknowledgment(org.eclipse.microprofile.reactive.messaging.Acknowledgment.Strategy.valueOf("MANUAL"));
    }

    /**
     * Slot 14 is the same list object as slot 13, so the adds below fill the list created at the
     * top of deploy_0.
     */
    @SuppressWarnings("unchecked")
    private void register_56(StartupContext context, java.lang.Object[] obj) {
        obj[14] = obj[13];
    }

    /**
     * Each of register_57 to register_60 adds one configuration through its alias slot, so the
     * list order follows the call order in deploy_0.
     */
    @SuppressWarnings("unchecked")
    private void register_57(StartupContext context, java.lang.Object[] obj) {
        ((java.util.Collection) obj[14]).add(obj[3]);
    }

    @SuppressWarnings("unchecked")
    private void register_58(StartupContext context, java.lang.Object[] obj) {
        ((java.util.Collection) obj[14]).add(obj[6]);
    }

    @SuppressWarnings("unchecked")
    private void register_59(StartupContext context, java.lang.Object[] obj) {
        ((java.util.Collection) obj[14]).add(obj[9]);
    }

    @SuppressWarnings("unchecked")
    private void register_60(StartupContext context, java.lang.Object[] obj) {
        ((java.util.Collection) obj[14]).add(obj[12]);
    }

    /**
     * Creating the recorder is a step of its own, separate from the createContext call in
     * register_66.
     */
    @SuppressWarnings("unchecked")
    private void register_61(StartupContext context, java.lang.Object[] obj) {
        obj[0] = new io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder();
    }

    /**
     * createContext receives the four-element configuration list first, then the three empty
     * lists. Its result is stored under proxykey123 so that later code can read it by that key.
     */
    @SuppressWarnings("unchecked")
    private void register_66(StartupContext context, java.lang.Object[] obj) {
        context.putValue("proxykey123", ((io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder) obj[0]).createContext((java.util.List) obj[14], (java.util.List) obj[16], (java.util.List) obj[18], (java.util.List) obj[20]));
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown as it is.
     * The RuntimeException return type exists only so that callers can write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }
}
