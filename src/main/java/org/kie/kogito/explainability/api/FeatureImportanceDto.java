/*
 * A feature's name paired with its numeric importance score.
 */
package org.kie.kogito.explainability.api;

public class FeatureImportanceDto {

    public String featureName;

    public double featureScore;
}
