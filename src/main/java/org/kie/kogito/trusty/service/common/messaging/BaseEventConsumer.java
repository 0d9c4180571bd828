/*
 * Turns string messages into work for TrustyService. handleMessage decodes the payload as a JSON
 * CloudEvent, handleCloudEvent reads its data with the Jackson mapper into the subclass's type,
 * and the subclass's internalHandleCloudEvent does the rest. Undecodable messages and unreadable
 * data are logged and acked. A RuntimeException from handling is nacked when
 * trusty.messaging.nack_on_any_exception is true or the storage exception provider classes it as a
 * connection failure; otherwise it is logged and acked.
 */
package org.kie.kogito.trusty.service.common.messaging;

import java.nio.charset.StandardCharsets;
import java.util.Optional;
import java.util.concurrent.CompletionStage;

import javax.inject.Inject;

import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.eclipse.microprofile.reactive.messaging.Message;
import org.kie.kogito.trusty.service.common.TrustyService;
import org.kie.kogito.trusty.storage.api.StorageExceptionsProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.cloudevents.CloudEvent;
import io.cloudevents.jackson.JsonFormat;

/**
 * Reads a JSON CloudEvent and hands its data, read as {@code E}, to {@link #internalHandleCloudEvent}.
 * Messages are acked, but for failures of the handling when every failure is to be nacked or the storage cannot be reached.
 */
public abstract class BaseEventConsumer<E> {

    private static final Logger LOG = LoggerFactory.getLogger(BaseEventConsumer.class);

    protected TrustyService service;

    protected ObjectMapper mapper;

    protected StorageExceptionsProvider storageExceptionsProvider;

    /**
     * Field-injected, so it is set after construction; it defaults to false, under which only
     * connection failures are nacked.
     */
    @Inject
    @ConfigProperty(name = "trusty.messaging.nack_on_any_exception", defaultValue = "false")
    boolean failOnAllExceptions;

    protected BaseEventConsumer() {
        // needed by the client proxy
    }

    protected BaseEventConsumer(TrustyService service, ObjectMapper mapper, StorageExceptionsProvider storageExceptionsProvider) {
        this.service = service;
        this.mapper = mapper;
        this.storageExceptionsProvider = storageExceptionsProvider;
    }

    public CompletionStage<Void> handleMessage(Message<String> message) {
        // decodeCloudEvent catches its own failures, so decoding needs no try here.
        Optional<CloudEvent> cloudEvent = decodeCloudEvent(message.getPayload());
        if (cloudEvent.isEmpty()) {
            return message.ack();
        }
        try {
            // Only RuntimeException is caught; Errors propagate out of handleMessage.
            handleCloudEvent(cloudEvent.get());
        } catch (RuntimeException e) {
            // Example: with the flag false, a connection exception is nacked, and any other
            // RuntimeException falls through to the ack below.
            if (failOnAllExceptions || storageExceptionsProvider.isConnectionException(e)) {
                LOG.error("Failed to handle CloudEvent " + cloudEvent.get().getId() + ", the message is nacked", e);
                return message.nack(e);
            }
            LOG.error("Failed to handle CloudEvent " + cloudEvent.get().getId() + ", the message is dropped", e);
        }
        return message.ack();
    }

    protected void handleCloudEvent(CloudEvent cloudEvent) {
        E payload;
        try {
            // Exception is caught because readValue throws IOException. getData() returning null
            // for an event without data also lands here, so that event is logged and skipped.
            payload = mapper.readValue(cloudEvent.getData().toBytes(), getEventType());
        } catch (Exception e) {
            LOG.error("CloudEvent " + cloudEvent.getId() + " has no readable data, it is dropped", e);
            return;
        }
        // internalHandleCloudEvent runs outside this try, so its exceptions reach the nack-or-ack
        // decision in handleMessage.
        internalHandleCloudEvent(cloudEvent, payload);
    }

    private Optional<CloudEvent> decodeCloudEvent(String payload) {
        try {
            // The payload is encoded as UTF-8; a null payload throws NullPointerException, which
            // is caught below as well.
            return Optional.of(new JsonFormat().deserialize(payload.getBytes(StandardCharsets.UTF_8)));
        } catch (RuntimeException e) {
            LOG.error("The message is not a CloudEvent, it is dropped", e);
            return Optional.empty();
        }
    }

    /**
     * Jackson target type for the event data; a TypeReference also keeps generic types such as
     * lists.
     */
    protected abstract TypeReference<E> getEventType();

    /**
     * Receives the parsed payload together with the original event, so the event id and attributes
     * remain available.
     */
    protected abstract void internalHandleCloudEvent(CloudEvent cloudEvent, E payload);
}
