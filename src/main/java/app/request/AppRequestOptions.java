/*
 * Glide request options whose setters return AppRequestOptions, so chains keep the app type. Each
 * override calls the parent and casts; the parent returns this instance or a clone, which keeps
 * the runtime class. D is the same as apply and is what AppRequestManager uses to copy plain
 * options into this type.
 */
package app.request;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

@SuppressWarnings("unused")
public final class AppRequestOptions extends RequestOptions implements Cloneable
{
	/**
	 * On a fresh instance this copies every value set in options.
	 */
	public AppRequestOptions D(BaseRequestOptions<?> options)
	{
		return (AppRequestOptions) super.apply(options);
	}


	@Override
	public AppRequestOptions apply(BaseRequestOptions<?> o)
	{
		// Only fields set in o overwrite this instance; fields o leaves unset keep their values.
		return (AppRequestOptions) super.apply(o);
	}

	@Override
	public AppRequestOptions clone()
	{
		// The copy is unlocked even when this instance is locked, so clone is how locked options
		// are changed.
		return (AppRequestOptions) super.clone();
	}
	
	@Override
	public AppRequestOptions decode(Class<?> decodeClass)
	{
		return (AppRequestOptions) super.decode(decodeClass);
	}
	
	@Override
	public AppRequestOptions disallowHardwareConfig()
	{
		// Sets option Downsampler.ALLOW_HARDWARE_CONFIG to false directly instead of calling the parent's disallowHardwareConfig.
		return (AppRequestOptions) set(Downsampler.ALLOW_HARDWARE_CONFIG, Boolean.FALSE);
	}

	@Override
	public AppRequestOptions diskCacheStrategy(DiskCacheStrategy strategy)
	{
		return (AppRequestOptions) super.diskCacheStrategy(strategy);
	}

	@Override
	public AppRequestOptions downsample(DownsampleStrategy downsampleStrategy)
	{
		return (AppRequestOptions) super.downsample(downsampleStrategy);
	}

	/**
	 * Setting a resource id clears any drawable set for the same slot; the same holds for fallback
	 * and placeholder.
	 */
	@Override
	public AppRequestOptions error(int resourceId)
	{
		return (AppRequestOptions) super.error(resourceId);
	}
	
	@Override
	public AppRequestOptions fallback(int resourceId)
	{
		return (AppRequestOptions) super.fallback(resourceId);
	}

	@Override
	public AppRequestOptions format(DecodeFormat format)
	{
		// The same format is stored under two keys, Downsampler.DECODE_FORMAT and GifOptions.DECODE_FORMAT. Set both, or the two keys
		// no longer match.
		return (AppRequestOptions) set(Downsampler.DECODE_FORMAT, format)
			.set(GifOptions.DECODE_FORMAT, format);
	}

	/**
	 * Once locked, the setters throw IllegalStateException unless auto-clone is on.
	 */
	@Override
	public AppRequestOptions lock()
	{
		// Locks this instance and returns it. Nothing is copied.
		return (AppRequestOptions) super.lock();
	}

	@Override
	public AppRequestOptions optionalCenterCrop()
	{
		return (AppRequestOptions) super.optionalCenterCrop();
	}

	@Override
	public AppRequestOptions optionalCenterInside()
	{
		return (AppRequestOptions) super.optionalCenterInside();
	}

	@Override
	public AppRequestOptions optionalCircleCrop()
	{
		return (AppRequestOptions) super.optionalCircleCrop();
	}

	/**
	 * Size in pixels, so 300, 300 loads at 300 by 300 whatever the target view.
	 */
	@Override
	public AppRequestOptions override(int overrideWidth, int overrideHeight)
	{
		return (AppRequestOptions) super.override(overrideWidth, overrideHeight);
	}

	@Override
	public AppRequestOptions placeholder(int placeholderId)
	{
		return (AppRequestOptions) super.placeholder(placeholderId);
	}

	@Override
	public AppRequestOptions priority(Priority priority)
	{
		return (AppRequestOptions) super.priority(priority);
	}

	/**
	 * Overridden so format and disallowHardwareConfig, which build on set, get the app type back.
	 */
	@Override
	public <Y> AppRequestOptions set(Option<Y> option, Y value)
	{
		return (AppRequestOptions) super.set(option, value);
	}

	@Override
	public AppRequestOptions signature(Key transformation)
	{
		return (AppRequestOptions) super.signature(transformation);
	}

	@Override
	public AppRequestOptions useAnimationPool(boolean isTransformationAllowed)
	{
		return (AppRequestOptions) super.useAnimationPool(isTransformationAllowed);
	}

	@Override
	public AppRequestOptions skipMemoryCache(boolean skipMemoryCache)
	{
		return (AppRequestOptions) super.skipMemoryCache(skipMemoryCache);
	}

	/**
	 * Must lie between 0 and 1, or Glide throws IllegalArgumentException; 0.5 loads at half the
	 * target size.
	 */
	@Override
	public AppRequestOptions sizeMultiplier(float sizeMultiplier)
	{
		return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
	}
}
