// Stand-in for the Play Billing library's pending-purchases parameters (obfuscated f2.a2_2), handed to the
// billing client stand-in x7.a_2.
package f2;

public class a2_2 {
    public a2_2() {}
}
