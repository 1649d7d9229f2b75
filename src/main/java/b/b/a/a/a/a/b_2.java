package b.b.a.a.a.a;

/**
 * Called once when every asset of a loading group has loaded.
 */
public interface b_2 {
    void a();
}
