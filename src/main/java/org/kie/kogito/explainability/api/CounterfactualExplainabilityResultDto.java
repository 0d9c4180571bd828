/*
 * One counterfactual solution, matched to its request by counterfactualId, serialized with type
 * "counterfactual".
 */
package org.kie.kogito.explainability.api;

import java.util.List;

public class CounterfactualExplainabilityResultDto extends BaseExplainabilityResultDto {

    public String counterfactualId;

    public String solutionId;

    public List<NamedTypedValueDto> inputs;

    public List<NamedTypedValueDto> outputs;
}
