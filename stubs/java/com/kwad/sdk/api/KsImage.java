// Stand-in for the Kuaishou ad SDK's ad image (KsImage).
package com.kwad.sdk.api;

public interface KsImage {
    String getImageUrl();

    boolean isValid();
}
