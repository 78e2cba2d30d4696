// Stands in for f0.StringBuilder, a readable alias of libGDX's com.badlogic.gdx.utils.StringBuilder
// (via the f0.n0_2 stub); its values are only made by its own constructor.
package f0;

public class StringBuilder extends n0_2 {
}
