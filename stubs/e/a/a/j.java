// Stand-in for the colour picker library: its drawable resource id, which ships with the app.
package e.a.a;

public final class j {
    public static final int round_button = com.lorvario.motivationalquotes.R.drawable.round_button;
}
