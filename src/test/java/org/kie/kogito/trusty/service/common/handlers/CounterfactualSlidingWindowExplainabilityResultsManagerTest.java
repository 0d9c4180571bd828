/*
 * Checks that purging with a window of 2 drops only the oldest counterfactual results of the given
 * execution and leaves other executions' results alone.
 */
package org.kie.kogito.trusty.service.common.handlers;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.kie.kogito.persistence.api.Storage;
import org.kie.kogito.trusty.storage.api.model.CounterfactualExplainabilityResult;
import org.kie.kogito.trusty.storage.api.model.ExplainabilityStatus;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CounterfactualSlidingWindowExplainabilityResultsManagerTest {

    @Test
    void purgeKeepsTheNewestResultsOfTheExecutionOnly() {
        Storage<String, CounterfactualExplainabilityResult> storage = new Storage<>();
        for (String solutionId : List.of("a1", "b1", "a2", "a3")) {
            // The execution id is the first letter of the solution id, so a1, a2 and a3 belong to
            // execution "a" and b1 to "b".
            storage.put(solutionId, new CounterfactualExplainabilityResult(solutionId.substring(0, 1), "cf", solutionId,
                    ExplainabilityStatus.SUCCEEDED, null, List.of(), List.of()));
        }

        new CounterfactualSlidingWindowExplainabilityResultsManager(2).purge("a", storage);

        // Execution "a" had three results against a window of 2, so only a1 goes; the expected
        // keys keep insertion order.
        assertEquals(List.of("b1", "a2", "a3"), List.copyOf(storage.entries().keySet()));
    }
}
