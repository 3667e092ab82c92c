package app.request;

import a.c.a.e;
import a.c.a.j_2;
import a.c.a.k_2;
import a.c.a.p.h_2;
import a.c.a.p.m_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

@SuppressWarnings({"unchecked", "RestrictedApi", "SameReturnValue"})
public class AppRequestManager extends k_2
{
	public AppRequestManager(
		e glide,
		h_2 lifecycle,
		m_2 requestManagerTreeNode,
        Context context
		)
	{
		super(glide, lifecycle, requestManagerTreeNode, context);
	}
	
	@Override
	public void h(a.c.a.s.e requestOptions)
	{
		// Options that are not yet AppRequestOptions are copied into a new one. The parent
		// therefore only receives this subtype.
		if (!(requestOptions instanceof AppRequestOptions))
			requestOptions = new AppRequestOptions().D(requestOptions);
		
		super.h(requestOptions);
	}
	
	@Override
	public j_2 a(Class resourceClass)
	{
		// Every builder made here is an AppRequestBuilder, which the casts below rely on.
		return new AppRequestBuilder<>(b, this, resourceClass, c);
	}

	@Override
	public j_2 b()
	{
		// Bitmap requests also get k_2.a_5 applied through E_2.
		return (AppRequestBuilder<Bitmap>) a(Bitmap.class).E_2(k_2.a_5);
	}

	@Override
	public j_2 c()
	{
		return (AppRequestBuilder<Drawable>) a(Drawable.class);
	}
	
	@Override
	public j_2 e(String key)
	{
		j_2 builder = c();
		builder.L(key);
		return (AppRequestBuilder<Drawable>) builder;
	}
	
	// Does the same as e(String), but returns the typed builder so callers need no cast.
	public AppRequestBuilder<Drawable> loadFromString(String s)
	{
		j_2 builder = c();
		builder.L(s);
		return (AppRequestBuilder<Drawable>) builder;
	}

}
