/*
 * Declares an empty final class with no fields or methods.
 */
package cast.framework.session;

public final class CastUtils {}
