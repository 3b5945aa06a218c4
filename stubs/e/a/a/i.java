// Stand-in for the colour picker library: its array resource id, which ships with the app.
package e.a.a;

public final class i {
    public static final int default_colors = com.lorvario.motivationalquotes.R.array.default_colors;
}
