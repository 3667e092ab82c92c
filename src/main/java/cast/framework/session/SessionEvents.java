package cast.framework.session;

/**
 * This final class declares no members and holds nothing.
 */
public final class SessionEvents {}
