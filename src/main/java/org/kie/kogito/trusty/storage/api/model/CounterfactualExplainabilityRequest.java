/*
 * Describes a counterfactual search for one execution, identified by its own counterfactual id,
 * with the goal values to reach and the search domains to use.
 */
package org.kie.kogito.trusty.storage.api.model;

import java.util.List;

import org.kie.kogito.explainability.api.CounterfactualSearchDomainDto;
import org.kie.kogito.explainability.api.NamedTypedValueDto;

public class CounterfactualExplainabilityRequest {

    public String executionId;

    public String counterfactualId;

    public List<NamedTypedValueDto> goals;

    public List<CounterfactualSearchDomainDto> searchDomains;

    /**
     * The no-argument constructor leaves every field null.
     */
    public CounterfactualExplainabilityRequest() {
    }

    public CounterfactualExplainabilityRequest(String executionId, String counterfactualId, List<NamedTypedValueDto> goals,
            List<CounterfactualSearchDomainDto> searchDomains) {
        this.executionId = executionId;
        this.counterfactualId = counterfactualId;
        this.goals = goals;
        this.searchDomains = searchDomains;
    }
}
