/*
 * An @Any annotation instance built on AnnotationLiteral, equal to any other @Any.
 */
package javax.enterprise.inject;

import javax.enterprise.util.AnnotationLiteral;

public class Any_Shared_AnnotationLiteral extends AnnotationLiteral<Any> implements Any {
}
