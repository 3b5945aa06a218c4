package c.d.b.m;

import android.content.Context;

/**
 * Derives a library's version from the app's Context.
 */
public interface g {
  String a(Context context);
}
