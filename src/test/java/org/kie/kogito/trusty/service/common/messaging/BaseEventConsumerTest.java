/*
 * Drives BaseEventConsumer.handleMessage through a ModelEventConsumer whose TrustyService proxy
 * records each method name and then throws. The tests show that an unreadable message is acked
 * without any service call. A handling failure is acked unless failOnAllExceptions is set or the
 * storage reports a connection failure, and in those cases it is nacked.
 */
package org.kie.kogito.trusty.service.common.messaging;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.eclipse.microprofile.reactive.messaging.Message;
import org.junit.jupiter.api.Test;
import org.kie.kogito.trusty.service.common.TrustyService;
import org.kie.kogito.trusty.service.common.messaging.incoming.ModelEventConsumer;
import org.kie.kogito.trusty.storage.api.StorageExceptionsProvider;

import com.fasterxml.jackson.databind.ObjectMapper;

import static org.junit.jupiter.api.Assertions.assertEquals;

class BaseEventConsumerTest {

    /**
     * A valid CloudEvent whose data is a readable model event, so handling reaches the failing
     * service.
     */
    private static final String MODEL_EVENT = cloudEvent("{\"name\":\"loan\",\"namespace\":\"bank\",\"definition\":\"<definitions/>\"}");

    /**
     * Method names the service proxy was called with, in order.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    void unreadableMessagesAreAckedWithoutHandling() {
        ModelEventConsumer consumer = consumer(false, false);
        assertEquals("ack", handle(consumer, "not a cloud event"));
        // The envelope is valid but its data is an array rather than a model event; this is acked
        // too, and no service method runs.
        assertEquals("ack", handle(consumer, cloudEvent("[\"not a model event\"]")));
        assertEquals(List.of(), calls);
    }

    @Test
    void handlingFailuresAreAckedUnlessEveryFailureIsToBeNacked() {
        assertEquals("ack", handle(consumer(false, false), MODEL_EVENT));
        assertEquals("nack", handle(consumer(true, false), MODEL_EVENT));
        // Each of the two handlings calls storeModel once before failing.
        assertEquals(List.of("storeModel", "storeModel"), calls);
    }

    @Test
    void storageConnectionFailuresAreNacked() {
        assertEquals("nack", handle(consumer(false, true), MODEL_EVENT));
    }

    private ModelEventConsumer consumer(boolean failOnAllExceptions, boolean connectionFailure) {
        // A dynamic proxy on which every TrustyService method records its name and throws
        // IllegalStateException.
        TrustyService failingService = (TrustyService) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { TrustyService.class },
                (proxy, method, arguments) -> {
                    calls.add(method.getName());
                    throw new IllegalStateException("storage failure");
                });
        ModelEventConsumer consumer = new ModelEventConsumer(failingService, new ObjectMapper(), new StorageExceptionsProvider() {
            @Override
            public boolean isConnectionException(Throwable exception) {
                return connectionFailure;
            }
        });
        ((BaseEventConsumer<?>) consumer).failOnAllExceptions = failOnAllExceptions;
        // The field is assigned directly, not through configuration.
        return consumer;
    }

    /**
     * Returns the callbacks that ran, joined by commas: "" if neither ran, "ack,nack" if both ran.
     * The outcome is read right after handleMessage returns, so the test needs the ack or nack to
     * happen before then.
     */
    private static String handle(BaseEventConsumer<?> consumer, String payload) {
        List<String> outcome = new ArrayList<>();
        consumer.handleMessage(Message.of(payload, () -> {
            outcome.add("ack");
            return CompletableFuture.completedFuture(null);
        }, failure -> {
            outcome.add("nack");
            return CompletableFuture.completedFuture(null);
        }));
        return String.join(",", outcome);
    }

    /**
     * Wraps data as raw JSON in a CloudEvent envelope with a fixed id and a JSON content type.
     */
    private static String cloudEvent(String data) {
        return "{\"specversion\":\"1.0\",\"id\":\"1\",\"source\":\"/test\",\"type\":\"test\",\"datacontenttype\":\"application/json\",\"data\":" + data + "}";
    }
}
