package permissions.dispatcher;

/**
 * Stand-in for PermissionsDispatcher's PermissionRequest (the served 4.x artifact is AndroidX-only
 * and lacks it): handed to a rationale, which either goes on with the request or cancels it.
 */
public interface PermissionRequest {
    void proceed();

    void cancel();
}
