package app.playlist;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import ralrorix.taala.android.R;

public final class DialogShowListener implements DialogInterface.OnShowListener { 
        
        public final i.b.c.g dialog;
        
        public final Context context;
        
        @Override
        public final void onShow(DialogInterface dialogInterface)
		{
			i.b.c.g gVar = dialog;
			Context context = this.context;
			o.n.c.f.f(gVar, "$dialog");
			o.n.c.f.f(context, "$context");
			// Runs once the dialog is shown. context must be an Activity, or the cast throws
			// ClassCastException and the colour is not set.
			gVar
				.d(-2)
				.setTextColor(((Activity) context)
					.getResources()
					.getColor(R.color.text_secondary));
		}

        public DialogShowListener(i.b.c.g gVar, Context context)
        {
       
            dialog = gVar;
            this.context = context;
        }
    }
