/*
 * Request for counterfactuals on one execution, identified further by counterfactualId, with goal
 * values, search domains and input values. The execution id is passed to the base class.
 */
package org.kie.kogito.explainability.api;

import java.util.List;

public class CounterfactualExplainabilityRequestDto extends BaseExplainabilityRequestDto {

    public String counterfactualId;

    public List<NamedTypedValueDto> goals;

    public List<CounterfactualSearchDomainDto> searchDomains;

    public List<NamedTypedValueDto> inputs;

    /**
     * The three lists are stored as passed, without copying.
     */
    public CounterfactualExplainabilityRequestDto(String executionId, String counterfactualId, List<NamedTypedValueDto> goals,
            List<CounterfactualSearchDomainDto> searchDomains, List<NamedTypedValueDto> inputs) {
        super(executionId);
        this.counterfactualId = counterfactualId;
        this.goals = goals;
        this.searchDomains = searchDomains;
        this.inputs = inputs;
    }
}
