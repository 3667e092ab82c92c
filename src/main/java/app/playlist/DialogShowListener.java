/*
 * Recolors the negative button of an AlertDialog to text_secondary once the dialog is shown. The
 * work waits for onShow because an AlertDialog creates its buttons only when shown, so getButton
 * would return null earlier.
 */
package app.playlist;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import ralrorix.taala.android.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AlertDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener { 
        
        public final AlertDialog dialog;
        
        public final Context context;
        
        @Override
        public final void onShow(DialogInterface dialogInterface)
		{
			AlertDialog gVar = dialog;
			Context context = this.context;
			Intrinsics.checkNotNullParameter(gVar, "$dialog");
			Intrinsics.checkNotNullParameter(context, "$context");
			// -2 is DialogInterface.BUTTON_NEGATIVE; the cast needs the stored context to be an
			// Activity, or it throws ClassCastException.
			gVar
				.getButton(-2)
				.setTextColor(((Activity) context)
					.getResources()
					.getColor(R.color.text_secondary));
		}

        public DialogShowListener(AlertDialog gVar, Context context)
        {
       
            dialog = gVar;
            this.context = context;
        }
    }
