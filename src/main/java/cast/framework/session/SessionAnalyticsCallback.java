/*
 * Reacts to a successfully fetched flags Bundle. When session analytics is enabled and the
 * CastContext has a session manager client, it builds a protobuf-encoded transport, an uploader
 * and a logger backed by per-package shared preferences. It then registers an analytics listener
 * for CastSession events with the session manager. If the flag is false or there is no client,
 * onSuccess does nothing. A RemoteException from the registration is logged rather than thrown.
 */
package cast.framework.session;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import lib.google.android.gms.internal.cast.AnalyticsLogger;
import lib.google.android.gms.internal.cast.AnalyticsSessionListener;
import lib.google.android.gms.internal.cast.AnalyticsUploader;
import lib.google.android.gms.tasks.SuccessListener;
import lib.google.android.transport.Encoding;
import lib.google.android.transport.Transformer;
import lib.google.android.transport.runtime.TransportContext;
import lib.google.android.transport.runtime.TransportRuntime;
import lib.google.android.transport.runtime.TransportService;

public final class SessionAnalyticsCallback
  implements SuccessListener
{
  public final CastContext sessionManager;
  
  public SessionAnalyticsCallback(CastContext castContext)
  {
    this.sessionManager = castContext;
  }
  
  @Override
  public final void onSuccess(Object result)
  {
    CastContext castContext = this.sessionManager;
    Bundle bundle = (Bundle) result;
    Objects.requireNonNull(castContext);
    if (bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED") && castContext.sessionManagerClient != null)
    {
      // The preferences name is the package name plus a fixed suffix, e.g.
      // com.example.app.client_cast_analytics_data. It is opened with mode 0, which is private to
      // the app.
      String prefsName = String.format(Locale.ROOT, "%s.%s", castContext.context.getPackageName(), "client_cast_analytics_data");
      SharedPreferences sharedPreferences = castContext.context.getApplicationContext().getSharedPreferences(prefsName, 0);
      // The transport service is initialised with the context before getInstance is called.
      TransportService.initialize(castContext.context);
      TransportService transportService = TransportService.getInstance();
      Objects.requireNonNull(transportService);
      Set<Encoding> encodings = TransportService.supportedEncodings(null);
      TransportContext.Builder builder = TransportContext.builder();
      builder.setBackendName("cct");
      TransportContext transportContext = builder.build();
      Transformer transformer = ProtoSerializer.instance;
      Encoding encoding = new Encoding("proto");
      // The proto encoding must be among the supported encodings, or this throws before any
      // transport, uploader or listener is created.
      if (!encodings.contains(encoding)) {
        throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.",
            encoding, encodings));
      }
      TransportRuntime transport = new TransportRuntime<>(transportContext, "67", encoding, transformer, transportService);
      // The upload mode comes from the same Bundle; getLong yields 0 when the key is absent.
      long uploadMode = bundle.getLong("com.google.android.gms.cast.FLAG_FIRELOG_UPLOAD_MODE");
      AnalyticsUploader uploader = new AnalyticsUploader(sharedPreferences, transport, uploadMode);
      AnalyticsLogger analyticsLogger = new AnalyticsLogger(sharedPreferences, uploader);
      SessionManagerClient client = castContext.sessionManagerClient;
      AnalyticsSessionListener listener = new AnalyticsSessionListener(analyticsLogger, null);
      Objects.requireNonNull(client);
      // The listener is added only after this main-thread check, and after the client has been
      // checked for null.
      FrameworkUtils.checkMainThread("Must be called from the main thread.");
      try
      {
        // The listener is wrapped together with CastSession.class so it is tied to that session
        // type.
        client.manager.addSessionManagerListener(new TypedSessionListener<>(listener, CastSession.class));
      }
      catch (RemoteException e)
      {
        SessionManagerClient.logger.logException(e, "Unable to call %s on %s.", "addSessionManagerListener", SessionManager.class.getSimpleName());
      }
    }
  }
}
