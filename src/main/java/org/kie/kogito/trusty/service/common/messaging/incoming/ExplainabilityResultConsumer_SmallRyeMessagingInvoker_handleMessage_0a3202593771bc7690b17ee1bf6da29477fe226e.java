/*
 * Lets the messaging runtime call ExplainabilityResultConsumer.handleMessage through the plain
 * Invoker interface. invoke casts its first argument to a String message and returns the result.
 */
package org.kie.kogito.trusty.service.common.messaging.incoming;

import io.smallrye.reactive.messaging.Invoker;

import org.eclipse.microprofile.reactive.messaging.Message;

public class ExplainabilityResultConsumer_SmallRyeMessagingInvoker_handleMessage_0a3202593771bc7690b17ee1bf6da29477fe226e implements Invoker {

    private final ExplainabilityResultConsumer beanInstance;

    public ExplainabilityResultConsumer_SmallRyeMessagingInvoker_handleMessage_0a3202593771bc7690b17ee1bf6da29477fe226e(Object beanInstance) {
        // The bean is cast once here, so a wrong instance fails at construction, not at the first
        // message.
        this.beanInstance = (ExplainabilityResultConsumer) beanInstance;
    }

    @Override
    public Object invoke(Object... args) {
        return beanInstance.handleMessage((Message<String>) args[0]);
    }
}
