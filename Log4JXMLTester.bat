@echo off
rem Runs XMLFileLog4JTester with its own log4j XML configuration beside the SDK logging (build with mvn compile first).
set /p CP=<target\classpath.txt
java -cp "target\classes;%CP%" -Dlog4j.configuration=file:log4j-custom.xml test.com.teltavel.orbital.sdk.logging.XMLFileLog4JTester
