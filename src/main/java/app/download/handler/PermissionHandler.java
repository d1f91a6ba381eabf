/*
 * Declares an empty public interface with no methods or constants.
 */
package app.download.handler;

public interface PermissionHandler {
}
