/*
 * Feature importances for one outcome, identified by id and name.
 */
package org.kie.kogito.explainability.api;

import java.util.List;

public class SaliencyDto {

    public String outcomeId;

    public String outcomeName;

    public List<FeatureImportanceDto> featureImportance;
}
