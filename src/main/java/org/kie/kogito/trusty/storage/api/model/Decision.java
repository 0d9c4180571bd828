/*
 * Records one decision execution: its id, when it ran, whether it succeeded, which model it ran,
 * and its inputs and outcomes.
 */
package org.kie.kogito.trusty.storage.api.model;

import java.util.List;

import org.kie.kogito.explainability.api.NamedTypedValueDto;

public class Decision {

    public String executionId;

    /** Epoch milliseconds. */
    public long executionTimestamp;

    /**
     * TraceEventConsumer sets this to true only when every outcome has status SUCCEEDED, including
     * when there are no outcomes.
     */
    public boolean hasSucceeded;

    public String executedModelName;

    public String executedModelNamespace;

    public List<NamedTypedValueDto> inputs;

    public List<DecisionOutcome> outcomes;

    /**
     * Leaves the references null and the timestamp 0, which ExecutionHeaderResponse renders as
     * "1970-01-01T00:00Z".
     */
    public Decision() {
    }

    public Decision(String executionId, long executionTimestamp, boolean hasSucceeded, String executedModelName,
            String executedModelNamespace, List<NamedTypedValueDto> inputs, List<DecisionOutcome> outcomes) {
        this.executionId = executionId;
        this.executionTimestamp = executionTimestamp;
        this.hasSucceeded = hasSucceeded;
        this.executedModelName = executedModelName;
        this.executedModelNamespace = executedModelNamespace;
        this.inputs = inputs;
        this.outcomes = outcomes;
    }
}
