/*
 * Keeps a group of check boxes exclusive: when the watched box turns on, the two stored boxes are
 * unchecked.
 */
package app.playlist;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public final class MutualCheckListener implements CompoundButton.OnCheckedChangeListener { 
        
        public final CheckBox firstCheckBox;
        
        public final CheckBox secondCheckBox;
        
        @Override
        public final void onCheckedChanged(CompoundButton v, boolean isChecked)
		{
			CheckBox checkBox1;
			checkBox1 = firstCheckBox;
			CheckBox checkBox2;
			checkBox2 = secondCheckBox;

			if (isChecked)
			{
				checkBox1.setChecked(false);
				checkBox2.setChecked(false);
			}
			// Runs on every change, checked or unchecked, so the theme preference is reset to
			// "default" either way.
			UserPrefs.setThemePref("default");
		}

        public MutualCheckListener(CheckBox checkBox1, CheckBox checkBox2)
        {
          
            firstCheckBox = checkBox1;
            secondCheckBox = checkBox2;
        }
    }
