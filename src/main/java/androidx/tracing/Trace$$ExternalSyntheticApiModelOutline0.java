/*
 * Static helpers that each construct and return a new Android platform builder, for a topics
 * request, a WebView tracing configuration, or a web source or trigger registration request; the
 * list and Uri arguments are forwarded unchanged, and the three remaining methods have empty
 * bodies and do nothing.
 */
package androidx.tracing;

import android.adservices.topics.GetTopicsRequest;
import android.net.Uri;
import android.webkit.TracingConfig;

import java.util.List;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    public static GetTopicsRequest.Builder newGetTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }

    public static TracingConfig.Builder newTracingConfigBuilder() {
        return new TracingConfig.Builder();
    }

    /**
     * No checks are made here; whatever the builder constructor does with these arguments applies
     * to the caller directly.
     */
    public static android.adservices.measurement.WebSourceRegistrationRequest.Builder newWebSourceRegistrationRequestBuilder(List list, Uri uri) {
        return new android.adservices.measurement.WebSourceRegistrationRequest.Builder(list, uri);
    }

    public static android.adservices.measurement.WebTriggerRegistrationRequest.Builder newWebTriggerRegistrationRequestBuilder(List list, Uri uri) {
        return new android.adservices.measurement.WebTriggerRegistrationRequest.Builder(list, uri);
    }

    public static void warmUp() {
    }

    public static void noOpOne() {
    }

    public static void noOpTwo() {
    }
}
