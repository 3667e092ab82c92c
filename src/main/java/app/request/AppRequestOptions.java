package app.request;

import a.c.a.h_2;
import a.c.a.o.f;
import a.c.a.o.g;
import a.c.a.o.o.b.j_2;
import a.c.a.o.o.b.k_2;
import a.c.a.o.o.f.i_2;
import a.c.a.s.a_2;
import a.c.a.s.e;

/**
 * Each override casts the parent's result back to AppRequestOptions, so chained calls keep this
 * type. If the parent ever returns another type, the call throws ClassCastException.
 */
@SuppressWarnings("unused")
public final class AppRequestOptions extends e implements Cloneable
{
	/**
	 * Copies another options object onto this one. The manager uses it to wrap options that are
	 * not already this type.
	 */
	public AppRequestOptions D(a_2<?> options)
	{
		return (AppRequestOptions) super.b(options);
	}


	@Override
	public a_2 b(a_2 o)
	{
		return (AppRequestOptions) super.b(o);
	}

	@Override
	public Object clone()
	{
		// clone goes through d_4, so both return the same kind of copy.
		return (AppRequestOptions) super.d_4();
	}

	@Override
	public a_2 d_4()
	{
		return (AppRequestOptions) super.d_4();
	}
	
	@Override
	public a_2 e(Class decodeClass)
	{
		return (AppRequestOptions) super.e(decodeClass);
	}
	
	@Override
	public a_2 f()
	{
		// Sets option k_2.c to false directly instead of calling the parent's f.
		return (AppRequestOptions) w(k_2.c, Boolean.FALSE);
	}

	@Override
	public a_2 g(a.c.a.o.m.k_2 strategy)
	{
		return (AppRequestOptions) super.g(strategy);
	}

	@Override
	public a_2 i(j_2 downsampleStrategy)
	{
		return (AppRequestOptions) super.i(downsampleStrategy);
	}

	@Override
	public a_2 j(int resourceId)
	{
		return (AppRequestOptions) super.j(resourceId);
	}
	
	@Override
	public a_2 k(int resourceId)
	{
		return (AppRequestOptions) super.k(resourceId);
	}

	@Override
	public a_2 l(a.c.a.o.b format)
	{
		// The same format is stored under two keys, k_2.a_5 and i_2.a_5. Set both, or the two keys
		// no longer match.
		return (AppRequestOptions) w(k_2.a_5, format)
			.w(i_2.a_5, format);
	}

	@Override
	public a_2 n()
	{
		// Sets u on this instance and returns it. Nothing is copied and the parent is not called.
		u = true;
		return this;
	}

	@Override
	public a_2 o()
	{
		return (AppRequestOptions) super.o();
	}

	@Override
	public a_2 p()
	{
		return (AppRequestOptions) super.p();
	}

	@Override
	public a_2 q()
	{
		return (AppRequestOptions) super.q();
	}

	@Override
	public a_2 s(int overrideWidth, int overrideHeight)
	{
		return (AppRequestOptions) super.s(overrideWidth, overrideHeight);
	}

	@Override
	public a_2 t(int placeholderId)
	{
		return (AppRequestOptions) super.t(placeholderId);
	}

	@Override
	public a_2 u(h_2 priority)
	{
		return (AppRequestOptions) super.u(priority);
	}

	@Override
	public a_2 w(g option, Object value)
	{
		return (AppRequestOptions) super.w(option, value);
	}

	@Override
	public a_2 x(f transformation)
	{
		return (AppRequestOptions) super.x(transformation);
	}

	@Override
	public a_2 C(boolean isTransformationAllowed)
	{
		return (AppRequestOptions) super.C(isTransformationAllowed);
	}

	@Override
	public a_2 z(boolean skipMemoryCache)
	{
		return (AppRequestOptions) super.z(skipMemoryCache);
	}

	@Override
	public a_2 y(float sizeMultiplier)
	{
		return (AppRequestOptions) super.y(sizeMultiplier);
	}
}
