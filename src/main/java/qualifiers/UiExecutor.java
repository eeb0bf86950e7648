package qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Qualifies the host's Ui executor and the dispatcher built on it.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface UiExecutor {
}
