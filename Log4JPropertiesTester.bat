@echo off
rem Runs PropertiesFileLog4JTester with its own log4j properties beside the SDK logging (build with mvn compile first).
set /p CP=<target\classpath.txt
java -cp "target\classes;%CP%" -Dlog4j.configuration=file:log4j-custom.properties test.com.teltavel.orbital.sdk.logging.PropertiesFileLog4JTester
