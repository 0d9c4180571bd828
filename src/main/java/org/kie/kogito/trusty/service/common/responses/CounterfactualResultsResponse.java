/*
 * Pairs a counterfactual request with its solutions by copying the request's fields into this
 * subclass and adding the solutions list.
 */
package org.kie.kogito.trusty.service.common.responses;

import java.util.List;

import org.kie.kogito.trusty.storage.api.model.CounterfactualExplainabilityRequest;
import org.kie.kogito.trusty.storage.api.model.CounterfactualExplainabilityResult;

/** A counterfactual request with the solutions found for it. */
public class CounterfactualResultsResponse extends CounterfactualExplainabilityRequest {

    public List<CounterfactualExplainabilityResult> solutions;

    public CounterfactualResultsResponse(CounterfactualExplainabilityRequest request, List<CounterfactualExplainabilityResult> solutions) {
        // All four request fields are copied by reference, so the response shares the request's
        // goal and search-domain lists rather than copies of them.
        super(request.executionId, request.counterfactualId, request.goals, request.searchDomains);
        this.solutions = solutions;
    }
}
