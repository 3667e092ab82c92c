package app.request;

import a.c.a.e;
import a.c.a.h_2;
import a.c.a.j_2;
import a.c.a.o.f;
import a.c.a.o.g;
import a.c.a.o.m.k_2;
import a.c.a.s.a_2;

import android.content.Context;

import java.util.ArrayList;

/**
 * Each override casts the parent's result back to AppRequestBuilder, so chained calls keep the
 * generic type. These casts are unchecked.
 */
@SuppressWarnings("CheckResult")
public class AppRequestBuilder<TranscodeType> extends j_2 implements Cloneable
{
	
	public AppRequestBuilder(
											 e glide,
											 a.c.a.k_2 requestManager,
											 Class transcodeClass,
											 Context context
											 )
	{
		super(glide, requestManager, transcodeClass, context);
	}
	
	@Override
	public a_2 C(boolean isTransformationAllowed)
	{
		return (AppRequestBuilder<TranscodeType>) super.C(isTransformationAllowed);
	}

	@Override
	@SuppressWarnings("unchecked")
	public j_2 D(a.c.a.s.d requestListener)
	{
		// A null listener is ignored. The list H is created on the first add and stays null until
		// then. Adding the same listener twice keeps both copies.
		if (requestListener != null)
		{
			if (H == null)
			{
				H = new ArrayList<>();
			}
			H.add(requestListener);
		}
		return this;
	}

	@Override
	@SuppressWarnings("unchecked")
	public j_2 E_2(a_2 options)
	{
		return (AppRequestBuilder<TranscodeType>) super.E_2(options);
	}

	@Override
	public j_2 K(Object model)
	{
		// Sets G and K on this builder and returns it, so the builder is changed in place rather
		// than copied.
		G = model;
		K = true;
		return this;
	}

	@Override
	public j_2 L(String model)
	{
		G = model;
		K = true;
		return this;
	}

	@Override
	public j_2 N(float sizeMultiplier)
	{
		// The parent's return value is dropped and this is returned, keeping the subclass type.
		super.N(sizeMultiplier);
		return this;
	}

	@Override
	@SuppressWarnings("unchecked")
	public a_2 b(a_2 o)
	{
		// b goes through E_2, so both names apply options the same way.
		return (AppRequestBuilder<TranscodeType>) super.E_2(o);
	}

	@Override
	@SuppressWarnings("unchecked")
	public a_2 e(Class decodeClass)
	{
		return (AppRequestBuilder<TranscodeType>) super.e(decodeClass);
	}

	@Override
	@SuppressWarnings("unchecked")
	public a_2 g(k_2 strategy)
	{
		return (AppRequestBuilder<TranscodeType>) super.g(strategy);
	}

	@Override
	@SuppressWarnings("unchecked")
	public a_2 i(a.c.a.o.o.b.j_2 downsampleStrategy)
	{
		return (AppRequestBuilder<TranscodeType>) super.i(downsampleStrategy);
	}

	@Override
	@SuppressWarnings("unchecked")
	public a_2 o()
	{
		return (AppRequestBuilder<TranscodeType>) super.o();
	}

	@Override
	@SuppressWarnings("unchecked")
	public a_2 p()
	{
		return (AppRequestBuilder<TranscodeType>) super.p();
	}

	@Override
	@SuppressWarnings("unchecked")
	public a_2 q()
	{
		return (AppRequestBuilder<TranscodeType>) super.q();
	}

	@Override
	@SuppressWarnings("unchecked")
	public a_2 s(int overrideWidth, int overrideHeight)
	{
		return (AppRequestBuilder<TranscodeType>) super.s(overrideWidth, overrideHeight);
	}

	@Override
	@SuppressWarnings("unchecked")
	public a_2 u(h_2 priority)
	{
		return (AppRequestBuilder<TranscodeType>) super.u(priority);
	}

	@Override
	@SuppressWarnings("unchecked")
	public a_2 w(g option, Object value)
	{
		return (AppRequestBuilder<TranscodeType>) super.w(option, value);
	}

	@Override
	@SuppressWarnings("unchecked")
	public a_2 x(f transformation)
	{
		return (AppRequestBuilder<TranscodeType>) super.x(transformation);
	}

	@Override
	@SuppressWarnings("unchecked")
	public a_2 y(float sizeMultiplier)
	{
		return (AppRequestBuilder<TranscodeType>) super.y(sizeMultiplier);
	}

	@Override
	@SuppressWarnings("unchecked")
	public a_2 z(boolean skipMemoryCache)
	{
		return (AppRequestBuilder<TranscodeType>) super.z(skipMemoryCache);
	}

	@SuppressWarnings("unchecked")
	public AppRequestBuilder<TranscodeType> P(k_2 strategy)
	{
		// P is g with the builder type already cast, so callers need no cast of their own.
		return (AppRequestBuilder<TranscodeType>) super.g(strategy);
	}

	@Override
	@SuppressWarnings("unchecked")
	public AppRequestBuilder<TranscodeType> h()
	{
		return (AppRequestBuilder<TranscodeType>) super.h();
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public AppRequestBuilder<TranscodeType> clone()
	{
		return (AppRequestBuilder<TranscodeType>) super.clone();
	}

	@Override
	@SuppressWarnings("unchecked")
	public AppRequestBuilder<TranscodeType> j(int id)
	{
		return (AppRequestBuilder<TranscodeType>) super.j(id);
	}

	@Override
	@SuppressWarnings("unchecked")
	public AppRequestBuilder<TranscodeType> k(int id)
	{
		return (AppRequestBuilder<TranscodeType>) super.k(id);
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public AppRequestBuilder<TranscodeType> t(int id)
	{
		return (AppRequestBuilder<TranscodeType>) super.t(id);
	}

	public AppRequestBuilder<TranscodeType> V(float sizeMultiplier)
	{
		// Like N, this returns the same instance, changed in place.
		super.N(sizeMultiplier);
		return this;
	}

	@Override
	public a_2 d_4()
	{
		// d_4 returns a clone, so callers get a separate builder rather than this one.
		return clone();
	}

}
