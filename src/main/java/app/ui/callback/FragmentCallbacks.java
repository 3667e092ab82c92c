/*
 * Callbacks for fragment view creation, a change of two boolean values, a tagged JSON response
 * with its params and data, and an image request for a UserDetail.
 */
package app.ui.callback;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import app.music.model.UserDetail;

public interface FragmentCallbacks {

    void onFragmentViewCreated(Fragment fragment, View view, Bundle savedInstanceState);

    void onStateChanged(boolean status,boolean info);

    void onResponse(String tag, JSONObject t_params, JSONObject data);

    void onImageRequest(UserDetail userDetail);
}
