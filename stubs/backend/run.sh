#!/bin/sh
# Backend stand-in (see README.md): compiles stubs/backend/src with javac into
# stubs/backend/target/classes and runs it from the repository root.
# Usage: stubs/backend/run.sh [--port 8089] [--aes-file src/main/assets/backend.properties] ...
set -e
here=$(cd "$(dirname "$0")" && pwd)
root=$(cd "$here/../.." && pwd)
out="$here/target/classes"
mkdir -p "$out"
javac --release 17 -nowarn -d "$out" $(find "$here/src" -name '*.java')
cd "$root"
exec java -Djava.awt.headless=true -cp "$out" stubs.backend.Backend "$@"
