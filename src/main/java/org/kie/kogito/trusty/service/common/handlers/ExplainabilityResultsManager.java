/*
 * Contract for removing the stored explainability results of one result type, given an execution
 * id and the storage that holds them.
 */
package org.kie.kogito.trusty.service.common.handlers;

import org.kie.kogito.persistence.api.Storage;
import org.kie.kogito.trusty.storage.api.model.BaseExplainabilityResult;

public interface ExplainabilityResultsManager<R extends BaseExplainabilityResult> {

    void purge(String executionId, Storage<String, R> explainabilityResultStorage);
}
