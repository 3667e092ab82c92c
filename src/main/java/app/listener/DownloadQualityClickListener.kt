/*
 * Opens a bottom sheet for picking download quality when the user is premium. Otherwise it sends
 * the user to buy premium or to sign in. The sheet's three checkboxes are set from the quality
 * stored in UserPrefs, and the Continue button's enabled state and colours follow from whether a
 * quality is stored. Row taps, checkbox changes and the Continue button are each handed to
 * separate listeners, which receive the checkboxes, the activity and the button.
 */
package app.listener

import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.playlist.ActivityNavigator
import app.playlist.DownloadQualityClickListener as DownloadQualityContinueListener
import app.playlist.FirstOptionClickListener
import app.playlist.ModeCheckBoxClickListener
import app.playlist.ModeCheckedChangeListener
import app.playlist.SecondOptionClickListener
import app.playlist.ThemeDialogListener
import app.playlist.ThirdOptionCheckListener
import app.playlist.UserPrefs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.json.JSONObject
import ralrorix.taala.android.R
import ralrorix.taala.android.activity.ProfileActivity

class DownloadQualityClickListener(val activity: ProfileActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = activity
        val requestBody = JSONObject()
        val isSubscribed = UserPrefs.isPremiumState
        if (isSubscribed) {
            val view = LayoutInflater.from(activity).inflate(R.layout.bottom_sheet_download_quality, null)
            val bottomSheetDialog = BottomSheetDialog(activity, 0)
            bottomSheetDialog.setContentView(view)
            // Back presses and outside taps cannot close the sheet; of the listeners set here,
            // only the Continue listener is given the dialog.
            bottomSheetDialog.setCancelable(false)
            // Avoids showing a dialog on an activity whose window is being torn down; the views
            // below are still wired up either way.
            if (!activity.isFinishing) {
                bottomSheetDialog.show()
            }

            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)

            // The sheet is sized to three quarters of the screen height
            val screenHeight: Int = displayMetrics.heightPixels
            // Integer division drops the remainder first: a 1920-pixel screen gives 1920 - 480 =
            // 1440, and 1922 gives 1922 - 480 = 1442.
            val y = screenHeight - screenHeight / 4
            val rootView = view.findViewById<View>(R.id.root_view)
            val cbRegular = rootView.findViewById<CheckBox>(R.id.cb_regular)
            val cbMedium = rootView.findViewById<CheckBox>(R.id.cb_medium)
            val cbHigh = rootView.findViewById<CheckBox>(R.id.cb_high)
            val btnContinue = rootView.findViewById<TextView>(R.id.btn_continue)
            rootView.findViewById<View>(R.id.lay_regular).setOnClickListener(FirstOptionClickListener(cbRegular, cbMedium, cbHigh, activity, btnContinue))

            rootView.findViewById<View>(R.id.lay_medium).setOnClickListener(SecondOptionClickListener(cbRegular, cbMedium, cbHigh, activity, btnContinue))

            rootView.findViewById<View>(R.id.lay_high).setOnClickListener(ModeCheckBoxClickListener(cbRegular, cbMedium, cbHigh, activity, btnContinue))

            // The inflated root sits inside the dialog's sheet container; BottomSheetBehavior.from
            // needs that container and throws if it has no bottom sheet behavior. Giving the peek
            // height and the root height the same value opens the sheet at its full size.
            val bottomSheetInternal = rootView.parent as View
            BottomSheetBehavior.from(bottomSheetInternal).peekHeight = y.toFloat().toInt()
            rootView.layoutParams.height = y.toFloat().toInt()
            btnContinue.setOnClickListener(DownloadQualityContinueListener(activity, bottomSheetDialog))

            // Stored values 1, 2 and 3 check exactly one box; any other value clears all three and
            // rewrites the stored value to 0, which the next step treats as no choice, so a stored
            // 5 becomes 0 and leaves Continue disabled.
            when (UserPrefs.downloadQuality) {
                1 -> {
                    cbRegular.isChecked = true
                    cbMedium.isChecked = false
                    cbHigh.isChecked = false
                }
                2 -> {
                    cbRegular.isChecked = false
                    cbMedium.isChecked = true
                    cbHigh.isChecked = false
                }
                3 -> {
                    cbRegular.isChecked = false
                    cbMedium.isChecked = false
                    cbHigh.isChecked = true
                }
                else -> {
                    cbRegular.isChecked = false
                    cbMedium.isChecked = false
                    cbHigh.isChecked = false
                    UserPrefs.downloadQuality = 0
                }
            }

            // Continue stays disabled until a quality has been chosen
            val textColor = if (UserPrefs.downloadQuality == 0) {
                btnContinue.isEnabled = false
                btnContinue.setBackgroundResource(R.drawable.shape_card_list_separator_fill)
                // The theme-aware getColor overload exists from API 23; older devices fall back to
                // the single-argument form.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    activity.resources.getColor(R.color.text_secondary)
                } else {
                    activity.resources.getColor(R.color.text_secondary, activity.theme)
                }
            } else {
                btnContinue.isEnabled = true
                btnContinue.setBackgroundResource(R.drawable.shape_card_btn_bg_fill)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    activity.resources.getColor(R.color.white)
                } else {
                    activity.resources.getColor(R.color.white, activity.theme)
                }
            }
            btnContinue.setTextColor(textColor)

            // These are attached only after the restore above, so setting the initial checked
            // state does not fire them; each listener receives the two other boxes.
            cbRegular.setOnCheckedChangeListener(ModeCheckedChangeListener(cbMedium, cbHigh, activity, btnContinue))
            cbMedium.setOnCheckedChangeListener(ThemeDialogListener(cbRegular, cbHigh, activity, btnContinue))
            cbHigh.setOnCheckedChangeListener(ThirdOptionCheckListener(cbMedium, cbRegular, activity, btnContinue))
        } else if (UserPrefs.hasRguid()) {
            ActivityNavigator.startPremiumPurchaseForResult(activity, "Song download")
        } else {
            ActivityNavigator.startSignInWithAction(
                activity,
                null,
                2
            )
        }
    }

}
