package org.kie.kogito.tracing.decision.event.model;

public class ModelEvent {

    public String name;

    public String namespace;

    /** The model's definition (DMN XML). */
    public String definition;
}
