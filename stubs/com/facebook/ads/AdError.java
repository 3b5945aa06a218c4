// Stand-in for the ad SDK (ad services are not rebuilt): a load error.
package com.facebook.ads;

public class AdError {
}
