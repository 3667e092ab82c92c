package app.playlist;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import ralrorix.taala.android.singleton.App;

@SuppressWarnings("unused")
public final class FirebaseHelper {

    public static final String TAG = "b3";

    public static final void setUserProperty(String key, String value) {
        o.n.c.f.f(key, "property");
        o.n.c.f.f(value, "value");
        // App.analytics must be set before this runs, or the field access throws
        // NullPointerException.
        FirebaseAnalytics firebaseAnalytics = App.analytics;
        // Which of the two calls runs depends on d, but both pass the same key and value.
        if (firebaseAnalytics.d) {
            firebaseAnalytics.c.c(null, key, value, false);
        } else {
            firebaseAnalytics.b.s().F("app", key, value, false);
        }
        App app = App.instance;
    }

    public static final void subscribeToTopic(String topic) {
        o.n.c.f.f(topic, "topic");
        String TAG2 = TAG;
        String str = TAG2 + " Firebase subscribeToTopic ";
        AppLogger.logDebug(str, topic);
        // Errors thrown while starting the subscription are caught and logged with the topic, so
        // callers never see them.
        try {
            FirebaseMessaging instance = FirebaseMessaging.a();
            a.f.a.d.n.g<Void> task = instance.b(topic);
            SubscribeTopicListener listener = new SubscribeTopicListener(topic);
            ((a.f.a.d.n.b0) task).m(a.f.a.d.n.i_2.a, listener);
        } catch (Exception e) {
            String message = e.getMessage();
            AppLogger.logDebug(a.b.b.a.a_2.l(new StringBuilder(), TAG, " Firebase subscribeToTopic  Exception -> ", topic), message);
        }

    }

    public static final void unsubscribeFromTopic(String topic) {
        o.n.c.f.f(topic, "topic");
        String TAG2 = TAG;
        String str = TAG2 + " Firebase unsubscribeFromTopic ";
        AppLogger.logDebug(str, topic);
        try {
            FirebaseMessaging instance = FirebaseMessaging.a();
            a.f.a.d.n.g<Void> task = instance.c(topic);
            UnsubscribeTopicListener listener = new UnsubscribeTopicListener(topic);
            ((a.f.a.d.n.b0) task).m(a.f.a.d.n.i_2.a, listener);
        } catch (Exception e2) {
            // The topic and the error message are logged as two separate lines.
            String str2 = TAG + " Firebase unsubscribeFromTopic  Exception ";
            String str3 = e2.getMessage();
            AppLogger.logDebug(str2, topic);
            AppLogger.logDebug(str2, str3);
        }
    }

    public static final void logEvent(String eventKey, String eventValue) {
        o.n.c.f.f(eventKey, "eventKey");
        o.n.c.f.f(eventValue, "eventValue");
        Bundle bundle = new Bundle();
        bundle.putString("param", eventValue);
        App app = App.instance;
        String TAG2 = TAG;
        String str = TAG2 + " Firebase Event : " + eventKey;
        AppLogger.logDebug(str, eventValue);
    }

}
