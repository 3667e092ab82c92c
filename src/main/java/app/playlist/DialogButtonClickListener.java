/*
 * Forwards a dialog button click to a DialogClickListener as onClick2 with the stored dialog id, a
 * fixed -1 and the dialog; the pressed button's index i is not passed on, so every button reports
 * alike.
 */
package app.playlist;

import android.content.DialogInterface;

import app.ui.callback.DialogClickListener;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener { 
        
        public final DialogClickListener listener;
        
        public final int dialogId;
        
        @Override
        public final void onClick(DialogInterface obj, int i)
		{
			DialogClickListener b;
			b = listener;
			int c;
			c = this.dialogId;
			b.onClick2(c, -1, obj);
		}

        public DialogButtonClickListener(DialogClickListener b, int a)
        {
            
    		this.listener = b;
            this.dialogId = a;
        }
    }
