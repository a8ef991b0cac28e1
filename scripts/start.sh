#!/usr/bin/env bash
# Starts the app under Robolectric, its Android host here: the stubs/ servers, then an activity (default the launcher
# HomeTabActivity; an argument names another, e.g. HomeActivity). Prints the texts the screen shows and saves
# target/screen-NAME.png where Robolectric's native graphics renders.
set -u
cd "$(dirname "$0")/.."
bash scripts/servers.sh start
trap 'bash scripts/servers.sh stop' EXIT
mvn -B -q test -Dtest=AppLauncherTest -Dsurefire.failIfNoSpecifiedTests=false -Dlaunch.activity="${1:-HomeTabActivity}"
