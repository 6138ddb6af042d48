// Stand-in for the Truecaller SDK's TruecallerSdkScope: the context and the callback the SDK uses.
// The consent-screen options (raw int flags and URLs) are taken by the builder; the stand-in
// shows no consent screen of its own, so they change nothing.
package com.truecaller.android.sdk;

import android.content.Context;

public class TruecallerSdkScope {
    final Context context;
    final ITrueCallback callback;

    private TruecallerSdkScope(Builder b) {
        context = b.context;
        callback = b.callback;
    }

    public static class Builder {
        private final Context context;
        private final ITrueCallback callback;
        private int consentMode, loginTextPrefix, loginTextSuffix, ctaTextPrefix, buttonShapeOptions;
        private int footerType, consentTitleOption, sdkOptions;
        private String privacyPolicyUrl, termsOfServiceUrl;

        public Builder(Context context, ITrueCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        public Builder consentMode(int v) { consentMode = v; return this; }
        public Builder loginTextPrefix(int v) { loginTextPrefix = v; return this; }
        public Builder loginTextSuffix(int v) { loginTextSuffix = v; return this; }
        public Builder ctaTextPrefix(int v) { ctaTextPrefix = v; return this; }
        public Builder buttonShapeOptions(int v) { buttonShapeOptions = v; return this; }
        public Builder privacyPolicyUrl(String v) { privacyPolicyUrl = v; return this; }
        public Builder termsOfServiceUrl(String v) { termsOfServiceUrl = v; return this; }
        public Builder footerType(int v) { footerType = v; return this; }
        public Builder consentTitleOption(int v) { consentTitleOption = v; return this; }
        public Builder sdkOptions(int v) { sdkOptions = v; return this; }

        public TruecallerSdkScope build() {
            return new TruecallerSdkScope(this);
        }
    }
}
