/*
 * Routes explanation work to a handler. The injected handlers are copied into a list once. Each
 * operation picks the first handler whose supports or supportsDto accepts the runtime class of the
 * DTO or result, or the requested type. No match throws IllegalArgumentException naming the class,
 * which the REST layer answers as 404. If two handlers accepted the same class, the choice would
 * depend on the order in which the container's Instance yields them.
 */
package org.kie.kogito.trusty.service.common.handlers;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Instance;
import javax.inject.Inject;

import org.kie.kogito.explainability.api.BaseExplainabilityResultDto;
import org.kie.kogito.trusty.storage.api.model.BaseExplainabilityResult;
import org.kie.kogito.trusty.storage.api.model.Decision;

/** Hands each explainability result to the handler of its type. */
@ApplicationScoped
public class ExplainerServiceHandlerRegistry {

    /**
     * Filled once at construction.
     */
    private List<ExplainerServiceHandler<?, ?>> explainerServiceHandlers;

    ExplainerServiceHandlerRegistry() {
        // needed by the client proxy
    }

    @Inject
    public ExplainerServiceHandlerRegistry(@Any Instance<ExplainerServiceHandler<?, ?>> explainerServiceHandlers) {
        // @Any collects the handler beans of every qualifier.
        this.explainerServiceHandlers = explainerServiceHandlers.stream().collect(Collectors.toList());
    }

    public <R extends BaseExplainabilityResult, D extends BaseExplainabilityResultDto> R explainabilityResultFrom(D dto, Decision decision) {
        // Matching uses dto.getClass(), the runtime type, not the static D.
        ExplainerServiceHandler<R, D> handler = getLocal(h -> h.supportsDto(dto.getClass()), dto.getClass());
        return handler.explainabilityResultFrom(dto, decision);
    }

    public <R extends BaseExplainabilityResult> R getExplainabilityResultById(String executionId, Class<R> type) {
        ExplainerServiceHandler<R, ?> handler = getLocal(h -> h.supports(type), type);
        return handler.getExplainabilityResultById(executionId);
    }

    /**
     * The handler is chosen from result.getClass(), so a subclass result goes to a handler whose
     * supports accepts that subclass.
     */
    public <R extends BaseExplainabilityResult> void storeExplainabilityResult(String executionId, R result) {
        ExplainerServiceHandler<R, ?> handler = getLocal(h -> h.supports(result.getClass()), result.getClass());
        handler.storeExplainabilityResult(executionId, result);
    }

    /**
     * The cast to the caller's R and D is not checked at runtime; only the predicate ties the
     * chosen handler to the class.
     */
    @SuppressWarnings("unchecked")
    private <R extends BaseExplainabilityResult, D extends BaseExplainabilityResultDto> ExplainerServiceHandler<R, D> getLocal(
            Predicate<ExplainerServiceHandler<?, ?>> predicate, Class<?> type) {
        return (ExplainerServiceHandler<R, D>) explainerServiceHandlers.stream()
                .filter(predicate)
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Explainability type " + type.getName() + " is not supported."));
    }
}
