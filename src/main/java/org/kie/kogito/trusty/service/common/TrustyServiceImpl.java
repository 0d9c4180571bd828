/*
 * Keeps decisions, model definitions and counterfactual requests in the maps of
 * TrustyStorageService and answers lookups over them. A missing entry becomes an
 * IllegalArgumentException through found. processDecision stores a decision and, when
 * explainability is enabled, sends a LIME request built from its inputs and outcomes.
 * requestCounterfactuals stores a request under a fresh random id, then sends a counterfactual
 * request event that carries the decision's inputs. Explainability results are passed to
 * ExplainerServiceHandlerRegistry, which picks a handler by result type. Lookups of counterfactual
 * requests and results first check that the execution, or the request belonging to it, exists, so
 * an unknown id fails rather than giving an empty list.
 */
package org.kie.kogito.trusty.service.common;

import java.time.OffsetDateTime;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.kie.kogito.explainability.api.CounterfactualExplainabilityRequestDto;
import org.kie.kogito.explainability.api.CounterfactualSearchDomainDto;
import org.kie.kogito.explainability.api.LIMEExplainabilityRequestDto;
import org.kie.kogito.explainability.api.NamedTypedValueDto;
import org.kie.kogito.trusty.service.common.handlers.ExplainerServiceHandlerRegistry;
import org.kie.kogito.trusty.service.common.messaging.outgoing.ExplainabilityRequestProducer;
import org.kie.kogito.trusty.storage.api.model.BaseExplainabilityResult;
import org.kie.kogito.trusty.storage.api.model.CounterfactualExplainabilityRequest;
import org.kie.kogito.trusty.storage.api.model.CounterfactualExplainabilityResult;
import org.kie.kogito.trusty.storage.api.model.Decision;
import org.kie.kogito.trusty.storage.common.TrustyStorageService;

@ApplicationScoped
public class TrustyServiceImpl implements TrustyService {

    /**
     * Read from trusty.explainability.enabled at construction; when false, processDecision stores
     * decisions but sends no LIME request.
     */
    private boolean isExplainabilityEnabled;

    private ExplainabilityRequestProducer explainabilityRequestProducer;

    private TrustyStorageService storageService;

    private ExplainerServiceHandlerRegistry explainerServiceHandlerRegistry;

    /**
     * Leaves the flag false and the three collaborators null.
     */
    TrustyServiceImpl() {
        // needed by the client proxy
    }

    /**
     * The flag comes from configuration and the three collaborators are container beans.
     */
    @Inject
    public TrustyServiceImpl(@ConfigProperty(name = "trusty.explainability.enabled") Boolean isExplainabilityEnabled,
            ExplainabilityRequestProducer explainabilityRequestProducer,
            TrustyStorageService storageService,
            ExplainerServiceHandlerRegistry explainerServiceHandlerRegistry) {
        this.isExplainabilityEnabled = isExplainabilityEnabled;
        this.explainabilityRequestProducer = explainabilityRequestProducer;
        this.storageService = storageService;
        this.explainerServiceHandlerRegistry = explainerServiceHandlerRegistry;
    }

    /**
     * Scans every stored decision and keeps those whose execution id starts with prefix; an empty
     * prefix keeps all, and a null prefix would throw in startsWith. Each bound is compared
     * inclusively in epoch milliseconds and is skipped when null, so a decision stamped exactly at
     * from's millisecond is kept. The result is ordered newest first by executionTimestamp.
     */
    @Override
    public List<Decision> getExecutionHeaders(OffsetDateTime from, OffsetDateTime to, String prefix) {
        return storageService.getDecisionsStorage().values().stream()
                .filter(decision -> decision.executionId.startsWith(prefix))
                .filter(decision -> from == null || decision.executionTimestamp >= from.toInstant().toEpochMilli())
                .filter(decision -> to == null || decision.executionTimestamp <= to.toInstant().toEpochMilli())
                .sorted(Comparator.comparingLong((Decision decision) -> decision.executionTimestamp).reversed())
                .collect(Collectors.toList());
    }

    /**
     * The decision is stored before any event is built, so it stays readable even if sending
     * fails. Outcomes become name/result pairs for the LIME request, and a request goes out on
     * every call, including a repeat for the same execution id.
     */
    @Override
    public void processDecision(String executionId, Decision decision) {
        storeDecision(executionId, decision);
        if (isExplainabilityEnabled) {
            List<NamedTypedValueDto> outputs = decision.outcomes.stream()
                    .map(outcome -> new NamedTypedValueDto(outcome.outcomeName, outcome.outcomeResult))
                    .collect(Collectors.toList());
            explainabilityRequestProducer.sendEvent(new LIMEExplainabilityRequestDto(executionId, decision.inputs, outputs));
        }
    }

    @Override
    public void storeDecision(String executionId, Decision decision) {
        storageService.getDecisionsStorage().put(executionId, decision);
    }

    /**
     * An absent execution throws "Execution <id> does not exist.", which DecisionsApiV1.respond
     * turns into a 404.
     */
    @Override
    public Decision getDecisionById(String executionId) {
        return found(storageService.getDecisionsStorage().get(executionId), "Execution " + executionId);
    }

    /**
     * Models are keyed by the id that TrustyStorageService.modelId derives from name and
     * namespace, so storeModel and getModelById must be given the same pair.
     */
    @Override
    public void storeModel(String modelName, String modelNamespace, String definition) {
        storageService.getModelStorage().put(TrustyStorageService.modelId(modelName, modelNamespace), definition);
    }

    @Override
    public String getModelById(String modelName, String modelNamespace) {
        String modelId = TrustyStorageService.modelId(modelName, modelNamespace);
        return found(storageService.getModelStorage().get(modelId), "Model " + modelId);
    }

    /**
     * The registry picks the handler from the runtime class of result and throws
     * IllegalArgumentException if no handler supports it.
     */
    @Override
    public void storeExplainabilityResult(String executionId, BaseExplainabilityResult result) {
        explainerServiceHandlerRegistry.storeExplainabilityResult(executionId, result);
    }

    /**
     * The handler is chosen by type, and the id is passed on unchanged for that handler to
     * interpret.
     */
    @Override
    public <T extends BaseExplainabilityResult> T getExplainabilityResultById(String executionId, Class<T> type) {
        return explainerServiceHandlerRegistry.getExplainabilityResultById(executionId, type);
    }

    /**
     * getDecisionById runs first, so an unknown execution throws before anything is stored or
     * sent. The request is stored under a random UUID string before the event goes out, and the
     * event carries the decision's stored inputs next to the goals and search domains.
     */
    @Override
    public CounterfactualExplainabilityRequest requestCounterfactuals(String executionId, List<NamedTypedValueDto> goals,
            List<CounterfactualSearchDomainDto> searchDomains) {
        Decision decision = getDecisionById(executionId);
        CounterfactualExplainabilityRequest request = new CounterfactualExplainabilityRequest(executionId, UUID.randomUUID().toString(), goals, searchDomains);
        storageService.getCounterfactualRequestStorage().put(request.counterfactualId, request);
        explainabilityRequestProducer.sendEvent(
                new CounterfactualExplainabilityRequestDto(executionId, request.counterfactualId, goals, searchDomains, decision.inputs));
        return request;
    }

    /**
     * The result of getDecisionById is discarded; the call only makes an unknown execution throw
     * "does not exist" instead of returning an empty list. All stored requests are then scanned
     * for a matching execution id.
     */
    @Override
    public List<CounterfactualExplainabilityRequest> getCounterfactualRequests(String executionId) {
        getDecisionById(executionId);
        return storageService.getCounterfactualRequestStorage().values().stream()
                .filter(request -> executionId.equals(request.executionId))
                .collect(Collectors.toList());
    }

    /**
     * A request found under counterfactualId but belonging to another execution is reported with
     * the same "does not exist" message as an unknown id.
     */
    @Override
    public CounterfactualExplainabilityRequest getCounterfactualRequest(String executionId, String counterfactualId) {
        CounterfactualExplainabilityRequest request = storageService.getCounterfactualRequestStorage().get(counterfactualId);
        return found(request == null || !executionId.equals(request.executionId) ? null : request, "Counterfactual " + counterfactualId);
    }

    /**
     * getCounterfactualRequest checks that the pair exists. Results are then matched by
     * counterfactualId alone, scanning every stored result.
     */
    @Override
    public List<CounterfactualExplainabilityResult> getCounterfactualResults(String executionId, String counterfactualId) {
        getCounterfactualRequest(executionId, counterfactualId);
        return storageService.getCounterfactualResultStorage().values().stream()
                .filter(result -> counterfactualId.equals(result.counterfactualId))
                .collect(Collectors.toList());
    }

    /**
     * Returns value unchanged, or throws IllegalArgumentException reading "<what> does not exist."
     * when it is null.
     */
    private static <T> T found(T value, String what) {
        if (value == null) {
            throw new IllegalArgumentException(what + " does not exist.");
        }
        return value;
    }
}
