package org.kie.kogito.trusty.service.common;

import java.time.OffsetDateTime;
import java.util.List;

import org.kie.kogito.explainability.api.CounterfactualSearchDomainDto;
import org.kie.kogito.explainability.api.NamedTypedValueDto;
import org.kie.kogito.trusty.storage.api.model.BaseExplainabilityResult;
import org.kie.kogito.trusty.storage.api.model.CounterfactualExplainabilityRequest;
import org.kie.kogito.trusty.storage.api.model.CounterfactualExplainabilityResult;
import org.kie.kogito.trusty.storage.api.model.Decision;

/** Stores decisions, models and explanations; lookups of unknown ids throw {@link IllegalArgumentException}. */
public interface TrustyService {

    /** The decisions executed in [from, to] (either may be null) whose execution id starts with the prefix, newest first. */
    List<Decision> getExecutionHeaders(OffsetDateTime from, OffsetDateTime to, String prefix);

    /** Stores the decision and, when explainability is enabled, requests its LIME explanation. */
    void processDecision(String executionId, Decision decision);

    void storeDecision(String executionId, Decision decision);

    Decision getDecisionById(String executionId);

    void storeModel(String modelName, String modelNamespace, String definition);

    String getModelById(String modelName, String modelNamespace);

    void storeExplainabilityResult(String executionId, BaseExplainabilityResult result);

    <T extends BaseExplainabilityResult> T getExplainabilityResultById(String executionId, Class<T> type);

    /** Stores and publishes a counterfactual request for the decision. */
    CounterfactualExplainabilityRequest requestCounterfactuals(String executionId, List<NamedTypedValueDto> goals,
            List<CounterfactualSearchDomainDto> searchDomains);

    List<CounterfactualExplainabilityRequest> getCounterfactualRequests(String executionId);

    CounterfactualExplainabilityRequest getCounterfactualRequest(String executionId, String counterfactualId);

    List<CounterfactualExplainabilityResult> getCounterfactualResults(String executionId, String counterfactualId);
}
