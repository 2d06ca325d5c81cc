/*
 * Test case for the PC3_MFC transaction type; the no-argument constructor passes that key to
 * TransactionTestBase.
 */
package test.com.teltavel.orbital.sdk.transactions.pcard3;

import test.com.teltavel.orbital.sdk.transactions.TransactionTestBase;

public class PC3_MFC extends TransactionTestBase {
    private static final String TRANS_TYPE = "PC3_MFC";
    
    public PC3_MFC() {
        super(TRANS_TYPE);
    }
}
