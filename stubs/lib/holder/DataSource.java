package holder;

/** The same captured reference as g2.l_2, under a made-up name. */
public final class DataSource extends g2.l_2 {
}
