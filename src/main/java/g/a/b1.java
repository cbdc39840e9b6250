package g.a;

public final class b1 {

    /**
     * Set from t.a when b1 is first loaded; not final, so it can be reassigned.
     */
    public static a1 a = t.a;
}
