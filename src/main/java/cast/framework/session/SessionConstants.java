package cast.framework.session;

/**
 * This is a final class with no members, and it carries no state.
 */
public final class SessionConstants {}
