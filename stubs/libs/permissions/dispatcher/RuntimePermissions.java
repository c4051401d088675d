// Stand-in for PermissionsDispatcher's @RuntimePermissions: marks a class whose ...PermissionsDispatcher
// companion (written by hand in this project) asks for its permissions.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RuntimePermissions {
}
