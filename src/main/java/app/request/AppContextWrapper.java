/*
 * A ContextWrapper that adds nothing of its own; every call goes to the base context.
 */
package app.request;

import android.content.Context;
import android.content.ContextWrapper;

public class AppContextWrapper extends ContextWrapper
{
	
	public AppContextWrapper(Context base)
	{
		super(base);
	}
}
