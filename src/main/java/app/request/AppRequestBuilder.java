/*
 * Glide request builder whose methods return AppRequestBuilder instead of the base type, so
 * chained calls keep the app type with no casts at the call site. Each override calls the parent
 * and casts the result; the parent returns either this builder or a clone of it, and a clone keeps
 * its runtime class, so the casts hold. AppRequestManager.as creates these builders.
 */
package app.request;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import android.content.Context;

@SuppressWarnings("CheckResult")
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable
{
	
	public AppRequestBuilder(
											 Glide glide,
											 RequestManager requestManager,
											 Class<TranscodeType> transcodeClass,
											 Context context
											 )
	{
		super(glide, requestManager, transcodeClass, context);
	}
	
	@Override
	public AppRequestBuilder<TranscodeType> useAnimationPool(boolean isTransformationAllowed)
	{
		return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(isTransformationAllowed);
	}

	@Override
	@SuppressWarnings("unchecked")
	public AppRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener)
	{
		// A null listener is ignored. The parent's list is created on the first add and stays null
		// until then. Adding the same listener twice keeps both copies.
		return (AppRequestBuilder<TranscodeType>) super.addListener(requestListener);
	}

	@Override
	@SuppressWarnings("unchecked")
	public AppRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options)
	{
		// Values set in options replace the builder's values for the same fields; fields options
		// leaves unset keep their current values.
		return (AppRequestBuilder<TranscodeType>) super.apply(options);
	}

	@Override
	public AppRequestBuilder<TranscodeType> load(Object model)
	{
		// Sets the model on this builder and returns it, so the builder is changed in place rather
		// than copied.
		return (AppRequestBuilder<TranscodeType>) super.load(model);
	}

	@Override
	public AppRequestBuilder<TranscodeType> load(String model)
	{
		// Same in-place behaviour as load(Object), for a string model such as a URL or file path.
		return (AppRequestBuilder<TranscodeType>) super.load(model);
	}

	@Override
	public AppRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier)
	{
		// The parent's result is dropped and this is returned; sizeMultiplier must lie between 0
		// and 1, so 0.25 loads a thumbnail at a quarter of the target size.
		super.thumbnail(sizeMultiplier);
		return this;
	}

	@Override
	@SuppressWarnings("unchecked")
	public AppRequestBuilder<TranscodeType> decode(Class<?> decodeClass)
	{
		// Sets the resource class the load decodes into.
		return (AppRequestBuilder<TranscodeType>) super.decode(decodeClass);
	}

	@Override
	@SuppressWarnings("unchecked")
	public AppRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy)
	{
		return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
	}

	@Override
	@SuppressWarnings("unchecked")
	public AppRequestBuilder<TranscodeType> downsample(DownsampleStrategy downsampleStrategy)
	{
		return (AppRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
	}

	@Override
	@SuppressWarnings("unchecked")
	public AppRequestBuilder<TranscodeType> optionalCenterCrop()
	{
		// The optional variants apply the transformation only to resource types that support it
		// and skip the others without error.
		return (AppRequestBuilder<TranscodeType>) super.optionalCenterCrop();
	}

	@Override
	@SuppressWarnings("unchecked")
	public AppRequestBuilder<TranscodeType> optionalCenterInside()
	{
		return (AppRequestBuilder<TranscodeType>) super.optionalCenterInside();
	}

	@Override
	@SuppressWarnings("unchecked")
	public AppRequestBuilder<TranscodeType> optionalCircleCrop()
	{
		return (AppRequestBuilder<TranscodeType>) super.optionalCircleCrop();
	}

	@Override
	@SuppressWarnings("unchecked")
	public AppRequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight)
	{
		// Fixes the target size in pixels, so 200, 100 loads at 200 by 100 whatever the view size.
		return (AppRequestBuilder<TranscodeType>) super.override(overrideWidth, overrideHeight);
	}

	@Override
	@SuppressWarnings("unchecked")
	public AppRequestBuilder<TranscodeType> priority(Priority priority)
	{
		// Only orders pending loads against each other; it does not cancel any.
		return (AppRequestBuilder<TranscodeType>) super.priority(priority);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <Y> AppRequestBuilder<TranscodeType> set(Option<Y> option, Y value)
	{
		return (AppRequestBuilder<TranscodeType>) super.set(option, value);
	}

	@Override
	@SuppressWarnings("unchecked")
	public AppRequestBuilder<TranscodeType> signature(Key transformation)
	{
		// The signature is part of the cache key, so a new signature forces a fresh load instead
		// of a cache hit.
		return (AppRequestBuilder<TranscodeType>) super.signature(transformation);
	}

	@Override
	@SuppressWarnings("unchecked")
	public AppRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier)
	{
		// Must lie between 0 and 1, or Glide throws IllegalArgumentException; 0.5 loads at half
		// the target size.
		return (AppRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
	}

	@Override
	@SuppressWarnings("unchecked")
	public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache)
	{
		// true bypasses only the memory cache; the disk cache still follows diskCacheStrategy.
		return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
	}

	@SuppressWarnings("unchecked")
	public AppRequestBuilder<TranscodeType> P(DiskCacheStrategy strategy)
	{
		// P is diskCacheStrategy with the builder type already cast, so callers need no cast of their own.
		return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
	}

	@Override
	@SuppressWarnings("unchecked")
	public AppRequestBuilder<TranscodeType> dontAnimate()
	{
		return (AppRequestBuilder<TranscodeType>) super.dontAnimate();
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public AppRequestBuilder<TranscodeType> clone()
	{
		// Returns a separate builder, so later changes to the copy do not reach this one.
		return (AppRequestBuilder<TranscodeType>) super.clone();
	}

	@Override
	@SuppressWarnings("unchecked")
	public AppRequestBuilder<TranscodeType> error(int id)
	{
		// error, fallback and placeholder take drawable resource ids.
		return (AppRequestBuilder<TranscodeType>) super.error(id);
	}

	@Override
	@SuppressWarnings("unchecked")
	public AppRequestBuilder<TranscodeType> fallback(int id)
	{
		return (AppRequestBuilder<TranscodeType>) super.fallback(id);
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public AppRequestBuilder<TranscodeType> placeholder(int id)
	{
		return (AppRequestBuilder<TranscodeType>) super.placeholder(id);
	}

	public AppRequestBuilder<TranscodeType> V(float sizeMultiplier)
	{
		// Like thumbnail, this returns the same instance, changed in place.
		super.thumbnail(sizeMultiplier);
		return this;
	}

}
