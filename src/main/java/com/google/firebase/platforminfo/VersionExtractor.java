package com.google.firebase.platforminfo;

import android.content.Context;

/**
 * Derives a library's version from the app's Context.
 */
public interface VersionExtractor {
  String extract(Context context);
}
