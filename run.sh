#!/usr/bin/env bash
# Starts the app: the backend stand-in (stubs/backend) as a process on this machine, then the app
# under Robolectric pointed at it, printing each screen it reaches.
set -euo pipefail
cd "$(dirname "$0")"
PORT=${PORT:-8080}
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -cp "target/classes:$(cat target/classpath.txt)" backend.BackendServer "$PORT" &
SERVER=$!
trap 'kill $SERVER' EXIT
sleep 2
mvn -B -q surefire:test -Dtest=StartApp -Dwoshushop.base_url="http://127.0.0.1:$PORT/shop/" \
    -Dsurefire.redirect=false
