/*
 * Receives model events on the "kogito-tracing-model" channel and stores each model's definition
 * through TrustyService under its name and namespace. handleMessage only binds the channel and
 * defers to the base consumer, getEventType names ModelEvent as the payload type, and
 * internalHandleCloudEvent does the storing.
 */
package org.kie.kogito.trusty.service.common.messaging.incoming;

import java.util.concurrent.CompletionStage;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.eclipse.microprofile.reactive.messaging.Incoming;
import org.eclipse.microprofile.reactive.messaging.Message;
import org.kie.kogito.tracing.decision.event.model.ModelEvent;
import org.kie.kogito.trusty.service.common.TrustyService;
import org.kie.kogito.trusty.service.common.messaging.BaseEventConsumer;
import org.kie.kogito.trusty.storage.api.StorageExceptionsProvider;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.cloudevents.CloudEvent;

/** Stores the models that decision services publish. */
@ApplicationScoped
public class ModelEventConsumer extends BaseEventConsumer<ModelEvent> {

    /**
     * A shared type token, so the generic ModelEvent type survives erasure.
     */
    private static final TypeReference<ModelEvent> MODEL_EVENT_TYPE = new TypeReference<>() {
    };

    ModelEventConsumer() {
        // needed by the client proxy
    }

    @Inject
    public ModelEventConsumer(TrustyService service, ObjectMapper mapper, StorageExceptionsProvider storageExceptionsProvider) {
        super(service, mapper, storageExceptionsProvider);
    }

    @Override
    @Incoming("kogito-tracing-model")
    public CompletionStage<Void> handleMessage(Message<String> message) {
        return super.handleMessage(message);
    }

    @Override
    protected void internalHandleCloudEvent(CloudEvent cloudEvent, ModelEvent payload) {
        // The CloudEvent itself is not read; only the payload's name, namespace and definition are
        // passed on.
        service.storeModel(payload.name, payload.namespace, payload.definition);
    }

    @Override
    protected TypeReference<ModelEvent> getEventType() {
        return MODEL_EVENT_TYPE;
    }
}
