#!/bin/bash
# Builds the app, starts the stand-in back end, runs the app's launcher activity under Robolectric
# (its host here), prints the texts on screen and saves target/screenshot.png, then stops the server.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test
CP=target/test-classes:target/classes:$(cat target/cp.txt)
java -cp "$CP" stubserver.StubServer &
SERVER=$!
trap 'kill $SERVER' EXIT
sleep 1
java -Drobolectric.usePreinstrumentedJars=false -cp "$CP" org.junit.runner.JUnitCore com.ixletia.zzzdzb.AppHost
