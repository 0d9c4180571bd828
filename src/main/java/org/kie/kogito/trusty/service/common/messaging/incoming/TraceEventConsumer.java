/*
 * Turns traced decision events from the "kogito-tracing-decision" channel into Decision records
 * and hands each one to TrustyService for processing. The base consumer receives each message and,
 * through getEventType, expects a TraceEvent payload. internalHandleCloudEvent maps the payload's
 * header, inputs and outputs onto a Decision and passes it on keyed by its execution id.
 */
package org.kie.kogito.trusty.service.common.messaging.incoming;

import java.util.concurrent.CompletionStage;
import java.util.stream.Collectors;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.eclipse.microprofile.reactive.messaging.Incoming;
import org.eclipse.microprofile.reactive.messaging.Message;
import org.kie.kogito.explainability.api.NamedTypedValueDto;
import org.kie.kogito.tracing.decision.event.trace.TraceEvent;
import org.kie.kogito.trusty.service.common.TrustyService;
import org.kie.kogito.trusty.service.common.messaging.BaseEventConsumer;
import org.kie.kogito.trusty.storage.api.StorageExceptionsProvider;
import org.kie.kogito.trusty.storage.api.model.Decision;
import org.kie.kogito.trusty.storage.api.model.DecisionOutcome;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.cloudevents.CloudEvent;

/** Stores the decisions traced by decision services. */
@ApplicationScoped
public class TraceEventConsumer extends BaseEventConsumer<TraceEvent> {

    private static final TypeReference<TraceEvent> TRACE_EVENT_TYPE = new TypeReference<>() {
    };

    TraceEventConsumer() {
        // needed by the client proxy
    }

    @Inject
    public TraceEventConsumer(TrustyService service, ObjectMapper mapper, StorageExceptionsProvider storageExceptionsProvider) {
        super(service, mapper, storageExceptionsProvider);
    }

    @Override
    @Incoming("kogito-tracing-decision")
    public CompletionStage<Void> handleMessage(Message<String> message) {
        return super.handleMessage(message);
    }

    @Override
    protected void internalHandleCloudEvent(CloudEvent cloudEvent, TraceEvent payload) {
        // The decision counts as succeeded only if every output has status SUCCEEDED: outputs
        // [SUCCEEDED, FAILED] give false, and an empty outputs list gives true, because allMatch
        // holds on no elements. Inputs become name/value pairs and outputs become DecisionOutcome
        // entries, both in their original order. A null header, resourceId, inputs or outputs list
        // throws NullPointerException here.
        Decision decision = new Decision(payload.header.executionId, payload.header.startTimestamp,
                payload.outputs.stream().allMatch(output -> "SUCCEEDED".equals(output.status)),
                payload.header.resourceId.modelName, payload.header.resourceId.modelNamespace,
                payload.inputs.stream().map(input -> new NamedTypedValueDto(input.name, input.value)).collect(Collectors.toList()),
                payload.outputs.stream().map(output -> new DecisionOutcome(output.id, output.name, output.status, output.value)).collect(Collectors.toList()));
        // The key is the decision's executionId, which was copied from the header above.
        service.processDecision(decision.executionId, decision);
    }

    @Override
    protected TypeReference<TraceEvent> getEventType() {
        return TRACE_EVENT_TYPE;
    }
}
