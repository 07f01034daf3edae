#!/usr/bin/env bash
# The start command: builds the app, then launches it under Robolectric with the stub server and
# takes the user's steps from the arguments (or standard input when there are none or "-").
set -e
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test.classpath -Dmdep.includeScope=test > /dev/null
app=build/app/target
exec java -Xmx3g -Drobolectric.usePreinstrumentedJars=false -Dscreens="${SCREENS:-screens}" \
  -cp "$app/test-classes:$app/classes:$(cat $app/test.classpath)" com.norrenex.tvjapandlibrary.AppLauncher "$@"
