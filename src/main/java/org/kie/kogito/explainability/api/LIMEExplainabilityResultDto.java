/*
 * LIME result, read and written with type "lime", holding saliencies.
 */
package org.kie.kogito.explainability.api;

import java.util.List;

public class LIMEExplainabilityResultDto extends BaseExplainabilityResultDto {

    public List<SaliencyDto> saliencies;
}
