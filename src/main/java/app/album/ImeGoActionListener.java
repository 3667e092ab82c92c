/*
 * Editor action listener that calls SignInFragment.attemptSignIn when the keyboard's go action
 * fires.
 */
package app.album;

import android.view.KeyEvent;
import android.widget.TextView;

public final class ImeGoActionListener implements TextView.OnEditorActionListener {
    public final SignInFragment fragment;

    public ImeGoActionListener(SignInFragment signInFragment) {
        this.fragment = signInFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        SignInFragment signInFragment = this.fragment;
        // 2 is the IME "go" action
        if (i != 2) {
            // Other actions are still reported as handled, so the keyboard does not apply its
            // default behaviour to them.
            return true;
        }
        signInFragment.attemptSignIn();
        return true;
    }
}
