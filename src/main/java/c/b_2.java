/*
 * An interface with one method, e, taking no arguments and returning nothing.
 */
package c;

public interface b_2 {
    void e();
}
