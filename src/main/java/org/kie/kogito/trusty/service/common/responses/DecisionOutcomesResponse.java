/*
 * Groups an execution header with that execution's decision outcomes, keeping both references as
 * given.
 */
package org.kie.kogito.trusty.service.common.responses;

import java.util.List;

import org.kie.kogito.trusty.storage.api.model.DecisionOutcome;

public class DecisionOutcomesResponse {

    public ExecutionHeaderResponse header;

    public List<DecisionOutcome> outcomes;

    public DecisionOutcomesResponse(ExecutionHeaderResponse header, List<DecisionOutcome> outcomes) {
        this.header = header;
        this.outcomes = outcomes;
    }
}
