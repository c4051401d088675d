// Stand-in for PermissionsDispatcher's GrantableRequest: a call parked until its permission is answered.
package permissions.dispatcher;

public interface GrantableRequest {
    /** Asks for the permission again. */
    void proceed();

    /** Drops the parked call. */
    void cancel();

    /** Runs the parked call once the permission is granted. */
    void grant();
}
