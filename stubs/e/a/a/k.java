// Stand-in for the colour picker library: its id resource id, which ships with the app.
package e.a.a;

public final class k {
    public static final int title = com.lorvario.motivationalquotes.R.id.title;
}
