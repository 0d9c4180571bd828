/*
 * One solution of a counterfactual search. It links the execution, counterfactual and solution ids
 * to the inputs and outputs of that solution, and adds the shared status fields.
 */
package org.kie.kogito.trusty.storage.api.model;

import java.util.List;

import org.kie.kogito.explainability.api.NamedTypedValueDto;

public class CounterfactualExplainabilityResult extends BaseExplainabilityResult {

    public String counterfactualId;

    public String solutionId;

    public List<NamedTypedValueDto> inputs;

    public List<NamedTypedValueDto> outputs;

    public CounterfactualExplainabilityResult(String executionId, String counterfactualId, String solutionId, ExplainabilityStatus status,
            String statusDetails, List<NamedTypedValueDto> inputs, List<NamedTypedValueDto> outputs) {
        super(executionId, status, statusDetails);
        this.counterfactualId = counterfactualId;
        this.solutionId = solutionId;
        this.inputs = inputs;
        this.outputs = outputs;
    }
}
