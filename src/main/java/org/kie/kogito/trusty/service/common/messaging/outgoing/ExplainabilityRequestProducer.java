/*
 * Wraps explainability requests in CloudEvents and publishes them as JSON text on the
 * "trusty-explainability-request" channel. sendEvent serializes the request to JSON bytes, builds
 * a version 1 CloudEvent around them, encodes that event as JSON and pushes the string into a
 * broadcast processor. getEventPublisher exposes the same processor to the messaging layer.
 */
package org.kie.kogito.trusty.service.common.messaging.outgoing;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.UUID;

import javax.enterprise.context.ApplicationScoped;

import org.eclipse.microprofile.reactive.messaging.Outgoing;
import org.kie.kogito.explainability.api.BaseExplainabilityRequestDto;
import org.reactivestreams.Publisher;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.cloudevents.core.builder.CloudEventBuilder;
import io.cloudevents.jackson.JsonFormat;
import io.smallrye.mutiny.operators.multi.processors.BroadcastProcessor;

/** Publishes explainability requests as JSON CloudEvents. */
@ApplicationScoped
public class ExplainabilityRequestProducer {

    private static final URI URI_PRODUCER = URI.create("/TrustyService/ExplainabilityRequestProducer");

    /**
     * A private mapper rather than an injected one, so the request is written with Jackson's
     * default settings.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * A Mutiny broadcast processor passes each item only to current subscribers; an event sent
     * before anyone subscribes is not replayed.
     */
    private final BroadcastProcessor<String> eventSubject = BroadcastProcessor.create();

    public void sendEvent(BaseExplainabilityRequestDto request) {
        try {
            byte[] data = MAPPER.writeValueAsBytes(request);
            // Each event gets a fresh random id and the current time, and the request bytes become
            // its data with a JSON content type.
            byte[] event = new JsonFormat().serialize(CloudEventBuilder.v1()
                    .withId(UUID.randomUUID().toString())
                    .withSource(URI_PRODUCER)
                    .withType("ExplainabilityRequest")
                    .withTime(OffsetDateTime.now())
                    .withDataContentType("application/json")
                    .withData(data)
                    .build());
            // The encoded event is emitted as UTF-8 text, matching the String type of the outgoing
            // channel.
            eventSubject.onNext(new String(event, StandardCharsets.UTF_8));
        } catch (JsonProcessingException e) {
            // A serialization failure is rethrown unchecked with the execution id in its message,
            // and nothing is emitted.
            throw new IllegalArgumentException("Explainability request " + request.executionId + " cannot be written", e);
        }
    }

    @Outgoing("trusty-explainability-request")
    public Publisher<String> getEventPublisher() {
        return eventSubject;
    }
}
