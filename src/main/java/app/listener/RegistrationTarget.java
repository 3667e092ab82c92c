package app.listener;

/**
 * Only carries the sign-in host, callback and tag. It has no behaviour of its own.
 */
public final class RegistrationTarget implements a.e.v.d {
    public final a.e.o0.v callback;
    public final SignInCallback host;
    public final String tag;

    public RegistrationTarget(SignInCallback host, a.e.o0.v callback, String tag) {
        this.host = host;
        this.callback = callback;
        this.tag = tag;
    }
}
