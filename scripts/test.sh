#!/usr/bin/env bash
# Builds the project and runs its tests under Robolectric, with the stubs/ servers started on 127.0.0.1
# (recipe API on 18080, ad server on 18081) and stopped afterwards. Extra arguments go to Maven.
set -u
cd "$(dirname "$0")/.."
bash scripts/servers.sh start
trap 'bash scripts/servers.sh stop' EXIT
mvn -B test "$@"
