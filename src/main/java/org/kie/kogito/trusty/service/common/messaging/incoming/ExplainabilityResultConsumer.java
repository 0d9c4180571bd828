/*
 * Receives explainability results on the "trusty-explainability-result" channel and stores each
 * one against the decision it explains. handleMessage only binds the channel and defers to the
 * base consumer, which getEventType tells to expect BaseExplainabilityResultDto payloads.
 * internalHandleCloudEvent looks up the decision by the payload's execution id, has the handler
 * registry build a storable result from the payload and that decision, and stores it under the
 * same execution id.
 */
package org.kie.kogito.trusty.service.common.messaging.incoming;

import java.util.concurrent.CompletionStage;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.eclipse.microprofile.reactive.messaging.Incoming;
import org.eclipse.microprofile.reactive.messaging.Message;
import org.kie.kogito.explainability.api.BaseExplainabilityResultDto;
import org.kie.kogito.trusty.service.common.TrustyService;
import org.kie.kogito.trusty.service.common.handlers.ExplainerServiceHandlerRegistry;
import org.kie.kogito.trusty.service.common.messaging.BaseEventConsumer;
import org.kie.kogito.trusty.storage.api.StorageExceptionsProvider;
import org.kie.kogito.trusty.storage.api.model.BaseExplainabilityResult;
import org.kie.kogito.trusty.storage.api.model.Decision;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.cloudevents.CloudEvent;

/** Stores the explainability results of known executions. */
@ApplicationScoped
public class ExplainabilityResultConsumer extends BaseEventConsumer<BaseExplainabilityResultDto> {

    /**
     * An anonymous subclass keeps the full generic type at runtime for Jackson, and one shared
     * instance serves every call to getEventType.
     */
    private static final TypeReference<BaseExplainabilityResultDto> EXPLAINABILITY_RESULT_TYPE = new TypeReference<>() {
    };

    /**
     * Set only by the injecting constructor, so it stays null on an instance made by the
     * no-argument constructor.
     */
    private ExplainerServiceHandlerRegistry explainerServiceHandlerRegistry;

    ExplainabilityResultConsumer() {
        // needed by the client proxy
    }

    @Inject
    public ExplainabilityResultConsumer(TrustyService service, ExplainerServiceHandlerRegistry explainerServiceHandlerRegistry,
            ObjectMapper mapper, StorageExceptionsProvider storageExceptionsProvider) {
        // The service, mapper and storage-exception checker go to the base consumer; only the
        // registry is kept here, because only result conversion uses it.
        super(service, mapper, storageExceptionsProvider);
        this.explainerServiceHandlerRegistry = explainerServiceHandlerRegistry;
    }

    @Override
    @Incoming("trusty-explainability-result")
    public CompletionStage<Void> handleMessage(Message<String> message) {
        return super.handleMessage(message);
    }

    @Override
    protected void internalHandleCloudEvent(CloudEvent cloudEvent, BaseExplainabilityResultDto dto) {
        // The decision is fetched first because the registry needs it to build the result.
        Decision decision = getDecisionById(dto.executionId);
        // The result is stored under the payload's execution id, the same id used for the lookup.
        service.storeExplainabilityResult(dto.executionId, explainabilityResultFrom(dto, decision));
    }

    /**
     * A separate protected method, so a subclass can override the lookup without touching
     * internalHandleCloudEvent.
     */
    protected Decision getDecisionById(String id) {
        return service.getDecisionById(id);
    }

    /**
     * Hands both the DTO and its decision to the registry for conversion.
     */
    protected <T extends BaseExplainabilityResultDto> BaseExplainabilityResult explainabilityResultFrom(T dto, Decision decision) {
        return explainerServiceHandlerRegistry.explainabilityResultFrom(dto, decision);
    }

    @Override
    protected TypeReference<BaseExplainabilityResultDto> getEventType() {
        return EXPLAINABILITY_RESULT_TYPE;
    }
}
