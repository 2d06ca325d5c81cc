package test.com.teltavel.orbital.sdk.transactions.pcard3;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.swingui.TestRunner;

public class PC3Transactions {
    public static void main(String[] args) {
        // Running this class in the Swing runner makes JUnit call the static suite() below, which
        // holds the four line-count tests.
        TestRunner.run(pc3TransactionsClass == null
                ? (pc3TransactionsClass = loadClass("test.com.teltavel.orbital.sdk.transactions.pcard3.PC3Transactions"))
                : pc3TransactionsClass);
    }

    public static Test suite() {

        TestSuite suite = new TestSuite("Test for test.com.teltavel.orbital.sdk.transactions.pcard3");

        // Each test class is loaded once and cached in its own static field, so the suite runs the
        // tests in the order they are added here.
        suite.addTestSuite(pc31LineClass == null ? (pc31LineClass = loadClass("test.com.teltavel.orbital.sdk.transactions.pcard3.PC3_1Line")) : pc31LineClass);

        suite.addTestSuite(pc310LinesClass == null ? (pc310LinesClass = loadClass("test.com.teltavel.orbital.sdk.transactions.pcard3.PC3_10Lines")) : pc310LinesClass);

        suite.addTestSuite(pc398LinesClass == null ? (pc398LinesClass = loadClass("test.com.teltavel.orbital.sdk.transactions.pcard3.PC3_98Lines")) : pc398LinesClass);

        suite.addTestSuite(pc3101LinesClass == null ? (pc3101LinesClass = loadClass("test.com.teltavel.orbital.sdk.transactions.pcard3.PC3_101Lines")) : pc3101LinesClass);

        return suite;
    }

    static Class pc3TransactionsClass;
    static Class pc31LineClass;
    static Class pc310LinesClass;
    static Class pc398LinesClass;
    static Class pc3101LinesClass;

    /**
     * A missing class is turned into a NoClassDefFoundError, which is unchecked, so suite() needs
     * no throws clause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
