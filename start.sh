#!/usr/bin/env bash
# Builds the project and starts the mod on the stand-in host: prints what the title screen shows.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q package -DskipTests
exec java ${JAVA_OPTS:-} -javaagent:stubs/target/stubs-1.0.0.jar -Dblockfield.runDir=run \
    -cp "003_blockfield/target/classes:$(cat 003_blockfield/target/classpath.txt)" \
    net.fabricmc.loader.impl.launch.Launcher "$@"
