// Stand-in for the colour picker library: one palette entry.
package e.a.a;

public class a_2 {
    public int a;
    public boolean b;

    public a_2(int color, boolean checked) {
        a = color;
        b = checked;
    }
}
