/*
 * Glide request manager that hands out AppRequestBuilder instances and keeps its default options
 * as AppRequestOptions, so the builders and options returned to the app carry the app types.
 */
package app.request;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

@SuppressWarnings({"unchecked", "RestrictedApi", "SameReturnValue"})
public class AppRequestManager extends RequestManager
{
	public AppRequestManager(
		Glide glide,
		Lifecycle lifecycle,
		RequestManagerTreeNode requestManagerTreeNode,
        Context context
		)
	{
		super(glide, lifecycle, requestManagerTreeNode, context);
	}
	
	@Override
	protected void setRequestOptions(RequestOptions requestOptions)
	{
		// Plain options are copied into a fresh AppRequestOptions through D, so later option calls
		// on them return the app type.
		if (!(requestOptions instanceof AppRequestOptions))
			requestOptions = new AppRequestOptions().D(requestOptions);
		
		super.setRequestOptions(requestOptions);
	}
	
	@Override
	public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass)
	{
		// Builds the app builder itself, so every path through as, including the parent's
		// asBitmap, yields an AppRequestBuilder.
		return new AppRequestBuilder<>(glide, this, resourceClass, context);
	}

	@Override
	public AppRequestBuilder<Bitmap> asBitmap()
	{
		// Bitmap requests also get the bitmap decode options applied by the parent.
		return (AppRequestBuilder<Bitmap>) super.asBitmap();
	}

	@Override
	public AppRequestBuilder<Drawable> asDrawable()
	{
		return (AppRequestBuilder<Drawable>) as(Drawable.class);
	}
	
	@Override
	public AppRequestBuilder<Drawable> load(String key)
	{
		// load changes the builder in place, so the returned builder already carries the key;
		// loadFromString does the same.
		AppRequestBuilder<Drawable> builder = asDrawable();
		builder.load(key);
		return (AppRequestBuilder<Drawable>) builder;
	}
	
	public AppRequestBuilder<Drawable> loadFromString(String s)
	{
		AppRequestBuilder<Drawable> builder = asDrawable();
		builder.load(s);
		return (AppRequestBuilder<Drawable>) builder;
	}

}
