/*
 * Whether an explainability run succeeded or failed; these are the only two states.
 */
package org.kie.kogito.trusty.storage.api.model;

public enum ExplainabilityStatus {
    SUCCEEDED,
    FAILED
}
