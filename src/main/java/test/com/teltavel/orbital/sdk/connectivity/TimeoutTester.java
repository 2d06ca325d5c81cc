package test.com.teltavel.orbital.sdk.connectivity;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeoutTester extends Thread {

		static int port = 2020;
		static long wait = 0L;
		
		public static void main( String args[] ) {

			if( args.length > 1 ) {
				try {

					// If either argument fails to parse, port falls back to 2020; wait keeps
					// whatever was parsed, so a bad second argument leaves it at 0 and run then
					// refuses to listen.
					port = Integer.parseInt( args[0] );
					wait = Long.parseLong( args[1] );

				} catch( Throwable th ) {
					port = 2020;
				}
			}

			TimeoutTester tester = new TimeoutTester();
			// run refuses a wait of 0, for which Object.wait(0) would hold the reply until notified.
			tester.start();
		}

		public void run() {

			if( wait == 0L ) {
				System.out.println("Wait time has not been set");
				return;
			} 

			startProcessing();
		}

		public TimeoutTester(){
			super();
		}

		/**
		 * Seconds; processMessage multiplies by 1000, so 20 becomes a 20000 ms hold.
		 */
		public void setWaitTime( long seconds )
		{
			wait = seconds;
		}

		public void setPort(int iPort)
		{
			port = iPort;
		}
		
		protected void startProcessing()
		{
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy 'at' hh:mm:ss z");
			
			ServerSocket serverSocket = null;
			try	{
				serverSocket = new ServerSocket(port);
				
				System.out.println( "SDKProxy is listening on port: [" + Integer.toString(port) + "] at " +sdf.format(new Date()) +" ... "  );
				
				// Wait for a client connection (blocks until connection)
				Socket socket = serverSocket.accept();
	
				processMessage(socket);
			} catch(Throwable th) {
				th.printStackTrace();
			} finally {
				// If the ServerSocket constructor failed, serverSocket is null here and the
				// resulting exception is caught.
				try { serverSocket.close(); } catch(Throwable tc) { }
			}

			System.out.println("Ending SDKProxy");
		}

		private void processMessage( Socket socket ) throws IOException, InterruptedException
		{
			SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss");
			
            PrintWriter out = new PrintWriter( socket.getOutputStream(), true );

            // Object.wait needs this monitor; unless notified, it returns after the full timeout.
            synchronized( this ) {
            	wait( wait * 1000 );
            }
			out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");	
			out.println("<Response>");
			out.println("<QuickResp>");
			out.println("<ProcStatus>1</ProcStatus>");
			out.println("<StatusMsg>Timeout Response - [" +sdf.format(new Date()) +"]</StatusMsg>");
			out.println("</QuickResp>");
			out.println("</Response>");

			socket.close();

		}
}
