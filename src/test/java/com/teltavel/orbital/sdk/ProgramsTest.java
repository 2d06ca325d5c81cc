/*
 * Runs the console programs and checks what they print, send over a socket or write to their log
 * files. GatewaySetup starts the gateway server once before the first test and stops it after the
 * last one. The two programs that run in this JVM go through run(), which captures System.out. The
 * log4j testers run as child JVMs. read() drains any reader to text, one '\n' per line, and closes
 * the reader.
 */
package com.teltavel.orbital.sdk;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;

import junit.framework.Test;
import junit.framework.TestCase;

import test.OrbitalSDKTester;
import test.TemplateParsingTester;
import test.com.teltavel.orbital.sdk.connectivity.TimeoutTester;

/**
 * The console programs, as the README starts them, against the gateway stand-in.
 */
public class ProgramsTest extends TestCase {

	/**
	 * The wrapper starts the server on engine.port only once for the whole class, so all four
	 * tests share it.
	 */
	public static Test suite() {
		return new GatewaySetup(new junit.framework.TestSuite(ProgramsTest.class));
	}

	public void testOrbitalSDKTesterAuthorizes() throws Exception {
		String out = run(new Runnable() {
			public void run() {
				try {
					// main throws checked exceptions, which Runnable.run cannot, so they are
					// rethrown unchecked; run() still puts System.out back in its finally.
					OrbitalSDKTester.main(new String[0]);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		// The captured output is the failure message, so a failed run shows what the program
		// printed.
		assertTrue(out, out.indexOf("<NewOrderResp>") != -1 && out.indexOf("isApproved=true") != -1);
	}

	public void testTemplateParsingTesterBuildsAMappedNewOrder() throws Exception {
		String out = run(new Runnable() {
			public void run() {
				TemplateParsingTester.main(new String[0]);
			}
		});
		assertTrue(out, out.indexOf("<MessageType>A</MessageType>") != -1);
		assertTrue(out, out.indexOf("<PC3LineItemCount>1</PC3LineItemCount>") != -1);
		assertTrue(out, out.indexOf("<PC3DtlIndex>1</PC3DtlIndex>") != -1);
	}

	public void testTimeoutTesterAnswersOneConnectionAfterItsWait() throws Exception {
		// The tester runs on its own thread so this test can connect to port 2022 while it
		// listens.
		new Thread() {
			public void run() {
				TimeoutTester.main(new String[] {"2022", "1"});
			}
		}.start();
		// The half-second gives the tester time to bind; connecting before then would throw
		// ConnectException.
		Thread.sleep(500);
		long start = System.currentTimeMillis();
		Socket socket = new Socket("localhost", 2022);
		String answer = read(new BufferedReader(new InputStreamReader(socket.getInputStream())));
		socket.close();
		// read() blocks until the tester closes the stream, so this elapsed time, counted from
		// just before connecting, shows the answer came only after a wait.
		assertTrue(System.currentTimeMillis() - start >= 900);
		assertTrue(answer, answer.indexOf("<QuickResp>") != -1);
	}

	public void testLog4JTestersLogBesideTheSDK() throws Exception {
		String[][] runs = {{"log4j-custom.properties", "PropertiesFileLog4JTester"}, {"log4j-custom.xml", "XMLFileLog4JTester"}};
		// The first line of target/classpath.txt holds the dependency classpath; trim drops the
		// '\n' that read() adds.
		String classpath = "target/classes" + File.pathSeparator + read(new BufferedReader(new FileReader("target/classpath.txt"))).trim();
		for (int i = 0; i < runs.length; i++) {
			// Deleting the log first keeps a CUSTOM left by the previous run from passing this
			// run's check.
			new File("logs/custom.log").delete();
			// A separate JVM lets -Dlog4j.configuration take effect from startup, unaffected by
			// the log4j setup already done in this JVM.
			Process process = new ProcessBuilder(new String[] {System.getProperty("java.home") + "/bin/java", "-cp", classpath,
					"-Dlog4j.configuration=file:" + runs[i][0], "test.com.teltavel.orbital.sdk.logging." + runs[i][1]}).start();
			// Reading stdout to its end waits for the child to close it; the tester must print
			// exactly "0".
			assertEquals("0", read(new BufferedReader(new InputStreamReader(process.getInputStream()))).trim());
			assertTrue(read(new BufferedReader(new FileReader("logs/custom.log"))).indexOf("CUSTOM") != -1);
			// The custom logger's lines must not reach either SDK log.
			assertEquals(-1, read(new BufferedReader(new FileReader("logs/eCommerce.log"))).indexOf("CUSTOM"));
			assertEquals(-1, read(new BufferedReader(new FileReader("logs/engine.log"))).indexOf("CUSTOM"));
		}
	}

	private static String run(Runnable program) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// System.out is global, so the finally restores it even when the program throws.
		System.setOut(new PrintStream(buffer));
		try {
			program.run();
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	private static String read(BufferedReader reader) throws Exception {
		StringBuffer text = new StringBuffer();
		for (String line = reader.readLine(); line != null; line = reader.readLine()) {
			text.append(line).append('\n');
		}
		reader.close();
		return text.toString();
	}
}
