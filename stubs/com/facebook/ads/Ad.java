// Stand-in for the ad SDK (ad services are not rebuilt): an ad.
package com.facebook.ads;

public interface Ad {
}
