/*
 * Test case for the PC3_1LINE transaction type; the no-argument constructor passes that key to
 * TransactionTestBase.
 */
package test.com.teltavel.orbital.sdk.transactions.pcard3;

import test.com.teltavel.orbital.sdk.transactions.TransactionTestBase;

public class PC3_1Line extends TransactionTestBase {
    private static final String TRANS_TYPE = "PC3_1LINE";
    
    public PC3_1Line() {
        super(TRANS_TYPE);
    }
}
