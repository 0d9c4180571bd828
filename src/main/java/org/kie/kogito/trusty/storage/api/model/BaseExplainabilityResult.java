/*
 * Holds the fields that every explainability result shares: the execution it explains, whether the
 * explanation succeeded or failed, and free-text details about that status.
 */
package org.kie.kogito.trusty.storage.api.model;

public abstract class BaseExplainabilityResult {

    public String executionId;

    public ExplainabilityStatus status;

    public String statusDetails;

    protected BaseExplainabilityResult(String executionId, ExplainabilityStatus status, String statusDetails) {
        this.executionId = executionId;
        this.status = status;
        this.statusDetails = statusDetails;
    }
}
