/*
 * Trims stored counterfactual results so that each execution keeps only its last windowLength
 * entries, removing the oldest first. The window length is injected through the constructor from a
 * config property that defaults to 10.
 */
package org.kie.kogito.trusty.service.common.handlers;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.kie.kogito.persistence.api.Storage;
import org.kie.kogito.trusty.storage.api.model.CounterfactualExplainabilityResult;

/** Keeps the newest results of each execution, as many as the window length. */
@ApplicationScoped
public class CounterfactualSlidingWindowExplainabilityResultsManager implements ExplainabilityResultsManager<CounterfactualExplainabilityResult> {

    private int windowLength;

    CounterfactualSlidingWindowExplainabilityResultsManager() {
        // needed by the client proxy
    }

    @Inject
    public CounterfactualSlidingWindowExplainabilityResultsManager(
            @ConfigProperty(name = "trusty.explainability.counterfactual.results.window.length", defaultValue = "10") int windowLength) {
        this.windowLength = windowLength;
    }

    @Override
    public void purge(String executionId, Storage<String, CounterfactualExplainabilityResult> explainabilityResultStorage) {
        // entries() returns a snapshot in first-insertion order, so the ids are oldest first.
        // Removing from the storage afterwards does not touch this list.
        List<String> ids = explainabilityResultStorage.entries().entrySet().stream()
                .filter(entry -> executionId.equals(entry.getValue().executionId))
                .map(Map.Entry::getKey)
                .collect(Collectors.toList());
        // With 13 results and a window of 10, subList(0, 3) removes the three oldest. With 7
        // results, max keeps the end at 0 and nothing is removed. A window of 0 removes them all.
        ids.subList(0, Math.max(0, ids.size() - windowLength)).forEach(explainabilityResultStorage::remove);
    }
}
