/*
 * Test case for the PC3_10LINES transaction type; the no-argument constructor passes that key to
 * TransactionTestBase.
 */
package test.com.teltavel.orbital.sdk.transactions.pcard3;

import test.com.teltavel.orbital.sdk.transactions.TransactionTestBase;

public class PC3_10Lines extends TransactionTestBase {
    private static final String TRANS_TYPE = "PC3_10LINES";
    
    public PC3_10Lines() {
        super(TRANS_TYPE);
    }
}
