/*
 * Owns five separate key-value stores, for decisions, model definitions, LIME results,
 * counterfactual requests and counterfactual results. Each store is created once with the service
 * and exposed by its getter. Callers read and write the returned Storage objects directly, so
 * every user of the singleton sees the same data. modelId builds the key format for model
 * definitions.
 */
package org.kie.kogito.trusty.storage.common;

import javax.inject.Singleton;

import org.kie.kogito.persistence.api.Storage;
import org.kie.kogito.trusty.storage.api.model.CounterfactualExplainabilityRequest;
import org.kie.kogito.trusty.storage.api.model.CounterfactualExplainabilityResult;
import org.kie.kogito.trusty.storage.api.model.Decision;
import org.kie.kogito.trusty.storage.api.model.LIMEExplainabilityResult;

/**
 * Singleton scope means there is one service, so its stores are shared for as long as that
 * instance lives.
 */
@Singleton
public class TrustyStorageService {

    private final Storage<String, Decision> decisionsStorage = new Storage<>();

    private final Storage<String, String> modelStorage = new Storage<>();

    private final Storage<String, LIMEExplainabilityResult> limeResultStorage = new Storage<>();

    private final Storage<String, CounterfactualExplainabilityRequest> counterfactualRequestStorage = new Storage<>();

    private final Storage<String, CounterfactualExplainabilityResult> counterfactualResultStorage = new Storage<>();

    /** Decisions by execution id. */
    public Storage<String, Decision> getDecisionsStorage() {
        return decisionsStorage;
    }

    /** Model definitions by model id (see {@link #modelId}). */
    public Storage<String, String> getModelStorage() {
        return modelStorage;
    }

    /** LIME results by execution id. */
    public Storage<String, LIMEExplainabilityResult> getLIMEResultStorage() {
        return limeResultStorage;
    }

    /** Counterfactual requests by counterfactual id. */
    public Storage<String, CounterfactualExplainabilityRequest> getCounterfactualRequestStorage() {
        return counterfactualRequestStorage;
    }

    /** Counterfactual results by solution id. */
    public Storage<String, CounterfactualExplainabilityResult> getCounterfactualResultStorage() {
        return counterfactualResultStorage;
    }

    public static String modelId(String modelName, String modelNamespace) {
        // The namespace comes first, joined to the name by a colon: name "loan" in namespace
        // "bank" gives "bank:loan". A null part appears as the text "null".
        return modelNamespace + ":" + modelName;
    }
}
