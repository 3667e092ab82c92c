/*
 * Screen offering sign-in choices. Each of the four buttons forwards its click to the host
 * activity through FragmentCallbacks.onFragmentViewCreated, passing this fragment, the clicked
 * view and an empty Bundle, so the host tells the choices apart by view id. onAttach requires the
 * host to implement that interface, and onDestroyView drops the reference. As soon as the view is
 * created, the Google button is clicked in code.
 */
package app.album;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ralrorix.taala.android.R;

import app.util.AppStrings;
import app.ui.callback.FragmentCallbacks;

public class SignInOptionsFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = SignInOptionsFragment.class.getSimpleName();
    public FragmentCallbacks listener;
    public View rootView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Clears the host reference once the view is gone.
            this.listener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.btn_open_sign_in).setOnClickListener(this);
        view.findViewById(R.id.btn_open_sign_up).setOnClickListener(this);
        view.findViewById(R.id.google_login_btn).setOnClickListener(this);
        view.findViewById(R.id.facebook_login_btn).setOnClickListener(this);
        // performClick calls onClick at once. This works because rootView was set in onCreateView
        // and listener in onAttach, both of which run before onViewCreated.
        this.rootView.findViewById(R.id.google_login_btn).performClick();
        String str = TAG;
        AppStrings.logEvent(new StringBuilder().append("FE_"), str, "PAGE_VISIT");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentCallbacks) {
            this.listener = (FragmentCallbacks) context;
            return;
        }
        // Attaching to a host without FragmentCallbacks fails right away rather than on the first
        // click.
        throw new RuntimeException(context.toString() + " must implement SignInActivityInterface");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_registration_home, container, false);
        this.rootView = inflate;
        return inflate;
    }

    @Override
    public void onClick(View v) {
        // All four buttons make the same call; which view was passed is the only difference the
        // host sees.
        switch (v.getId()) {
            case R.id.btn_open_sign_in:
                this.listener.onFragmentViewCreated(this, v, new Bundle());
                return;
            case R.id.btn_open_sign_up:
                this.listener.onFragmentViewCreated(this, v, new Bundle());
                return;
            case R.id.facebook_login_btn:
                this.listener.onFragmentViewCreated(this, v, new Bundle());
                return;
            case R.id.google_login_btn:
                this.listener.onFragmentViewCreated(this, v, new Bundle());
                return;
            default:
                // Clicks from any other view are ignored.
                return;
        }
    }
}
